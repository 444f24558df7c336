/*
 * Shows a colour panel that applies a chosen colour to the host's sticker view through
 * StickerCallback and posts it on AppBus under the "TempColor" tag. A colour comes from one of
 * three places: the navigation argument the first time the view is built, seven preset swatches
 * whose colour is kept in each view's tag, or a colour seek bar. onCreate must run before
 * onCreateView, because the binding is handed the ColorViewModel, and every handler that reads
 * binding needs the view to exist. Swatch taps require isSubscribed(), and the pro badges are
 * shown or hidden again on every resume. When the sticker view already holds a base image sticker,
 * the colour passes through setAlpha(70) before it is applied, while the plain colour goes to
 * setMColor.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import android.view.View.OnClickListener
import colors.blendARGB
import colors.setAlpha
import com.brirevio.design.digital.businessadsmaker.R
import app.ui.binding.CustomColorFragmentBinding
import com.brirevio.design.digital.businessadsmaker.navigation.segments.base.BaseSubFragment
import bus.AppBus
import segments.CustomColorFragmentArgs
import segments.EditorActionListener
import app.sticker.StickerCallback
import app.util2.openSubscriptionScreen
import viewmodels.ColorViewModel
import app.core.dispatch.TypedHolder
import app.core.dispatch.hide
import app.core.dispatch.show

/**
 * Acts as its own click listener: onClick matches the tapped view by reference against the back
 * button and the seven swatches, and any other view falls through with no effect.
 */
class CustomColorFragment : BaseSubFragment(), OnClickListener {

    /**
     * Puts the ic_chk_color check on the given swatch and clears the other six with resource id 0,
     * which leaves them with no image, so at most one swatch shows a check. For example, passing
     * similar4 checks the fourth swatch and clears swatches 1 to 3 and 5 to 7. Any view that is
     * not one of the seven swatches clears all of them.
     */
    fun updateSelectedSwatch(imgView: ImageView) {
        if (imgView == binding.similar1){
            binding.similar1.setImageResource(R.drawable.ic_chk_color)
            binding.similar2.setImageResource(0)
            binding.similar3.setImageResource(0)
            binding.similar4.setImageResource(0)
            binding.similar5.setImageResource(0)
            binding.similar6.setImageResource(0)
            binding.similar7.setImageResource(0)
        } else if (imgView == binding.similar2){
            binding.similar2.setImageResource(R.drawable.ic_chk_color)
            binding.similar1.setImageResource(0)
            binding.similar3.setImageResource(0)
            binding.similar4.setImageResource(0)
            binding.similar5.setImageResource(0)
            binding.similar6.setImageResource(0)
            binding.similar7.setImageResource(0)
        }else if (imgView == binding.similar3){
            binding.similar3.setImageResource(R.drawable.ic_chk_color)
            binding.similar2.setImageResource(0)
            binding.similar1.setImageResource(0)
            binding.similar4.setImageResource(0)
            binding.similar5.setImageResource(0)
            binding.similar6.setImageResource(0)
            binding.similar7.setImageResource(0)
        }else if (imgView == binding.similar4){
            binding.similar4.setImageResource(R.drawable.ic_chk_color)
            binding.similar2.setImageResource(0)
            binding.similar3.setImageResource(0)
            binding.similar1.setImageResource(0)
            binding.similar5.setImageResource(0)
            binding.similar6.setImageResource(0)
            binding.similar7.setImageResource(0)
        }else if (imgView == binding.similar5){
            binding.similar5.setImageResource(R.drawable.ic_chk_color)
            binding.similar2.setImageResource(0)
            binding.similar3.setImageResource(0)
            binding.similar4.setImageResource(0)
            binding.similar1.setImageResource(0)
            binding.similar6.setImageResource(0)
            binding.similar7.setImageResource(0)
        }else if (imgView == binding.similar6){
            binding.similar6.setImageResource(R.drawable.ic_chk_color)
            binding.similar2.setImageResource(0)
            binding.similar3.setImageResource(0)
            binding.similar4.setImageResource(0)
            binding.similar5.setImageResource(0)
            binding.similar1.setImageResource(0)
            binding.similar7.setImageResource(0)
        }else if (imgView == binding.similar7){
            binding.similar7.setImageResource(R.drawable.ic_chk_color)
            binding.similar2.setImageResource(0)
            binding.similar3.setImageResource(0)
            binding.similar4.setImageResource(0)
            binding.similar5.setImageResource(0)
            binding.similar6.setImageResource(0)
            binding.similar1.setImageResource(0)
        } else{
            binding.similar2.setImageResource(0)
            binding.similar3.setImageResource(0)
            binding.similar4.setImageResource(0)
            binding.similar5.setImageResource(0)
            binding.similar6.setImageResource(0)
            binding.similar1.setImageResource(0)
            binding.similar7.setImageResource(0)
        }
    }

