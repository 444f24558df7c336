package callbacks

import androidx.recyclerview.widget.GridLayoutManager
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment

/** Kind 1, the video list: every category row takes the whole width of its one-column grid. */
class SpanSizeProvider(private val fragment: VideoFragment, private val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when (kind) {
        1 -> 1
        else -> throw IllegalArgumentException("SpanSizeProvider kind $kind")
    }
}
