package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The user's logo steps on a template's model, as a coroutine block: the template's logo place found
 * ([stopped]) and fitted, else the saved logo copied to the logo folders and a logo sticker added; the
 * saved logo then moved under each logo sticker's picture name. The editor runs it before it places the
 * image stickers; run again on the same [stopped] (the text placement launches it, app.dispatch5.DispatchRunnable 4),
 * it does nothing.
 */
class StickerCoroutine(
    private val activity: StoriesActivity,
    private val model: ItemModel,
    private val stopped: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (stopped.element) return
        StickerScaleCoroutine(model, activity, stopped).run()
        copyLogo(stopped, activity)
        LogoStickerAdder(activity, model, stopped).run()
        MoveUserLogoTask(activity, model).run()
        stopped.element = true
    }
}