    /**
     * Comes from this fragment's own ViewModelStore, so its color value lives longer than the
     * view; onViewCreated relies on this to keep a colour already held rather than resetting it
     * from the argument.
     */
    lateinit var viewModel: ColorViewModel
    /**
     * Read lazily from the fragment arguments; only initialColor is used, and only while the view
     * model holds no colour.
     */
    private val args: CustomColorFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView, so onClick, onResume and onViewCreated must not run before it, or
     * the lateinit access throws.
     */
    lateinit var binding: CustomColorFragmentBinding
    /**
     * The host activity itself, cast in onAttach; every colour change is pushed to it and to its
     * sticker view.
     */
    lateinit var mStickerCallback: StickerCallback

    /**
     * The host activity must implement StickerCallback; if it does not, the cast throws as soon as
     * the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mStickerCallback = context as StickerCallback
    }

    /**
     * Every swatch branch follows the same order: check the subscription, store the tag colour in
     * the view model, apply it to the sticker, post it, then move the check mark. The back button
     * posts the current colour before leaving, so the "TempColor" receiver ends on the colour last
     * held by the view model.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.toolbar.backButton -> {
                // Throws if color.value is null; onViewCreated fills it from the argument before
                // any tap can arrive.
                AppBus.post(this, viewModel.color.value!!, "TempColor")
                requireActivity().onBackPressed()
            }

            binding.similar1 -> {
                // Returning here leaves the view model, the sticker and the check mark unchanged,
                // so a tap without a subscription only opens the subscription screen.
                if (!isSubscribed()) {
                    openSubscriptionScreen(requireActivity())
                    return
                }
                // The swatch colour is read back from the tag set in onViewCreated and applied as
                // is, so the applied colour is the one painted on the swatch.
                // If the tag is unset, the Int cast throws.
                viewModel.color.value =
                    binding.similar1.tag as Int

                // Without a base image sticker the plain colour is applied; with one, the colour
                // is applied through setAlpha(70) and the plain colour is also handed to
                // setMColor. The posted colour is the plain value in both cases.
                when (mStickerCallback.getStickerView().hasBaseImageSticker()) {
                    false -> {
                        mStickerCallback.applyColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }
                    else -> {
                        mStickerCallback.applyColor(viewModel.color.value!!.setAlpha(70))
                        mStickerCallback.getStickerView().setMColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }
                }

                // Runs last, so the check only moves after the colour has been applied and posted.
                updateSelectedSwatch(binding.similar1)
            }

            binding.similar2 -> {
                if (!isSubscribed()) {
                    openSubscriptionScreen(requireActivity())
                    return
                }
                // updateSelectedSwatch at the end of this branch sets this same check again and
                // clears the other swatches.
                binding.similar2.setImageResource(R.drawable.ic_chk_color)
                viewModel.color.value =
                    binding.similar2.tag as Int
                when (mStickerCallback.getStickerView().hasBaseImageSticker()) {
                    false -> {
                        mStickerCallback.applyColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }
                    else -> {
                        mStickerCallback.applyColor(viewModel.color.value!!.setAlpha(70))
                        mStickerCallback.getStickerView().setMColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }


                }
                updateSelectedSwatch(binding.similar2)
            }

            binding.similar3 -> {
                if (!isSubscribed()) {
                    openSubscriptionScreen(requireActivity())
                    return
                }
                viewModel.color.value =
                    binding.similar3.tag as Int

                when (mStickerCallback.getStickerView().hasBaseImageSticker()) {
                    false -> {
                        mStickerCallback.applyColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }
                    else -> {
                        mStickerCallback.applyColor(viewModel.color.value!!.setAlpha(70))
                        mStickerCallback.getStickerView().setMColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }


                }
                updateSelectedSwatch(binding.similar3)
            }

            binding.similar4 -> {
                if (!isSubscribed()) {
                    openSubscriptionScreen(requireActivity())
                    return
                }
                viewModel.color.value =
                    binding.similar4.tag as Int
                when (mStickerCallback.getStickerView().hasBaseImageSticker()) {
                    false -> {
                        mStickerCallback.applyColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }
                    else -> {
                        mStickerCallback.applyColor(viewModel.color.value!!.setAlpha(70))
                        mStickerCallback.getStickerView().setMColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }
                }
                updateSelectedSwatch(binding.similar4)
            }

            binding.similar5 -> {
                if (!isSubscribed()) {
                    openSubscriptionScreen(requireActivity())
                    return
                }
                viewModel.color.value =
                    binding.similar5.tag as Int

                when (mStickerCallback.getStickerView().hasBaseImageSticker()) {
                    false -> {
                        mStickerCallback.applyColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }
                    else -> {
                        mStickerCallback.applyColor(viewModel.color.value!!.setAlpha(70))
                        mStickerCallback.getStickerView().setMColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }


                }
                updateSelectedSwatch(binding.similar5)
            }

            binding.similar6 -> {
                if (!isSubscribed()) {
                    openSubscriptionScreen(requireActivity())
                    return
                }
                viewModel.color.value =
                    binding.similar6.tag as Int
                when (mStickerCallback.getStickerView().hasBaseImageSticker()) {
                    false -> {
                        mStickerCallback.applyColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }
                    else -> {
                        mStickerCallback.applyColor(viewModel.color.value!!.setAlpha(70))
                        mStickerCallback.getStickerView().setMColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }


                }
                updateSelectedSwatch(binding.similar6)

            }

            binding.similar7 -> {
                if (!isSubscribed()) {
                    openSubscriptionScreen(requireActivity())
                    return
                }
                viewModel.color.value =
                    binding.similar7.tag as Int
                when (mStickerCallback.getStickerView().hasBaseImageSticker()) {
                    false -> {
                        mStickerCallback.applyColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }
                    else -> {
                        mStickerCallback.applyColor(viewModel.color.value!!.setAlpha(70))
                        mStickerCallback.getStickerView().setMColor(viewModel.color.value!!)
                        AppBus.post(this, viewModel.color.value!!, "TempColor")
                    }


                }
                updateSelectedSwatch(binding.similar7)
            }
        }
    }

    /**
     * Creates the view model here, before onCreateView reads it for the binding; building it later
     * would leave the lateinit unset when the layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[ColorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself. Setting lifecycleOwner to the view lifecycle lets data-bound views
        // follow the view model's values and stop when the view is destroyed.
        binding = CustomColorFragmentBinding.inflate(inflater, container, false).apply {
                viewModel = this@CustomColorFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        // Gives the view model a reference to this fragment on each view creation, so it always
        // points at the fragment whose view is current.
        viewModel.fragment = this
        return binding.root
    }

    /**
     * Checked on every resume rather than once, so the seven pro badges match isSubscribed() when
     * the user comes back from the subscription screen opened in onClick.
     */
    override fun onResume() {
        super.onResume()
        if (isSubscribed()) {
            binding.imgPro1.hide()
            binding.imgPro2.hide()
            binding.imgPro3.hide()
            binding.imgPro4.hide()
            binding.imgPro5.hide()
            binding.imgPro6.hide()
            binding.imgPro7.hide()

        } else {
            binding.imgPro1.show()
            binding.imgPro2.show()
            binding.imgPro3.show()
            binding.imgPro4.show()
            binding.imgPro5.show()
            binding.imgPro6.show()
            binding.imgPro7.show()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.backButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_back_home
            )
        )
        binding.toolbar.backButton.visibility = View.VISIBLE
        binding.toolbar.homeIcon.visibility = View.GONE

