package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The user's logo step as the coroutine block that the template sticker placement launches once
 * the template's stickers are placed (app.dispatch5.DispatchRunnable 4): runs [LogoStickerAdder]
 * on the template, unless [stopped] is set.
 */
class StickerCoroutine(
    private val activity: StoriesActivity,
    private val model: ItemModel,
    private val stopped: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LogoStickerAdder(activity, model, stopped).run()
    }
}
