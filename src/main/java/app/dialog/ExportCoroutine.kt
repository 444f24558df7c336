@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.dialog

import kotlinx.coroutines.CoroutineScope as E_2

import com.brirevio.design.digital.businessadsmaker.dialog.ProgressDialog

import database.DatabaseProvider
import app.entity.DraftImageEntity
import ads.AdsDialogState


import kotlin.coroutines.Continuation as e_2
import kotlin.coroutines.intrinsics.CoroutineSingletons as a
import kotlin.coroutines.jvm.internal.SuspendLambda as i_2
import kotlin.jvm.functions.Function2 as o_2

class ExportCoroutine(val dialog : ProgressDialog, continuation: e_2<*>?) : i_2(2, continuation as e_2<Any?>?), o_2<Any?, Any?, Any?>
{
    // Same state machine as ExportVideoCoroutine without the log. State 0 inserts one draft row; 1
    // is the resume path.
    var state = 0

    override fun create(p0: Any?, p1: e_2<*>): e_2<Unit> {
        return ExportCoroutine(dialog, p1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as E_2, p2 as e_2<*>) as ExportCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {

        val suspended = a.COROUTINE_SUSPENDED
        when (state)
        {

            1->
            {
                p1.getOrThrow()
            }

            0->{
                p1.getOrThrow()

                val db = DatabaseProvider.getInstance(dialog.requireContext()).imageDao()
                val videoId = AdsDialogState.id
                val exportInfo = dialog.info
                val width = exportInfo.width
                val height = exportInfo.height
                val ratio = dialog.imageData?.ratio ?: "1:1"
                val backgroundColor = ""
                val timer = dialog.duration

                val reel = DraftImageEntity(0, videoId, width, height, ratio, timer, "video", backgroundColor)
                // Must precede the insert so resuming lands in branch 1, which only checks the
                // result and returns Unit.
                state = 1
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
