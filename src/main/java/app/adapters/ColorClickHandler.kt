package app.adapters

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A tap on a QR colour swatch (kind 3): the swatch becomes the selected one through a
 * QrColorSelectJob, which builds its outlined background off the main thread and then shows it.
 */
class ColorClickHandler(
    private val adapter: QrColorAdapter,
    private val position: Int,
    private val kind: Int,
    private val holder: ColorButtonItemHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        CoroutineScope(Dispatchers.Default).launch {
            QrColorSelectJob(adapter, position, holder).run()
        }
    }
}
