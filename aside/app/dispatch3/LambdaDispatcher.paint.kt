// App code moved verbatim from src/main/java/app/dispatch3/LambdaDispatcher.kt: kinds 6, 7 and 8, the compiled
// observers of another version of the paint fragments (ColorSelectionFragment, GradientToolFragment,
// TextBrushFragment), which the tree holds in their own version: these read a lazy `adapter`/`viewModel`
// (`.value`), a PaintSettings, ColorSelectionAdapter, TextBrushAdapter and app.paint GradientViewModel,
// and binding fields that the tree's fragments do not have, and their `adapter`/`viewModel` names clash
// with the fragments' own members of other types. No app code selects these kinds.
import app.paint.adapter.ColorSelectionAdapter
import app.paint.adapter.TextBrushAdapter
import app.paint.model.PaintSettings
import app.paint.viewmodel.GradientViewModel
import com.brirevio.design.digital.businessadsmaker.paintModule.datamodel.GradientModel
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.ColorSelectionFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.GradientToolFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.TextBrushFragment

        6 -> {
            val margins = arg as PaintSettings
            val fragment = target as ColorSelectionFragment
            // This cast's result is unused, but it throws before selectedIndex changes if the
            // adapter has another type.
            fragment.adapter.value as ColorSelectionAdapter
            // The fragment field is set first because the adapter copies its value from the
            // fragment, not from the settings.
            fragment.selectedIndex = margins.selectedIndex
            val a = fragment.adapter.value as ColorSelectionAdapter
            a.selectedIndex = fragment.selectedIndex
            a.notifyDataSetChanged()
            Unit
        }
        7 -> {
            val gradient = arg as GradientModel
            Log.d("TAG", "setUpButtonColors: " + gradient)
            val fragment = target as GradientToolFragment
            // The buttons follow the view model's current gradient; the argument is only logged.
            val m = (fragment.viewModel.value as GradientViewModel).gradientData.value as GradientModel
            // A non-empty list must hold at least two colours, since index 1 is read.
            if (m.gradientColors.isNotEmpty()) {
                val c1 = m.gradientColors[0]
                val c2 = m.gradientColors[1]
                val b = fragment.binding
                b.startColorImage.apply {
                    // A colour of 0 counts as not chosen and shows the add-colour icon. The filter
                    // is still applied with 0.
                    if (c1 != 0) {
                        setImageResource(R.drawable.ic_color_holder)
                    } else {
                        setImageResource(R.drawable.ic_add_color)
                    }
                    setColorFilter(c1)
                }
                b.endColorImage.apply {
                    if (c2 != 0) {
                        setImageResource(R.drawable.ic_color_holder)
                    } else {
                        setImageResource(R.drawable.ic_add_color)
                    }
                    setColorFilter(c2)
                }
                val startColorBg: View = b.startColorBg
                val endColorBg: View = b.endColorBg
                // Both background controls are dimmed and disabled only when neither colour is
                // set. One set colour enables both.
                if (c1 == 0 && c2 == 0) {
                    endColorBg.alpha = 0.5f
                    startColorBg.alpha = 0.5f
                    endColorBg.isEnabled = false
                    startColorBg.isEnabled = false
                } else {
                    endColorBg.alpha = 1.0f
                    startColorBg.alpha = 1.0f
                    endColorBg.isEnabled = true
                    startColorBg.isEnabled = true
                }
            }
            Unit
        }
        8 -> {
            val margins = arg as PaintSettings
            val fragment = target as TextBrushFragment
            // This cast's result is unused, but it throws before progress changes if the adapter
            // has another type.
            fragment.adapter.value as TextBrushAdapter
            // The fragment is updated before the adapter, which copies from the fragment.
            fragment.progress = margins.progress
            val a = fragment.adapter.value as TextBrushAdapter
            a.progress = fragment.progress
            a.notifyDataSetChanged()
            Unit
        }
