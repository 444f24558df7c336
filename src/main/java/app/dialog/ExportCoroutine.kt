/*
 * Saves a draft record for a finished export as a hand-built coroutine body, a SuspendLambda
 * taking a CoroutineScope. invoke makes a fresh copy through create and runs invokeSuspend. In
 * state 0 that reads size, ratio and duration from the ProgressDialog plus the id in
 * AdsDialogState, and inserts one DraftImageEntity through the image DAO with this object as
 * continuation. If the insert suspends, the coroutine machinery later resumes the same object in
 * state 1.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.dialog

import kotlinx.coroutines.CoroutineScope

import com.brirevio.design.digital.businessadsmaker.dialog.ProgressDialog

import database.DatabaseProvider
import app.entity.DraftImageEntity
import ads.AdsDialogState


import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class ExportCoroutine(val dialog : ProgressDialog, continuation: Continuation<*>?) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?>
{
    /**
     * Resume point: 0 before the insert, 1 once it has been started; any other value is rejected
     * with IllegalStateException.
     */
    var state = 0

    override fun create(p0: Any?, p1: Continuation<*>): Continuation<Unit> {
        // Each call yields a new instance with state 0, bound to the given continuation, so the
        // original object is not run from the start.
        return ExportCoroutine(dialog, p1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ExportCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {

        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state)
        {

            1->
            {
                // If the insert failed, getOrThrow throws its exception here instead of returning
                // Unit.
                p1.getOrThrow()
            }

            0->{
                p1.getOrThrow()

                val db = DatabaseProvider.getInstance(dialog.requireContext()).imageDao()
                val videoId = AdsDialogState.id
                val exportInfo = dialog.info
                val width = exportInfo.width
                val height = exportInfo.height
                // A null imageData gives the ratio "1:1".
                val ratio = dialog.imageData?.ratio ?: "1:1"
                val backgroundColor = ""
                val timer = dialog.duration

                val reel = DraftImageEntity(0, videoId, width, height, ratio, timer, "video", backgroundColor)
                // Must precede the insert so resuming lands in branch 1, which only checks the
                // result and returns Unit.
                state = 1
                // COROUTINE_SUSPENDED is passed straight up so the caller waits; any other return
                // means the insert finished at once.
                if (db.insert(arrayOf(reel), this) == suspended)
                {
                    return suspended
                }
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

        }
        return Unit
    }

}
