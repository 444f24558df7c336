/*
 * Builds the colour-picking panel of the paint screen: seven swatches derived from black, a colour
 * seek bar and a hex input, with the swatches open only to subscribed users. A chosen colour
 * always goes into the activity's view model. From there it follows one of two routes picked by
 * the `isFromColor` argument: it is handed to the host activity's pick and apply callbacks, or it
 * is painted as a solid background on the main paint view. Each choice is also posted on the app
 * bus under "textColor", and most also post "anyChanges". `hasChanges` is reset when the view is
 * created and reported again when the back button is pressed.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.core.dispatch.TypedHolder
import insets.InsetsHelper
import app.ui.binding.FragmentColorBinding
import app.ui.click.EditorActionHandler
import com.brirevio.design.digital.businessadsmaker.paintLibrary.view.PaintView
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import interfaces.ToolsListener
import bus.AppBus
import com.brirevio.design.digital.businessadsmaker.R.dimen as Dimens
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import colors.ColorBlender
/**
 * The Int is the chosen colour and the Boolean is the fragment's `hasChanges` flag at the moment
 * of posting; every "textColor" post in this fragment uses this pair.
 */
private typealias ColorEvent = Pair<Int, Boolean>

/**
 * The fragment is the single click listener for the back button and all seven swatches, and
 * `onClick` tells them apart by comparing the clicked view with the binding's views.
 */
