/*
 * Sets up the image edit panel for a selected sticker. The handler takes the selected item and
 * casts it to StickerItemView, so any other argument throws ClassCastException. In mode 0 it picks
 * the visible tools and the label from the sticker's loaded path, records GIF status in the shared
 * AppState.isGif flag, and then copies color, rotation and width into the fragment's view model.
 * Other modes only copy the values.
 */
package app.editor.options

import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import app.sticker.StickerItemView
import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.navigation.segments.ImageEditOptionFragment

/**
 * The mode value chooses the branch in invoke: 0 runs the full panel setup, and any other value
 * only syncs values.
 */
class ImageEditOptionHandler(private val fragment: ImageEditOptionFragment, private val mode: Int) : (Any) -> Unit {
    override fun invoke(select: Any) {
        select as StickerItemView
        when (mode) {
            0 -> {
                // Throws NullPointerException when the selected item has no image sticker.
                val selectedSticker = select.baseImageSticker!!
                // The .gif check runs before the qr_ check, so a path such as qr_a.gif gets the
                // video label.
                if (selectedSticker.loadedPath.contains(".gif")) {
                    AppState.isGif = true
                    ViewUtils.hide(fragment.binding.iv3d)
                    ViewUtils.hide(fragment.binding.icCrop)
                    ViewUtils.hide(fragment.binding.icColor)
                    ViewUtils.hide(fragment.binding.icFlip)
                    ViewUtils.hide(fragment.binding.ivOpacity)
                    ViewUtils.hide(fragment.binding.ivEffect)
                    // getString needs an attached fragment, so while the fragment is detached the
                    // label keeps its old text.
                    if (fragment.isAdded) fragment.binding.labelView
                        .text = fragment.getString(StringIds.replace_video)
                } else {
                    AppState.isGif = false
                    if (fragment.isAdded) fragment.binding.labelView
                        .text = fragment.getString(StringIds.replace_image)
                    // A QR sticker keeps the image label but loses the same six tools as a GIF.
                    if (select.baseImageSticker!!.loadedPath.contains("qr_")) {
                        ViewUtils.hide(fragment.binding.icCrop)
                        ViewUtils.hide(fragment.binding.icColor)
                        ViewUtils.hide(fragment.binding.icFlip)
                        ViewUtils.hide(fragment.binding.iv3d)
                        ViewUtils.hide(fragment.binding.ivOpacity)
                        ViewUtils.hide(fragment.binding.ivEffect)
                    } else {
                        // This re-shows any tools that an earlier GIF or QR selection hid.
                        ViewUtils.setVisible(fragment.binding.icCrop, true)
                        ViewUtils.setVisible(fragment.binding.icColor, true)
                        ViewUtils.setVisible(fragment.binding.icFlip, true)
                        ViewUtils.setVisible(fragment.binding.iv3d, true)
                        ViewUtils.setVisible(fragment.binding.ivOpacity, true)
                        ViewUtils.setVisible(fragment.binding.ivEffect, true)
                    }
                }
                fragment.viewModel.color.value = select.mColor
                // alpha and blur are only read here, not pushed to the view model
                fragment.viewModel
                select.newAlpha
                fragment.viewModel
                select.baseImageSticker!!.blurImage
                // This branch reads rotation from the item view, while the else branch reads it
                // from the inner image sticker.
                fragment.viewModel.rotateX.value = select.rotateX
                fragment.viewModel.rotateY.value = select.rotateY
                // Width becomes null when the sticker's layout params are null.
                fragment.viewModel.width.value = (select.baseImageSticker?.layoutParams?.width)
            }

            else -> {
                fragment.viewModel.color.value = select.mColor
                // alpha and blur are only read here, not pushed to the view model
                fragment.viewModel
                select.newAlpha
                fragment.viewModel
                select.baseImageSticker!!.blurImage
                fragment.viewModel.rotateX.value = select.baseImageSticker!!.rotateX
                fragment.viewModel.rotateY.value = select.baseImageSticker!!.rotateY
                fragment.viewModel.width.value = (select.baseImageSticker?.layoutParams?.width)
            }
        }
    }
}