        // Each swatch gets its own GradientDrawable, because setColor changes the drawable
        // instance and one shared drawable would paint every swatch the same colour.
        val drawable16 = GradientDrawable()
        val color16 = blendARGB(0.7F, Color.BLACK, Color.WHITE)
        drawable16.setColor(color16)
        // onClick reads this tag back as an Int, so the colour stored here is exactly the one the
        // swatch applies.
        binding.similar1.tag = color16

        // The rounded corner comes from the square10 dimension and is the same on all seven
        // swatches.
        drawable16.cornerRadius =
            requireContext().resources.getDimension(R.dimen.square10)
        binding.similar1.background = drawable16

        val drawable = GradientDrawable()
        val color = blendARGB(0.5F, Color.BLACK, Color.WHITE)
        drawable.setColor(color)
        binding.similar2.tag = color

        drawable.cornerRadius =
            requireContext().resources.getDimension(R.dimen.square10)
        binding.similar2.background = drawable

        val drawable2 = GradientDrawable()
        val color2 = blendARGB(0.3F, Color.BLACK, Color.WHITE)
        drawable2.setColor(color2)
        binding.similar3.tag = color2

        drawable2.cornerRadius =
            requireContext().resources.getDimension(R.dimen.square10)
        binding.similar3.background = drawable2

