/*
 * Builds a Done button, a horizontal effect list filled with every TextEffect name, and a curve
 * SeekBar, all in code. A pick goes through onItemClick, which sets the effect on the selected
 * text sticker and shows the slider only for CURVE. It then lays out and redraws the stickers.
 * Slider moves reach the sticker through LambdaDispatcher, with the progress shifted to a signed
 * angle. The effect name is kept in a field and posted on AppBus only when Done is tapped.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.TextEffectAdapter
import app.dispatch3.LambdaDispatcher
import app.sticker.TextEffect
import bus.AppBus
import com.brirevio.design.digital.businessadsmaker.navigation.segments.base.BaseSubFragment
import com.vasundhara.vision.stickerview.OnStickerOperations
import selection.SelectionSource

/**
 * The text effect panel: the effects (normal, border, shadow, glow, curve) as a list, the chosen
 * one applied to the selected text sticker at once, and for the curve a slider bending the text
 * (-360 to 360 degrees). Leaving the panel hands the effect back to the text options
 * ("textEffect"). Opened with the text's present effect ("effect").
 */
class TextEffectFragment : BaseSubFragment(), SelectionSource {

    lateinit var mStickerCallback: OnStickerOperations
    private lateinit var adapter: TextEffectAdapter
    private lateinit var curveBar: SeekBar
    private var effect: String = TextEffect.NORMAL.name

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mStickerCallback = context as OnStickerOperations
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Without an "effect" argument the panel starts at NORMAL, which also hides the curve
        // slider.
        effect = arguments?.getString("effect") ?: TextEffect.NORMAL.name
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val back = TextView(context).apply {
            text = "Done"
            setTextColor(Color.parseColor("#FF1E6FD9"))
            setPadding(32, 8, 32, 8)
            setOnClickListener { leave() }
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        adapter = TextEffectAdapter(this)
        list.adapter = adapter
        curveBar = SeekBar(context).apply {
            // The slider runs 0..720 with 360 as the zero point, since progress = 360 + mProgress.
            // For example, a curve of -90 sits at 270, and dragging to 450 sends 90.
            max = 720
            progress = 360 + (mStickerCallback.stickerView().textStickerOrNull?.mProgress ?: 0)
            visibility = if (effect == TextEffect.CURVE.name) View.VISIBLE else View.GONE
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser keeps changes made to progress in code from being sent on as curve
                    // changes.
                    if (fromUser) LambdaDispatcher(this@TextEffectFragment, 2).invoke(progress - 360)
                }

                // prepareSeek and finishSeek bracket a drag on the selected text sticker, if there
                // is one.
                override fun onStartTrackingTouch(seekBar: SeekBar) { mStickerCallback.stickerView().textStickerOrNull?.prepareSeek() }
                override fun onStopTrackingTouch(seekBar: SeekBar) { mStickerCallback.stickerView().textStickerOrNull?.finishSeek() }
            })
        }
        root.addView(back)
        root.addView(list)
        root.addView(curveBar)
        adapter.submitList(TextEffect.values().map { it.name })
        return root
    }

    /** An effect was picked: the selected text takes it; the curve slider shows for the curve. */
    override fun onItemClick(position: Int, item: Any?) {
        val name = item as? String ?: return
        // A name that is not a TextEffect is ignored instead of letting valueOf throw.
        val chosen = runCatching { TextEffect.valueOf(name) }.getOrNull() ?: return
        // The effect is stored before the sticker check, so Done posts it even when no text
        // sticker is selected.
        effect = name
        val text = mStickerCallback.stickerView().textStickerOrNull ?: return
        text.setTextEffect(chosen)
        curveBar.visibility = if (chosen == TextEffect.CURVE) View.VISIBLE else View.GONE
        mStickerCallback.stickerView().relayoutTextSticker()
        mStickerCallback.stickerView().invalidateStickers()
    }

    private fun leave() {
        AppBus.post(this, effect, "textEffect")
        requireActivity().onBackPressed()
    }
}
