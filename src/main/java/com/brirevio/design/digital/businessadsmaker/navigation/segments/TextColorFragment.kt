/*
 * Lets the user recolor the current sticker from a solid-color list, a gradient list or a custom
 * picker. The host context must implement StickerCallback, and every color is applied through that
 * callback's stickerView. onAttach stores the callback and onCreate builds the view model before
 * onCreateView binds it. onViewCreated reads the navigation args, sizes the lists, builds the
 * gradient items and subscribes to the tempcolor AppBus topic. Taps come back through onClick and
 * onColorSelected, and both publish selectedColor on that same topic. onDetach compares
 * selectedColor with initialColor.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import app.adapters.GradientColorAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import bus.AppBus
import android.view.View.OnClickListener
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.ColorModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.base.BaseSubFragment
import databinding.TextColorFragmentBinding
import app.core.dispatch.hide as markhide
import app.core.dispatch.show as markshow
import app.gradient.GradientItem
import app.permissions.PermissionManager
import selection.SelectionSource
import app.sticker.BaseTextSticker
import app.sticker.StickerCallback
import textcolor.ColorHeightObserver
import textcolor.HeightRunnable
import textcolor.SelectedColorObserver
import textcolor.TextColorArgs
import viewmodel.TextColorViewModel

class TextColorFragment : BaseSubFragment(), OnClickListener, SelectionSource {

    private val TAG = "TextColorFragment"

    /**
     * Read lazily, so the arguments are first parsed in onViewCreated, after the early return for
     * non-text stickers.
     */
    private val argsDelegate by navArgs<TextColorArgs>()

    /**
     * Holds the current choice, the value published on back or done. onDetach compares it with
     * initialColor.
     */
    private var selectedColor: Int = -16777216
    private var initialColor: Int = -16777216
    /**
     * Stays null until onViewCreated fills it with one item per pair of gradient strings.
     */
    private var colorItems: ArrayList<GradientItem>? = null
    /**
     * Position in colorItems marked selected. It must be below the item count, or the get call in
     * onViewCreated throws.
     */
    private var gradientIndex: Int = 0

    lateinit var binding: TextColorFragmentBinding
    private lateinit var mStickerCallback: StickerCallback
    private lateinit var mGradientAdapter: GradientColorAdapter
    lateinit var viewModel: TextColorViewModel
    private var needsHeightSetup = true

    /**
     * Only searched by color value in onColorSelected, where indexOfFirst gives -1 if no entry
     * matches.
     */
    private val colorList = ArrayList<Number>()

    private val gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM

    /**
     * The cast throws ClassCastException if the host does not implement StickerCallback. Every
     * later method relies on mStickerCallback being set here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as StickerCallback).also {
            mStickerCallback = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment and created before onCreateView, which assigns it to the
        // binding.
        viewModel = ViewModelProvider(this)[TextColorViewModel::class.java]

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local shadows the field, which is assigned only after the binding and view model
        // are wired.
        val binding: TextColorFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_text_color_fragment,
            container,
            false
        )

        binding.apply {
            viewModel = this@TextColorFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // The view model keeps this fragment as its listener, so its adapters report picks through
        // onColorSelected.
        viewModel.apply {
            fragment = this@TextColorFragment
            listener = this@TextColorFragment
        }
        this.binding = binding
        needsHeightSetup = true

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val harryPotterPreferences = requireContext().getSharedPreferences("DATA", Context.MODE_PRIVATE)
        // The stored height defaults to 210 when the key is absent. A stored 0 is treated as
        // wrap-content below.
        val height = harryPotterPreferences.getInt("item_color_height", 210)

        // With a base image sticker the gradient tab is hidden. Otherwise it is shown, but if the
        // view holds no text sticker the method stops here, leaving the args unread and the lists
        // unfilled.
        if (mStickerCallback.stickerView.hasBaseImageSticker()) {
            binding.tvGradient.markhide()
        } else {
            binding.tvGradient.markshow()
            if (!mStickerCallback.stickerView.isTextSticker()) {
                return
            }
        }
        initialColor = argsDelegate.color
        selectedColor = argsDelegate.color
        gradientIndex = argsDelegate.gradientIndex

        Log.d(TAG, "onViewCreated: $selectedColor ")

        val red = Color.red(selectedColor)
        val green = Color.green(selectedColor)
        val blue = Color.blue(selectedColor)
        if (red == 255 && blue == 255 && green == 255) {

        }
        // For a text sticker, the paint's shader picks the tab. No shader resets gradientIndex to
        // 0, while a shader opens the gradient tab and takes the index from
        // stickerView.mGradientColor. The catch absorbs the exception that paint!! raises when
        // getTextStickerOrNull gives null.
        val isBaseImageSticker = mStickerCallback.stickerView.hasBaseImageSticker()
        try {
            if (!isBaseImageSticker) {
                if (mStickerCallback.stickerView.getTextStickerOrNull()?.paint!!.shader == null) {
                    gradientIndex = 0
                } else {
                    Log.d(TAG, "gradient onViewCreated: gradient showed")
                    showGradientTab()
                    gradientIndex = mStickerCallback.stickerView.mGradientColor
                }
            }
        } catch (ex: Exception) {
        }

        // This is a fragment field, so it outlives view recreation. It is reset in onCreateView,
        // so the heights are applied once per view.
        if (needsHeightSetup) {
            // Example: a stored 0 gives WRAP_CONTENT, and a stored 210 gives a fixed 210-pixel
            // list.
            binding.solidList.layoutParams.height = if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height
            binding.solidList.requestLayout()
            Log.d(TAG, "onViewCreated:height 1 "+height)
            binding.gradientList.layoutParams.height = if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height
            binding.gradientList.requestLayout()
            Log.d(TAG, "onViewCreated:height 2 "+height)
            //height measure
            binding.solidList.post(HeightRunnable(height,this,0))
            val measuredHeight = binding.solidList.measuredHeight
            val preferences = requireContext().getSharedPreferences("DATA", Context.MODE_PRIVATE)
            val height3 = preferences.getInt("item_color_height", 0)
            Log.d(TAG, "onViewCreated:height 3 "+measuredHeight+" "+height3)
            binding.gradientList.post(HeightRunnable(height, this, 1))
            val harryPotterPreferences = requireContext().getSharedPreferences("DATA", Context.MODE_PRIVATE)
            val height4 = harryPotterPreferences.getInt("item_color_height", 0)
            Log.d(TAG, "onViewCreated:height 4 "+height4)
            needsHeightSetup = false
        }

        // Strings are taken in pairs, with entries i and i+1 forming one two-color gradient, so
        // six strings give three items. The array needs an even length, or color[i + 1] goes past
        // the end.
        val color = resources.getStringArray(R.array.gradient_colors)
        colorItems = ArrayList()
        for (i in color.indices) {
            if (i % 2 == 0) {
                val model = ColorModel()
                model.setColor1(Color.parseColor(color[i]))
                model.setColor2(Color.parseColor(color[i + 1]))
                model.setOrientation(gradientOrientation)
                model.setImagePosition(-1)
                colorItems?.add(GradientItem().apply {
                    colorModel = model
                    selected = false
                })
            }
        }

        // Marks the restored or reset gradient as selected before the adapter is created.
        colorItems?.get(gradientIndex)?.selected = true
        // The adapter gets the item list, the context and a PermissionManager, and the trailing !!
        // asserts that colorItems was built.
        mGradientAdapter = colorItems?.let {
            requireContext()?.let { it1 ->
                GradientColorAdapter(
                    it,
                    it1,PermissionManager(this, 5)
                )
            }
        }!!
        binding.gradientList.adapter = mGradientAdapter

        // Keeps the adapter's selected position in step with the item flag set above.
        mGradientAdapter.selectedPosition = gradientIndex

        // Tied to viewLifecycleOwner, so the observer is removed with the view. It hears the same
        // tempcolor topic this fragment publishes to.
        AppBus.subscribe<Int>(this, getString(R.string.tempcolor))?.observe(
            viewLifecycleOwner,
            ColorHeightObserver(this, height)
        )

        // The solid colors load first, then the gradient colors, before colorLiveData is observed.
        viewModel.fetchColors(requireContext())

        viewModel.loadGradientColors(requireContext())

        Log.d(
            "TAG",
            "onAttach:-65536 $selectedColor  $initialColor "
        );
        viewModel.colorLiveData.observe(viewLifecycleOwner, SelectedColorObserver(this, 0))
    }

    /**
     * The inactive tab is dimmed to half alpha, and each tab shows only its own list and panel.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.tvSolid -> {
                binding.tvGradient.alpha = 0.50f
                binding.tvSolid.alpha = 1f
                binding.gradientList.visibility = View.GONE
                binding.solidList.visibility = View.VISIBLE
                binding.solidPanel.visibility = View.VISIBLE
                binding.gradientPanel.visibility = View.GONE
            }

            binding.tvGradient -> {
                showGradientTab()
            }

            // Both buttons publish selectedColor on the tempcolor topic before popping this
            // screen.
            binding.toolbar.btnBack -> {
                AppBus.publish(this, selectedColor, this.getString(R.string.tempcolor))
                requireActivity().onBackPressed()
            }

            binding.toolbar.btnDone -> {
                AppBus.publish(this, selectedColor, this.getString(R.string.tempcolor))
                requireActivity().onBackPressed()
            }

            else -> {}
        }
    }

    /**
     * Mirrors the solid branch in onClick. It is also called from onViewCreated when the text
     * sticker already has a shader.
     */
    fun showGradientTab() {
        binding.tvSolid.alpha = 0.50f
        binding.tvGradient.alpha = 1f
        binding.solidList.visibility = View.GONE
        binding.gradientList.visibility = View.VISIBLE

        binding.solidPanel.visibility = View.GONE
        binding.gradientPanel.visibility = View.VISIBLE
    }

    /**
     * 0 = Custom color picker; 1 = No color; any other id = Color picked from the list
     */
    override fun onColorSelected(id: Int, `object`: Any?) {

        // Cast without a check: a non-Int object throws ClassCastException, while null is kept as
        // null.
        val color: Int? = `object` as Int?

        when (id) {

            0 -> {
                Log.d(TAG, "onItemClick: $selectedColor")
                // Passes the current selectedColor to the custom picker under the key
                // "selectedColor".
                NavHostFragment.findNavController(this).navigate(
                    R.id.action_textColorFragment_to_customColorFragment,
                    Bundle().apply { putInt("selectedColor", selectedColor) }
                )
            }
            1 -> {
                //{{--No Color Logic Implementation--}}

                if (mStickerCallback.stickerView.hasBaseImageSticker()) {
                    // For an image sticker, "no color" means 0, applied through the callback and
                    // stored as stickerView.mColor.
                    selectedColor = 0
                    val intex = colorList.indexOfFirst { it.toInt() == selectedColor }
                    viewModel.colorAdapter.setSelectedPosition(intex)
                    mStickerCallback.applyColor(0)
                    mStickerCallback.stickerView.mColor = 0
                    AppBus.publish(this, selectedColor, this.getString(R.string.tempcolor))
                    return
                } else if (!mStickerCallback.stickerView.hasBaseImageSticker()) {
                    // For text, "no color" falls back to Color.BLACK. Both shader fields are
                    // cleared first, so the solid color is not hidden under a gradient.
                    selectedColor = Color.BLACK
                    val intex = colorList.indexOfFirst { it.toInt() == selectedColor }
                    viewModel.colorAdapter.setSelectedPosition(intex)
                    mStickerCallback.stickerView.getTextStickerOrNull()?.paint!!.shader = null
                    mStickerCallback.stickerView.getTextStickerOrNull()?.mShader = null
                    mStickerCallback.applyColor(selectedColor)

                    // Curved text is redrawn by replaying its stored radius and then finishing the
                    // seek.
                    if (mStickerCallback.stickerView.getTextStickerOrNull()?.textEffect == "CURVE") {
                        mStickerCallback.stickerView.getTextStickerOrNull()?.let {
                            BaseTextSticker.applyProgress(
                                it, it.mRadius
                            )
                        }
                        mStickerCallback.stickerView.getTextStickerOrNull()?.let {
                            BaseTextSticker.finishSeek(it)
                        }
                    }
                    AppBus.publish(this, selectedColor, this.getString(R.string.tempcolor))

                    return
                }
            }

            else -> {
                //{{--List Color Logic Implementation--}}
                try {
                    // Clears any gradient before a solid color is applied. The catch absorbs the
                    // failure when no text sticker exists.
                    mStickerCallback.stickerView.getTextStickerOrNull()?.paint!!.shader = null
                    if (mStickerCallback.stickerView.getTextStickerOrNull()?.textEffect == "CURVE") {
                        mStickerCallback.stickerView.getTextStickerOrNull()
                            ?.let { BaseTextSticker.finishSeek(it) }
                    }
                } catch (ex: Exception) {
                }

                // stickerView.mColor is updated only for a non-null color.
                if (color != null) {
                    mStickerCallback.stickerView.mColor = color
                }

                if (mStickerCallback.stickerView.hasBaseImageSticker()) {
                    selectedColor = color!!
                    // The image sticker gets the color with alpha set to 70 out of 255, while
                    // selectedColor keeps the full value. For example, 0xFFFF0000 is applied as
                    // 0x46FF0000.
                    mStickerCallback.applyColor(ColorUtils.setAlphaComponent(color, 70))
                } else {
                    mStickerCallback.stickerView.getTextStickerOrNull()?.paint!!.shader = null
                    mStickerCallback.stickerView.getTextStickerOrNull()?.mShader = null
                    mStickerCallback.stickerView.getTextStickerOrNull()?.mGradientColor = 0
                    mStickerCallback.applyColor(color!!)
                }
                // Choosing a solid color drops the gradient index on the view back to 0.
                mStickerCallback.stickerView.mGradientColor = 0


                // The old flag is cleared before item 0 is marked, so only one gradient item stays
                // selected after the adapter refresh.
                colorItems!![mGradientAdapter.selectedPosition].selected = false
                mGradientAdapter.selectedPosition = 0
                colorItems!![0].selected = true
                mGradientAdapter.notifyDataSetChanged()


                // Recorded after the sticker is updated, then published so tempcolor observers get
                // the list color.
                selectedColor = color!!
                Log.d(TAG, "onItemClick: $selectedColor")
                AppBus.publish(this, selectedColor, this.getString(R.string.tempcolor))
            }


        }



    }

    override fun onPause() {
        super.onPause()

        Log.d(TAG, "onPause: called")
    }

    /**
     * The old sticker's text sticker is told of a property change, with false, only when the color
     * changed during this screen. Exceptions are printed, not thrown.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            if (initialColor != selectedColor) {
                mStickerCallback.stickerView.mOldSticker?.getTextStickerOrNull()?.onPropertyChanged?.invoke(
                    false
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
