package app.search.adapter

import app.core.dispatch.hidePlaceholder
import app.core.dispatch.showPlaceholder
import g2.w_2

class ImageLoadListener(
    private val adapter: MediaSearchAdapter,
    private val kind: Int
) : w2.g_2 {
    /**
     * Load failures are not handled here; both kinds return false.
     */
    override fun e(exception: w_2?, target: x2.e_2): Boolean {
        when(kind){
            0->{
                return false
            }

            else ->{
                return false
            }
        }

    }

    override fun d(
        resource: Any?,
        model: Any,
        target: x2.e_2?,
        dataSource: e2.a
    ): Boolean {
        // When the resource arrives, kind 0 hides the placeholder and other kinds show it.
        // Returning false does not consume the result.
        when(kind){
            0->{
                adapter.binding.imageView.hidePlaceholder()
            }

            else->{
                adapter.binding.imageView.showPlaceholder()
            }
        }

        return false
    }
}
