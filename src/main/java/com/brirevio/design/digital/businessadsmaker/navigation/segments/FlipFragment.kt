/*
 * Builds two flip buttons and a Done button in code. A flip negates the selected image sticker's
 * scaleX or scaleY, so a second tap restores it, and then fires the sticker's onPropertyChanged.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.sticker.StickerCallback

/**
 * The image options' flip panel: the selected image sticker's picture is mirrored left to right
 * or top to bottom (each tap flips it again); Done goes back to the image options.
 */
class FlipFragment : androidx.fragment.app.Fragment() {

    private lateinit var stickerCallback: StickerCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach casts the host to StickerCallback, so a host without it fails when the fragment
        // attaches.
        stickerCallback = context as StickerCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(button(context, "Flip horizontal") { flip(horizontal = true) })
        root.addView(button(context, "Flip vertical") { flip(horizontal = false) })
        root.addView(button(context, "Done") {
            // showOptions(true) brings back the image options before the panel is popped.
            stickerCallback.showOptions(true)
            requireActivity().onBackPressed()
        })
        return root
    }

    private fun button(context: Context, label: String, action: () -> Unit) = TextView(context).apply {
        text = label
        setTextColor(Color.parseColor("#FF222222"))
        setPadding(32, 24, 32, 24)
        setOnClickListener { action() }
    }

    private fun flip(horizontal: Boolean) {
        // With no selected sticker, or no image sticker in it, the tap is ignored.
        val image = stickerCallback.getStickerView().currentSticker?.getBaseImageSticker() ?: return
        // Negating keeps the size and only mirrors the picture. For example, a scaleX of 1.5
        // becomes -1.5, and the next tap returns it to 1.5.
        if (horizontal) image.scaleX = -image.scaleX else image.scaleY = -image.scaleY
        image.onPropertyChanged?.invoke(false, false, null)
    }
}
