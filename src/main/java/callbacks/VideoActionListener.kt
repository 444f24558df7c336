package callbacks

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import app.core.dispatch.ViewUtils
import app.util2.isConnected
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel

/**
 * The video page's actions, by [kind]:
 * 0, retry on the no-internet block: loads again once a connection is back;
 * 1, the video categories arrived: the list shows them, or the empty state when there are none;
 * 2, the category model's message: shown as a toast;
 * 3, a category row was tapped (the list opens it; the tap is logged here);
 * 5, custom size: opens the size panel, or closes it when open;
 * 6, search: the circular reveal grows over the page and the search screen opens during it;
 * 7, settings.
 */
class VideoActionListener(private val fragment: VideoFragment, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                if (isConnected(fragment.requireContext())) {
                    val content = fragment.binding.includeHomePager
                    content.container.removeAllViews()
                    ViewUtils.gone(content.container)
                    ViewUtils.visible(content.progressBar)
                    fragment.loadData(fragment.mediaType)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.please_check_internet_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            1 -> {
                val list = value as ArrayList<HomeCategoryModel>? ?: ArrayList()
                fragment.items = ArrayList<Any>(list)
                fragment.adapter?.submitList(ArrayList(list))
                val empty = list.isEmpty()
                val content = fragment.binding.includeHomePager
                ViewUtils.setVisible(content.emptyImage, empty)
                ViewUtils.setVisible(content.emptyText, empty)
            }
            2 -> {
                val message = value as? String
                if (!message.isNullOrEmpty() && fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> Log.d(fragment.className, "video category clicked: $value")
            5 -> if (VideoClickListener.isSizePanelOpen(fragment)) {
                VideoClickListener.closeSizePanel(fragment)
            } else {
                VideoClickListener.openSizePanel(fragment)
            }
            6 -> fragment.animateReveal(false)
            7 -> fragment.startActivity(Intent(fragment.requireContext(), SettingActivity::class.java))
            else -> throw IllegalArgumentException("VideoActionListener kind $kind")
        }
        return Unit
    }
}
