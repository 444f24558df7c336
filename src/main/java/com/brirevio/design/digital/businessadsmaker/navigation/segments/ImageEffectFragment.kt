package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.sticker.StickerCallback
import app.ui.binding.FragmentImageEffectBinding
import com.brirevio.design.digital.businessadsmaker.R

/**
 * The image options' effect panel: the blur of the selected picture, on the shared slider in its Blur mode (0..15,
 * from the picture's blur). The slider's Done hands the blur back to the image options, which set it on the picture.
 */
class ImageEffectFragment : Fragment() {

    private lateinit var stickerCallback: StickerCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        stickerCallback = context as StickerCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentImageEffectBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val blur = stickerCallback.getStickerView().currentSticker?.getBaseImageSticker()?.blurImage ?: 0
        val args = bundleOf("type" to getString(R.string.blur), "size" to blur)
        childFragmentManager.beginTransaction().add(R.id.image_effect_slider, TextSizeFragment().apply { arguments = args }).commit()
    }
}