        val drawable3 = GradientDrawable()
        val color3 = blendARGB(0.1F, Color.BLACK, Color.WHITE)
        drawable3.setColor(color3)
        binding.similar4.tag = color3

        drawable3.cornerRadius =
            requireContext().resources.getDimension(R.dimen.square10)
        binding.similar4.background = drawable3

        val drawable4 = GradientDrawable()
        // Swatches 5 to 7 blend black with black, and onClick applies the tag colour as is.
        val color4 = blendARGB(0.2F, Color.BLACK, Color.BLACK)
        binding.similar5.tag = color4
        drawable4.setColor(color4)

        drawable4.cornerRadius =
            requireContext().resources.getDimension(R.dimen.square10)
        binding.similar5.background = drawable4

        val drawable5 = GradientDrawable()
        val color5 = blendARGB(0.4F, Color.BLACK, Color.BLACK)
        drawable5.setColor(color5)
        binding.similar6.tag = color5

        drawable5.cornerRadius =
            requireContext().resources.getDimension(R.dimen.square10)
        binding.similar6.background = drawable5

        val drawable6 = GradientDrawable()
        val color6 = blendARGB(0.6F, Color.BLACK, Color.BLACK)
        drawable6.setColor(color6)
        binding.similar7.tag = color6

        drawable6.cornerRadius =
            requireContext().resources.getDimension(R.dimen.square10)
        binding.similar7.background = drawable6

        // Only subscribers start with the fourth swatch checked. For everyone else no swatch is
        // checked at first, and the badges are left to onResume, which runs after this method and
        // sets them either way.
        if (isSubscribed()) {
            updateSelectedSwatch(binding.similar4)
            binding.imgPro1.hide()
            binding.imgPro2.hide()
            binding.imgPro3.hide()
            binding.imgPro4.hide()
            binding.imgPro5.hide()
            binding.imgPro6.hide()
            binding.imgPro7.hide()
        }
        // A black rounded block on the shade view, using the smaller square5 radius.
        val drawable99 = GradientDrawable()
        drawable99.setColor(Color.parseColor("#000000"))

        drawable99.cornerRadius =
            requireContext().resources.getDimension(R.dimen.square5)
        binding.shade.background = drawable99

        // Typed hex input is handled by EditorActionListener, which is given this fragment.
        binding.hexInput.setOnEditorActionListener(
            EditorActionListener(this)
        )

        // The initial colour comes from the navigation argument unless a colour is already held,
        // and is posted at once, so the "TempColor" receiver starts from it.
        if (viewModel.color.value == null) {
            viewModel.color.value = args.initialColor
        }
        AppBus.post(this, viewModel.color.value!!, "TempColor")

        // The thumb drawable is wrapped in TypedHolder together with 15, and the seek bar draws
        // its thumb from that holder.
        binding.colorSeekBar.setThumbDrawer(
            TypedHolder(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_color_seek_thumb
                ), 15
            )
        )
        // Fires for each colour the seek bar reports and is not gated on isSubscribed(). It does
        // not write viewModel.color, so a later back press posts the colour last set by a swatch
        // or by the argument, not the seek bar colour.
        binding.colorSeekBar.setOnColorChangeListener { color: Int ->

            when (mStickerCallback.getStickerView().hasBaseImageSticker()) {
                false -> {
                    // Only the applied colour is made fully opaque by setAlphaComponent with 255;
                    // the post below sends the colour as reported. For example, a colour with
                    // alpha 0x80 is applied with alpha 0xFF but posted with 0x80.
                    mStickerCallback.applyColor(
                        ColorUtils.setAlphaComponent(color, 255)
                    )
                    AppBus.post(this, color, "TempColor")
                }
                else -> {
                    // Matches the swatch branches: the colour passed through setAlpha(70) goes to
                    // the sticker, and the plain colour goes to setMColor and to the post.
                    mStickerCallback.applyColor(color.setAlpha(70))
                    mStickerCallback.getStickerView().setMColor(color)
                    AppBus.post(this, color, "TempColor")
                }
            }

        }
    }
}
