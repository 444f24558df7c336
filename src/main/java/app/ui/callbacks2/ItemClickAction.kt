package app.ui.callbacks2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.dialog.LockDialogListener
import app.util2.AppUtils
import binding.ImageBindingAdapter
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * A template list's tap on a locked template (the lists hand locked items to their onSelect; kind
 * 0 the category list, 1 the search results, 3 the trending list): the lock dialog opens over the
 * screen in front. "Get PRO" opens the subscription screen; "Watch Video Ad" needs a connection
 * and, once a rewarded ad was watched, opens the template in its editor as a free one would be
 * (videos of category 5 and non-image items of category 14 in the video editor, the rest in the
 * poster editor). Without a watched ad (the ads stand-in never fills) the template stays locked.
 */
class ItemClickAction(private val kind: Int) : (ImageDataModel, Int, ArrayList<ImageDataModel>) -> Unit {

    override fun invoke(model: ImageDataModel, position: Int, items: ArrayList<ImageDataModel>) {
        val activity = MyApplicationClass.instance.application?.currentActivity as? FragmentActivity ?: return
        if (activity.isFinishing) return
        val dialog = CustomLockDialog(
            activity.getString(R.string.unlock),
            activity.getString(R.string.get_pro),
            activity.getString(R.string.watch_ad_to_unlock),
            R.drawable.ic_unlock_home,
            activity.getString(R.string.watch_video_ad),
            activity.getString(R.string.unlock_this_feature),
            Unlock(activity, model),
        )
        dialog.isCancelable = false
        dialog.show(activity.supportFragmentManager, "lock_dialog")
    }

    private class Unlock(private val activity: Activity, private val model: ImageDataModel) : LockDialogListener {
        override fun onProClick(dialog: CustomLockDialog) {
            dialog.dismiss()
            AppUtils.openSubscriptionScreen(activity)
        }

        override fun onAdsClick(dialog: CustomLockDialog) {
            dialog.dismiss()
            if (!AppUtils.isConnected(activity)) {
                android.widget.Toast.makeText(activity, activity.getString(R.string.please_connect_internet), android.widget.Toast.LENGTH_SHORT).show()
                return
            }
            ImageBindingAdapter.openWith(activity) { watched ->
                if (watched == true && !activity.isFinishing) open()
                Unit
            }
        }

        override fun onDismiss() {
        }

        private fun open() {
            val video = model.type.lowercase() == "video" && model.catId == 5 ||
                model.catId == 14 && model.type.lowercase() != "image"
            val target = if (video) VideoStoryActivity::class.java else StoriesActivity::class.java
            val bundle = Bundle()
            bundle.putSerializable("model", model)
            activity.startActivity(Intent(activity, target).putExtras(bundle))
        }
    }
}
