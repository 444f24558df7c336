// App code moved verbatim from src/main/java/app/dispatch2/DispatchFunction.kt: kinds 7, 8, 9 and 22, which no
// app code selects. 7 to 9 are the lazy builders of the paint fragments' adapters in another version of those
// fragments (the one aside/app/dispatch3/LambdaDispatcher.paint.kt reads through `adapter.value`); the tree's
// fragments build their own adapters, and the handler classes they name exist nowhere. 22 shows the language
// screen's done button as an ImageFilterView once a language is picked; the tree's LanguageActivity has a done
// text shown from the start, and its binding has no such view.
import app.core.dispatch.CalendarItemViews
import app.ui.click.ColorClickHandler
import app.ui.click.FontClickHandler
import app.ui.click.TextBrushClickHandler
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.brirevio.design.digital.businessadsmaker.activities.LanguageActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.ColorSelectionFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.FontSelectionFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.TextBrushFragment

            7 -> {
                val fragment = payload as ColorSelectionFragment
                // Every call wraps the fragment in a new handler; kinds 8 and 9 do the same for
                // their own fragments.
                ColorClickHandler(fragment)
            }

            8 -> {
                val fragment = payload as FontSelectionFragment
                FontClickHandler(fragment)
            }

            9 -> {
                val fragment = payload as TextBrushFragment
                TextBrushClickHandler(fragment)
            }
            22 -> {
                LanguageActivity.defaultIndex
                val doneView = (payload as CalendarItemViews).doneLanguageView as ImageFilterView
                ViewUtils.show(doneView)
                Unit
            }
