// Library code moved verbatim from src/main/java/app/tasks2/UiRunnable.kt (third-party internals; the app does not reach them)
import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior

            0 ->
                (target as StateHandler)
                    .handleState(value)
            1 -> {
                val behavior = target as SideSheetBehavior<View>
                val v = behavior.p.get()
                // Does nothing when p yields null.
                if (v != null) behavior.z(v, value, false)
            }
