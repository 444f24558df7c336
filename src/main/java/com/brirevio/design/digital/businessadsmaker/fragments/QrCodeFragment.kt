/*
 * Sets up a colour-picking panel over a story editor. When its view is initialised it locks every
 * sticker in the host, makes the panel's own views swallow touches, and fills a horizontal swatch
 * list whose taps store the chosen colour in color. The host must be a StoriesActivity or a
 * VideoStoryActivity, since each host-specific call checks for one and casts to the other. The
 * title closes the panel through finishThis, and the right-hand text asks the host to open its QR
 * dialog. initView reads binding, so it depends on onCreateView having inflated it first.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.adapters.QrColorAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import databinding.QrCodeBinding
import app.core.dispatch.setClickAction
import app.sticker.StickerItemView

class QrCodeFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: QrCodeBinding
    /**
     * Holds the last colour picked from the swatch list; it stays black until a swatch is tapped.
     */
    var color = Color.BLACK

    override fun initView(view: View) {

        // Any host that is not a StoriesActivity is cast to VideoStoryActivity, so a third host
        // type would fail here with a ClassCastException.
        if (requireContext() is StoriesActivity) {
            (requireContext() as StoriesActivity).setAllStickersLocked(true)

        } else {
            // Here each sticker is cast to StickerItemView and locked one at a time, matching the
            // single bulk call in the other branch.
            for (sticker in (requireContext() as VideoStoryActivity).getStickerView().getStickers()) {
                (sticker as StickerItemView).setLock(true)
            }
        }
        // Consume touches so they don't reach the views behind this panel
        binding.cardView.setOnTouchListener { _, _ -> true }
        binding.layoutContainer.setOnTouchListener { _, _ -> true }
        binding.imageViewPreview.setOnTouchListener { _, _ -> true }
        binding.textViewLeft.setOnTouchListener { _, _ -> true }
        binding.viewTop.setOnTouchListener { _, _ -> true }
        binding.viewBottom.setOnTouchListener { _, _ -> true }
        binding.imageViewBack.setOnTouchListener { _, _ -> true }

        binding.imageViewBack.setClickAction {

        }
        binding.cardView.setClickAction {

        }
        binding.layoutContainer.setClickAction {

        }
        binding.imageViewPreview.setClickAction {

        }
        binding.textViewLeft.setClickAction {

        }

        binding.viewTop.setClickAction {

        }

        binding.viewBottom.setClickAction {

        }
        // The elements are Ints from parseColor stored as Any, which is why the selection callback
        // casts back with as Int.
        val colorList = arrayListOf<Any>(
            Color.parseColor("#FA5157"),
            Color.parseColor("#018591"),
            Color.parseColor("#457802"),
            Color.parseColor("#2AAA6A"),
            Color.parseColor("#690540"),
            Color.parseColor("#5E31EE"),
            Color.parseColor("#855c04"),
            Color.parseColor("#053440"),
            Color.parseColor("#054018"),
            Color.parseColor("#374005"),
            Color.parseColor("#402805"),
            Color.parseColor("#400d05"),
            Color.parseColor("#05403b"),
            Color.parseColor("#051d40"),
            Color.parseColor("#140540"),
            Color.parseColor("#3a0540"),
            Color.parseColor("#400530"),
            Color.parseColor("#400518"),
            Color.parseColor("#12287d"),
            Color.parseColor("#05630c"),
            Color.parseColor("#3d530d"),
            Color.parseColor("#605908"),
            Color.parseColor("#805026"),
            Color.parseColor("#242364"),
            Color.parseColor("#556e55"),
            Color.parseColor("#3e4f54"),
            Color.parseColor("#241a9d"),
            Color.parseColor("#a43984")


        )
        val horizontalLayoutManager = LinearLayoutManager(fragmentContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewColors.layoutManager = horizontalLayoutManager
        // The callback receives an adapter position and indexes colorList with it, so the position
        // must lie in 0..27 for these 28 entries; position 0 sets color to the first entry.
        val adapter = QrColorAdapter(requireActivity(), colorList) { position ->
            color = colorList[position] as Int
        }

        binding.recyclerViewColors.adapter = adapter


        binding.textViewTitle.setOnClickListener {
            finishThis()
        }

        binding.textViewRight.setOnClickListener {
            // This uses the same host split as above, so a host that is neither type fails at the
            // cast.
            if(requireActivity() is StoriesActivity) {
                (requireActivity() as StoriesActivity).openQRDialog()
            }else{
                (requireActivity() as VideoStoryActivity).openQRDialog()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QrCodeBinding.inflate(inflater, container)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }
}