class ColorFragment : Fragment(), View.OnClickListener {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The Kotlin `as` cast throws ClassCastException at attach time if the host activity does
        // not implement ToolsListener, so this fragment can only be hosted by such an activity.
        toolsListener = activity as ToolsListener
    }

    // Set in `onCreateView`, so reading it from `onCreate` or earlier throws
    // UninitializedPropertyAccessException; every later lifecycle method and click handler depends
    // on it.
    lateinit var binding: FragmentColorBinding

    // Recomputed on each read: it casts the current activity to PaintMainActivity and takes the
    // value of its lazy view model, so it needs an attached PaintMainActivity host and must not be
    // read after detach.
    val paintViewModel
        get() = (activity as PaintMainActivity).paintViewModelLazy.value
    // Selects the route a chosen colour takes: true hands it to the activity's pick and apply
    // callbacks, false paints it as the paint view's background.
    var isFromColor = false
    // Becomes true when the seek bar moves or a swatch is applied to the paint view, and is reset
    // to false in `onViewCreated`. Its value travels in each "textColor" event and in the
    // "anyChanges" post from the back button.
    var hasChanges = false
    // Holds the same object as the host activity; click and seek bar handlers cast it back to
    // PaintMainActivity to call `onColorPicked` and `onColorApplied`.
    lateinit var toolsListener: ToolsListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `requireArguments` throws IllegalStateException when the fragment was created without an
        // arguments bundle, so callers must always supply one.
        val bundle = requireArguments()
        // A bundle without the "isFromColor" key gives false here, which sends colours down the
        // paint-view background route.
        isFromColor = bundle.getBoolean("isFromColor")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves adding the root to `container` to the fragment
        // manager. The binding kept here is what every later method reads.
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.color_fragment, container, false)
        return binding.root
    }

    // Runs after `onViewCreated` and again each time the fragment returns to the foreground, for
    // example after the subscription screen opened by a locked swatch closes. The badges therefore
    // follow the current subscription state.
    override fun onResume() {
        super.onResume()
        // Subscribed users see all seven premium badges hidden; everyone else sees all seven
        // shown.
        if (AppBus.isSubscribed) {
            binding.premiumBadge1.visibility = View.GONE
            binding.premiumBadge2.visibility = View.GONE
            binding.premiumBadge3.visibility = View.GONE
            binding.premiumBadge4.visibility = View.GONE
            binding.premiumBadge5.visibility = View.GONE
            binding.premiumBadge6.visibility = View.GONE
            binding.premiumBadge7.visibility = View.GONE
        } else {
            binding.premiumBadge1.visibility = View.VISIBLE
            binding.premiumBadge2.visibility = View.VISIBLE
            binding.premiumBadge3.visibility = View.VISIBLE
            binding.premiumBadge4.visibility = View.VISIBLE
            binding.premiumBadge5.visibility = View.VISIBLE
            binding.premiumBadge6.visibility = View.VISIBLE
            binding.premiumBadge7.visibility = View.VISIBLE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InsetsHelper.apply(view)
        val drawable1 = GradientDrawable()
        // The alpha values are whole percentages. Dividing by 100.0f keeps the division in
        // floating point: here 70 / 100.0f gives 0.7f, while the integer division 70 / 100 would
        // give 0.
        val alpha1 = 70
        val color1 = Color.BLACK
        // Swatches 1 to 4 pass black and white to ColorBlender.blend with fractions 0.7, 0.5, 0.3
        // and 0.1. Swatches 5 to 7 below pass black for both colours.
        val resultColor1 = ColorBlender.blend(alpha1 / 100.0f, color1, Color.WHITE)
        drawable1.setColor(resultColor1)
        // The blended colour is stored in the view's tag so that `onClick` can read it back as an
        // Int without recomputing it.
        binding.similar1.tag = resultColor1
        // `getDimension` returns the dimension already converted to pixels as a float, which is
        // the unit `cornerRadius` expects.
        drawable1.cornerRadius = requireContext().resources.getDimension(Dimens.square10)
        binding.similar1.background = drawable1


        val drawable2 = GradientDrawable()
        // 50 / 100.0f = 0.5f for the second swatch.
        val alpha2 = 50
        val color2 = Color.BLACK
        val resultColor2 = ColorBlender.blend(alpha2 / 100.0f, color2, Color.WHITE)
        drawable2.setColor(resultColor2)
        binding.similar2.tag = resultColor2
        drawable2.cornerRadius = requireContext().resources.getDimension(Dimens.square10)
        binding.similar2.background = drawable2

        val drawable3 = GradientDrawable()
        // 30 / 100.0f = 0.3f for the third swatch.
        val alpha3 = 30
        val color3 = Color.BLACK
        val resultColor3 = ColorBlender.blend(alpha3 / 100.0f, color3, Color.WHITE)
        drawable3.setColor(resultColor3)
        binding.similar3.tag = resultColor3
        drawable3.cornerRadius = requireContext().resources.getDimension(Dimens.square10)
        binding.similar3.background = drawable3

        val drawable4 = GradientDrawable()
        // 10 / 100.0f = 0.1f for the fourth swatch.
        val alpha4 = 10
        val color4 = Color.BLACK
        val resultColor4 = ColorBlender.blend(alpha4 / 100.0f, color4, Color.WHITE)
        drawable4.setColor(resultColor4)
        binding.similar4.tag = resultColor4
        drawable4.cornerRadius = requireContext().resources.getDimension(Dimens.square10)
        binding.similar4.background = drawable4

        val drawable5 = GradientDrawable()
        val alpha5 = 20
        val color5 = Color.BLACK
        // Here both colour arguments are black, with fraction 20 / 100.0f = 0.2f; swatches 6 and 7
        // use 0.4f and 0.6f the same way.
        val resultColor5 = ColorBlender.blend(
            alpha5 / 100.0f,
            color5,
            Color.BLACK
        )
        // In this swatch the tag is set before the fill colour, the reverse of the others; the two
        // steps do not depend on each other.
        binding.similar5.tag = resultColor5
        drawable5.setColor(resultColor5)
        drawable5.cornerRadius = requireContext().resources.getDimension(Dimens.square10)
        binding.similar5.background = drawable5

        val drawable6 = GradientDrawable()
        val alpha6 = 40
        val color6 = Color.BLACK
        val resultColor6 =
            ColorBlender.blend(alpha6 / 100.0f, color6, Color.BLACK)
        drawable6.setColor(resultColor6)
        binding.similar6.tag = resultColor6
        drawable6.cornerRadius = requireContext().resources.getDimension(Dimens.square10)
        binding.similar6.background = drawable6

        val drawable7 = GradientDrawable()
        val alpha7 = 60
        val color7 = Color.BLACK
        val resultColor7 =
            ColorBlender.blend(alpha7 / 100.0f, color7, Color.BLACK)
        drawable7.setColor(resultColor7)
        binding.similar7.tag = resultColor7
        drawable7.cornerRadius = requireContext().resources.getDimension(Dimens.square10)
        binding.similar7.background = drawable7

        // All eight views share this fragment as listener, and their clicks are dispatched by
        // `onClick`.
        binding.backButton.setOnClickListener(this)
        binding.similar1.setOnClickListener(this)
        binding.similar2.setOnClickListener(this)
        binding.similar3.setOnClickListener(this)
        binding.similar4.setOnClickListener(this)
        binding.similar5.setOnClickListener(this)
        binding.similar6.setOnClickListener(this)
        binding.similar7.setOnClickListener(this)

        // Each time the view is created, the change flag is reset, and a "textColor" event with
        // colour 0 and false is posted before any user input.
        hasChanges = false
        AppBus.post<ColorEvent>(
            this, ColorEvent(
                0, hasChanges
            ), "textColor"
        )

        // Only subscribed users start with swatch 4 marked as selected; other users see no swatch
        // marked. The badges hidden here are hidden again by `onResume`, which runs afterwards.
        if (AppBus.isSubscribed) {
            updateSelection(binding.similar4)

            binding.premiumBadge1.visibility = View.GONE
            binding.premiumBadge2.visibility = View.GONE
            binding.premiumBadge3.visibility = View.GONE
            binding.premiumBadge4.visibility = View.GONE
            binding.premiumBadge5.visibility = View.GONE
            binding.premiumBadge6.visibility = View.GONE
            binding.premiumBadge7.visibility = View.GONE
        }

        val drawable8 = GradientDrawable()
        // The preview starts as opaque black, parsed from the hex string, with a smaller corner
        // radius than the swatches.
        drawable8.setColor(Color.parseColor("#000000"))
        drawable8.cornerRadius = requireContext().resources.getDimension(Dimens.square5)
        binding.colorPreview.background = drawable8

        val editorActionHandler = EditorActionHandler()
        // The hex input's editor actions, such as the keyboard's done key, are handled by
        // EditorActionHandler rather than by this fragment.
        binding.colorInput.setOnEditorActionListener(editorActionHandler)
        val thumbDrawer = TypedHolder(
            ContextCompat.getDrawable(
                requireContext(), DrawableIds.ic_color_seek_thumb
            ), 15
        )
        // The seek bar draws its thumb from the drawable wrapped in TypedHolder.
        binding.colorSeekBar.setThumbDrawer(thumbDrawer)

        // Called with each colour the seek bar reports. Unlike swatch clicks, it has no
        // subscription check, so any user can pick a colour here.
        binding.colorSeekBar.setOnColorChangeListener { _, color ->
            hasChanges = true
            // The view model is updated on both routes before the colour is passed on.
            paintViewModel.selectedColor.update(color)

            // When true, the colour goes only to the activity callbacks, pick first and then
            // apply, followed by the bus event; the paint view's background is not touched.
            if (isFromColor) {
                (toolsListener as PaintMainActivity).onColorPicked(color)
                (toolsListener as PaintMainActivity).onColorApplied(color)
                AppBus.post<ColorEvent>(
                    this@ColorFragment,
                    ColorEvent(color, hasChanges),
                    "textColor"
                )
            } else {
                // Two identical gradient stops make the linear gradient render as one solid colour
                // over the rectangle.
                val gradientDrawable = GradientDrawable()
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                val colors = intArrayOf(color, color)
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                gradientDrawable.colors = colors
                (requireActivity() as PaintMainActivity).findViewById<PaintView>(
                    ViewIds.mainPaintSection
                ).background = gradientDrawable

                hasChanges = true
                // "anyChanges" is posted before "textColor", so subscribers to both see the change
                // flag first.
                AppBus.post<Boolean>(this@ColorFragment, true, "anyChanges")
                AppBus.post<ColorEvent>(
                    this@ColorFragment,
                    ColorEvent(color, hasChanges),
                    "textColor"
                )
            }


        }


    }

    // Each swatch case first checks the subscription, then reads the colour from the swatch's tag,
    // stores it in the view model, marks the swatch, and applies it on the route chosen by
    // `isFromColor`.
    override fun onClick(view: View) {
        when (view) {
            binding.backButton -> {
                // Reports the current flag before leaving: true if the seek bar moved or a swatch
                // was painted onto the paint view since the view was created, otherwise false.
                AppBus.post<Boolean>(this, hasChanges, "anyChanges")
                // Back navigation is handed to the activity, so this fragment is closed however
                // the activity's back handling does it.
                requireActivity().onBackPressed()
            }

            binding.similar1 -> {
                // Swatches are for subscribers only; others are sent to the subscription screen
                if (!AppBus.isSubscribed) {
                    // `Class.forName` throws ClassNotFoundException if no class with this name is
                    // packaged. The "AppOpen" extra is set to "HOME" for the opened activity to
                    // read.
                    startActivity(
                        Intent(
                            requireActivity(),
                            Class.forName("com.brirevio.design.digital.businessadsmaker.activities." + "NewForYearSubAct")
                        ).putExtra("AppOpen", "HOME")
                    )
                    // Returning here skips the selection mark and the view model update, so a
                    // locked swatch never changes the current colour.
                    return
                } else {
                    // The tag was set to an Int in `onViewCreated` before this listener was
                    // attached, so the cast finds an Int.
                    val selectedColor = binding.similar1.tag as Int

                    // The stored swatch color is the one painted on it, and is applied as is.
                    val resultColor = selectedColor
                    // The view model is updated before the checkmark is moved and before either
                    // route runs.
                    paintViewModel.selectedColor.update(resultColor)
                    updateSelection(binding.similar1)

                    // On this route `hasChanges` is not changed, so the event carries the flag's
                    // current value, for example false if nothing has yet been painted on the
                    // paint view.
                    if (isFromColor) {
                        (toolsListener as PaintMainActivity).onColorPicked(resultColor)
                        (toolsListener as PaintMainActivity).onColorApplied(resultColor)
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    } else {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        val colors = intArrayOf(resultColor, resultColor)
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        gradientDrawable.colors = colors
                        (requireActivity() as PaintMainActivity).findViewById<PaintView>(
                            ViewIds.mainPaintSection
                        ).background = gradientDrawable

                        // Setting the flag before posting makes the following "textColor" event
                        // carry true.
                        hasChanges = true
                        AppBus.post<Boolean>(this, true, "anyChanges")
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    }

                }
            }

            binding.similar2 -> {
                if (!AppBus.isSubscribed) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            Class.forName("com.brirevio.design.digital.businessadsmaker.activities." + "NewForYearSubAct")
                        ).putExtra("AppOpen", "HOME")
                    )
                    return
                } else {
                    // Same flow as swatch 1, using swatch 2's stored colour.
                    val selectedColor = binding.similar2.tag as Int

                    // The colour painted on the swatch, applied as is.
                    val resultColor = selectedColor
                    paintViewModel.selectedColor.update(resultColor)
                    updateSelection(binding.similar2)

                    if (isFromColor) {
                        (toolsListener as PaintMainActivity).onColorPicked(resultColor)
                        (toolsListener as PaintMainActivity).onColorApplied(resultColor)
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    } else {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        val colors = intArrayOf(resultColor, resultColor)
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        gradientDrawable.colors = colors
                        (requireActivity() as PaintMainActivity).findViewById<PaintView>(
                            ViewIds.mainPaintSection
                        ).background = gradientDrawable

                        hasChanges = true
                        AppBus.post<Boolean>(this, true, "anyChanges")
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    }

                }

                // Runs after either route for a subscribed user; a locked click has already
                // returned above, so it does not reach this line.
                binding.similar2.setImageResource(DrawableIds.ic_done_icon)

            }

            binding.similar3 -> {
                if (!AppBus.isSubscribed) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            Class.forName("com.brirevio.design.digital.businessadsmaker.activities." + "NewForYearSubAct")
                        ).putExtra("AppOpen", "HOME")
                    )
                    return
                } else {
                    // Same flow as swatch 1, using swatch 3's stored colour.
                    val selectedColor = binding.similar3.tag as Int

                    // The colour painted on the swatch, applied as is.
                    val resultColor = selectedColor

                    paintViewModel.selectedColor.update(resultColor)
                    updateSelection(binding.similar3)
                    if (isFromColor) {
                        (toolsListener as PaintMainActivity).onColorPicked(resultColor)
                        (toolsListener as PaintMainActivity).onColorApplied(resultColor)
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    } else {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        val colors = intArrayOf(resultColor, resultColor)
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM

                        gradientDrawable.colors = colors

                        (requireActivity() as PaintMainActivity).findViewById<PaintView>(
                            ViewIds.mainPaintSection
                        ).background = gradientDrawable

                        hasChanges = true
                        AppBus.post<Boolean>(this, true, "anyChanges")
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    }

                }
            }

            binding.similar4 -> {
                if (!AppBus.isSubscribed) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            Class.forName("com.brirevio.design.digital.businessadsmaker.activities." + "NewForYearSubAct")
                        ).putExtra("AppOpen", "HOME")
                    )
                    return
                } else {
                    // Same flow as swatch 1, using swatch 4's stored colour.
                    val selectedColor = binding.similar4.tag as Int

                    // The colour painted on the swatch, applied as is. This swatch is also the
                    // default selection that subscribers see in `onViewCreated`.
                    val resultColor = selectedColor
                    paintViewModel.selectedColor.update(resultColor)
                    updateSelection(binding.similar4)
                    if (isFromColor) {
                        (toolsListener as PaintMainActivity).onColorPicked(resultColor)
                        (toolsListener as PaintMainActivity).onColorApplied(resultColor)
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    } else {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        val colors = intArrayOf(resultColor, resultColor)
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM

                        gradientDrawable.colors = colors

                        (requireActivity() as PaintMainActivity).findViewById<PaintView>(
                            ViewIds.mainPaintSection
                        ).background = gradientDrawable


                        // This route posts only "textColor". Listeners of "anyChanges" learn of
                        // this change when the back button posts `hasChanges`, which is now true.
                        hasChanges = true
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    }

                }
            }

            binding.similar5 -> {
                if (!AppBus.isSubscribed) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            Class.forName("com.brirevio.design.digital.businessadsmaker.activities." + "NewForYearSubAct")
                        ).putExtra("AppOpen", "HOME")
                    )
                    return
                } else {
                    // The tag holds the colour computed for swatch 5 in `onViewCreated`.
                    val selectedColor = binding.similar5.tag as Int

                    // The stored colour is passed to ColorBlender.blend again, with fraction 0.2f
                    // and black. The value applied is the result of that call, not the raw tag.
                    val resultColor =
                        ColorBlender.blend(20 / 100.0f, selectedColor, Color.BLACK)
                    paintViewModel.selectedColor.update(resultColor)
                    updateSelection(binding.similar5)
                    if (isFromColor) {
                        (toolsListener as PaintMainActivity).onColorPicked(resultColor)
                        (toolsListener as PaintMainActivity).onColorApplied(resultColor)
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    } else {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        val colors = intArrayOf(resultColor, resultColor)
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM

                        gradientDrawable.colors = colors

                        (requireActivity() as PaintMainActivity).findViewById<PaintView>(
                            ViewIds.mainPaintSection
                        ).background = gradientDrawable

                        hasChanges = true
                        // As with swatch 4, only "textColor" is posted on this route; "anyChanges"
                        // follows later, from the back button.
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    }

                }
            }

            binding.similar6 -> {
                if (!AppBus.isSubscribed) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            Class.forName("com.brirevio.design.digital.businessadsmaker.activities." + "NewForYearSubAct")
                        ).putExtra("AppOpen", "HOME")
                    )
                    return
                } else {
                    // The tag holds the colour computed for swatch 6 in `onViewCreated`.
                    val selectedColor = binding.similar6.tag as Int

                    // The stored colour is blended again with fraction 40 / 100.0f = 0.4f and
                    // black before being applied.
                    val resultColor =
                        ColorBlender.blend(40 / 100.0f, selectedColor, Color.BLACK)
                    paintViewModel.selectedColor.update(resultColor)
                    updateSelection(binding.similar6)
                    if (isFromColor) {
                        (toolsListener as PaintMainActivity).onColorPicked(resultColor)
                        (toolsListener as PaintMainActivity).onColorApplied(resultColor)
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    } else {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        val colors = intArrayOf(resultColor, resultColor)
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM

                        gradientDrawable.colors = colors

                        (requireActivity() as PaintMainActivity).findViewById<PaintView>(
                            ViewIds.mainPaintSection
                        ).background = gradientDrawable

                        hasChanges = true
                        // This route posts "anyChanges" before "textColor", in the same order as
                        // the seek bar.
                        AppBus.post<Boolean>(this, true, "anyChanges")
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    }

                }
            }

            binding.similar7 -> {
                if (!AppBus.isSubscribed) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            Class.forName("com.brirevio.design.digital.businessadsmaker.activities." + "NewForYearSubAct")
                        ).putExtra("AppOpen", "HOME")
                    )
                    return
                } else {
                    // The tag holds the colour computed for swatch 7 in `onViewCreated`.
                    val selectedColor = binding.similar7.tag as Int

                    // The stored colour is blended again with fraction 60 / 100.0f = 0.6f and
                    // black before being applied.
                    val resultColor =
                        ColorBlender.blend(60 / 100.0f, selectedColor, Color.BLACK)
                    paintViewModel.selectedColor.update(resultColor)
                    updateSelection(binding.similar7)
                    if (isFromColor) {
                        (toolsListener as PaintMainActivity).onColorPicked(resultColor)
                        (toolsListener as PaintMainActivity).onColorApplied(resultColor)
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    } else {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        val colors = intArrayOf(resultColor, resultColor)
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM

                        gradientDrawable.colors = colors

                        (requireActivity() as PaintMainActivity).findViewById<PaintView>(
                            ViewIds.mainPaintSection
                        ).background = gradientDrawable

                        hasChanges = true
                        // As with swatches 1 to 3 and 6, setting the flag and posting "anyChanges"
                        // come before the "textColor" event.
                        AppBus.post<Boolean>(this, true, "anyChanges")
                        AppBus.post<ColorEvent>(
                            this,
                            ColorEvent(resultColor, hasChanges),
                            "textColor"
                        )
                    }

                }
            }
        }
    }

    // Keeps at most one swatch marked: the view passed in gets the done icon and the other six are
    // cleared. Views are matched by identity against the binding, so only the binding's own swatch
    // views match a case.
    fun updateSelection(imgView: ImageView) {
        when (imgView) {
            binding.similar1 -> {
                binding.similar1.setImageResource(DrawableIds.ic_done_icon)
                // Resource id 0 leaves the ImageView with no drawable. The swatch's colour is its
                // background, so the colour itself stays visible.
                binding.similar2.setImageResource(0)
                binding.similar3.setImageResource(0)
                binding.similar4.setImageResource(0)
                binding.similar5.setImageResource(0)
                binding.similar6.setImageResource(0)
                binding.similar7.setImageResource(0)
            }

            binding.similar2 -> {
                binding.similar2.setImageResource(DrawableIds.ic_done_icon)
                binding.similar1.setImageResource(0)
                binding.similar3.setImageResource(0)
                binding.similar4.setImageResource(0)
                binding.similar5.setImageResource(0)
                binding.similar6.setImageResource(0)
                binding.similar7.setImageResource(0)
            }

            binding.similar3 -> {
                binding.similar3.setImageResource(DrawableIds.ic_done_icon)
                binding.similar2.setImageResource(0)
                binding.similar1.setImageResource(0)
                binding.similar4.setImageResource(0)
                binding.similar5.setImageResource(0)
                binding.similar6.setImageResource(0)
                binding.similar7.setImageResource(0)
            }

            binding.similar4 -> {
                binding.similar4.setImageResource(DrawableIds.ic_done_icon)
                binding.similar2.setImageResource(0)
                binding.similar3.setImageResource(0)
                binding.similar1.setImageResource(0)
                binding.similar5.setImageResource(0)
                binding.similar6.setImageResource(0)
                binding.similar7.setImageResource(0)
            }

            binding.similar5 -> {
                binding.similar5.setImageResource(DrawableIds.ic_done_icon)
                binding.similar2.setImageResource(0)
                binding.similar3.setImageResource(0)
                binding.similar4.setImageResource(0)
                binding.similar1.setImageResource(0)
                binding.similar6.setImageResource(0)
                binding.similar7.setImageResource(0)
            }

            binding.similar6 -> {
                binding.similar6.setImageResource(DrawableIds.ic_done_icon)
                binding.similar2.setImageResource(0)
                binding.similar3.setImageResource(0)
                binding.similar4.setImageResource(0)
                binding.similar5.setImageResource(0)
                binding.similar1.setImageResource(0)
                binding.similar7.setImageResource(0)
            }

            binding.similar7 -> {
                binding.similar7.setImageResource(DrawableIds.ic_done_icon)
                binding.similar2.setImageResource(0)
                binding.similar3.setImageResource(0)
                binding.similar4.setImageResource(0)
                binding.similar5.setImageResource(0)
                binding.similar6.setImageResource(0)
                binding.similar1.setImageResource(0)
            }

            else -> {
                binding.similar2.setImageResource(0)
                binding.similar3.setImageResource(0)
                binding.similar4.setImageResource(0)
                binding.similar5.setImageResource(0)
                binding.similar6.setImageResource(0)
                binding.similar1.setImageResource(0)
                binding.similar7.setImageResource(0)
            }
        }


    }


}
