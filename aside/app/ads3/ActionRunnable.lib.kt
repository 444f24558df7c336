// Library code moved verbatim from src/main/java/app/ads3/ActionRunnable.kt (third-party internals; the app does not reach them)
import Zb.j0_2
import org.angmarch.views.NiceSpinner
import java.util.concurrent.CancellationException

            6 -> {
                val spinner = target as NiceSpinner
                spinner.showDropDown()
            }

            else -> {
                run {
                    // A null target means there is nothing to cancel.
                    val job = target as j0_2?
                    job?.cancel(null as CancellationException?)
                }
            }
