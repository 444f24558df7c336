/*
 * Restores a saved draft into the StoriesActivity editor. It clears the sticker container, applies
 * the draft's background, watermark flags, ratio, size and animation, and queues its image and
 * text stickers into draftStickers. Sizing is posted rather than done inline: CanvasSetupRunnable
 * sizes the page, the ratio goes through a ConstraintSet (or DelayedAction 17 for a custom card),
 * and restoreDraftStickers waits for the page's layout.
 */
package app.ui.callbacks2

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import app.core.dispatch.hide
import app.core.dispatch.show
import layouts.StoriesLayoutBinding as StoryContentBinding
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.DraftModel

internal suspend fun StoriesActivity.handleDraftModelLogic(model: DraftModel) = (binding.viewBinding as StoryContentBinding).run {
    // The preview stays hidden until the restore ends; a failed restore shows it again with a
    // message.
    previewCard.visibility = View.INVISIBLE

    handleOpenTagClick()
    container.removeAllViews()
    container.hide()
    ConstraintSet().clone(makeCardLayout)
    Log.d(TAG, "handleDraftModel: 2")
    draftId = model.background ?: -1

    // The background's runtime type picks the branch. A String is loaded by Glide as an image, a
    // Double is a colour number, and any other type is left alone. For example, -1.6777216E7
    // becomes -16777216, which GradientDrawable shows as opaque black.
    model.background?.let {
        when (it) {
            is String -> {
                backgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(appContext).load(it).into(StoriesImageTarget2(this@handleDraftModelLogic, 0) as com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>)
            }
            is Double -> {
                backgroundImage.setImageDrawable(GradientDrawable().apply { setColor(it.toInt()) })
                isBackgroundSet = true
            }
        }
    }
    Log.d(TAG, "handleDraftModel: 3")
    // rlWaterMarl ends hidden in every branch. The branches differ only in isGalleryMode, which
    // takes model.isWaterMark when the user is neither pro nor on a subscription theme, and
    // otherwise keeps its earlier value.
    if (!isProUser() && !AppState.isCurrentThemeSubscription) {
        if (model.isWaterMark && !isProUser() || AppState.isCurrentThemeSubscription) {
            Log.d(TAG, "binding.storyContent.rlWaterMarlClick: 5")
            rlWaterMarl.hide()
            isGalleryMode = model.isWaterMark
        } else {
            isGalleryMode = model.isWaterMark
            if (!AppState.isCurrentThemeSubscription) {
                Log.d(TAG, "binding.storyContent.rlWaterMarlClick: 1")
                rlWaterMarl.hide()
            }
        }
    } else {
        Log.d(TAG, "binding.storyContent.rlWaterMarlClick: 16")
        rlWaterMarl.hide()
    }
    Log.d(TAG, "binding.storyContent.rlWaterMarlClick: 5464")
    loadingLiveData.postValue(false)
    aspectRatio = model.ratio
    imageData = model.mModel

    AppState.imagesPath = model.path
    try {
        baseWidth = model.width
        baseHeight = model.height
        imageData!!.ratio = model.ratio
        // The page takes the design's proportions, as a template's page does (CanvasSetupRunnable).
        canvasHost.post(story.CanvasSetupRunnable(model.width, this@handleDraftModelLogic, model.height, 0))
        if (model.mModel.name == "Custom Card") {
            makeCardLayout.post(DelayedAction(this@handleDraftModelLogic, 17))
        } else {
            ConstraintSet().apply {
                clone(makeCardLayout)
                setDimensionRatio(canvasHost.id, model.ratio)
                applyTo(makeCardLayout)
            }
        }
        animationType = model.animation
        // Any animation value above zero shows animationView; zero or below hides it.
        if (animationType > 0) animationView.show()
        else animationView.hide()
        // Image stickers go in before text stickers, so that is their order in draftStickers; a
        // null list adds nothing.
        model.imageStickerList?.forEach {
            draftStickers.add(it)
        }
        model.textStickerList?.forEach {
            draftStickers.add(it)
        }
        // Only a supported width and height go on to DelayedAction 18, one second later on the
        // main thread. Otherwise false goes to onFailureCallback, and nothing is called when that
        // callback is null.
        if (StoriesActivity.isResolutionSupported(baseWidth, baseHeight)) {
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this@handleDraftModelLogic, 18), 1000)
        } else {
            onFailureCallback?.invoke(false)
        }
        // placed once the page is laid out at that size (a page resized under its stickers scales them)
        canvasHost.post { canvasHost.doOnLayout { StoriesActivity.restoreDraftStickers(this@handleDraftModelLogic) } }

        previewCard.visibility = View.VISIBLE
    } catch (e: Exception) {
        e.printStackTrace()
        previewCard.visibility = View.VISIBLE
        Toast.makeText(this@handleDraftModelLogic, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show()
    }
}
