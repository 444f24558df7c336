/*
 * Bundles permission, drag, list-click, dismiss and dialog-button callbacks into one object, where
 * each method casts the stored delegate to the screen type it expects and acts on that screen. The
 * delegate must already be of that type when a callback fires, or the cast throws. Permission
 * results reset a stored preference flag before updating the host screen. Graphic clicks choose
 * between opening the graphic, showing the upgrade screen and showing an unlock dialog.
 */
package app.wrapper2

import app.adapter.OnItemClickListener
import app.core.dispatch.ViewUtils as DebugLogger
import app.dialog.DialogPositiveListener
import app.dialog.callback.DialogNegativeListener
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener as PermissionResultListener
import com.qw.soul.permission.bean.Permission
import com.brirevio.design.digital.businessadsmaker.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.sticker.OnStartDragListener
import com.vasundhara.vision.stickerview.OnStickerOperations
import app.ui.base.OnDismissCallback
import app.ui.callbacks2.LockDialogListener as UnlockCallback
import app.util2.openProScreen
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog

/**
 * Multi-purpose callback whose behaviour is selected by [kind]; [delegate] is the object it works on.
 */
class TypeWrapper private constructor(@JvmField val kind: Int, @JvmField var delegate: Any?) :
    PermissionResultListener, OnStartDragListener, OnItemClickListener, OnDismissCallback,
    DialogPositiveListener, DialogNegativeListener {
    /**
     * Only swaps the argument order to match the primary constructor.
     */
    constructor(delegate: Any?, kind: Int) : this(kind, delegate)

    /**
     * Fixes kind at 20 and stores the pager as the delegate; the layout argument is not kept.
     */
    constructor(
        layout: ConstraintLayout,
        pager: ViewPager
    ) : this(20, pager)

    /**
     * Runs three steps in order: clears the ActivityOpen flag, shows the Graphics category on the
     * host, then refreshes its stickers.
     */
    override fun onAllPermissionOk(allPermissions: Array<Permission>) {
        val fragment = delegate as MainEditOptionFragment
            try {

                // This return leaves the whole method, so a fragment that is not added also skips
                // the category and sticker steps below.
                if (!fragment.isAdded) return
                val editor = fragment.requireActivity()
                    .getSharedPreferences("MySetting", 0).edit()
                editor.putBoolean("ActivityOpen", false)
                // commit writes synchronously, so the flag is stored before the host screen
                // changes.
                editor.commit()

            } catch (e: java.lang.Exception) {

            }

            val attachedContext = fragment.attachedContext
            // Any host that is not StoriesActivity is cast to VideoStoryActivity outside a try, so
            // a third host type throws here. The boolean passed differs between the two hosts.
            if (attachedContext is StoriesActivity) {
                attachedContext.showCategory("Graphics", true)
            } else {
                (attachedContext as VideoStoryActivity).showCategory("Graphics", false)
            }

            // Guarded so a host without OnStickerOperations only prints a stack trace.
            try {
                (fragment.attachedContext as OnStickerOperations).refreshStickers()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

    }

    /**
     * Resets the same flag as the granted case, then shows the permission dialog for the fragment.
     */
    override fun onPermissionDenied(refusedPermissions: Array<Permission>) {
        val fragment = delegate as MainEditOptionFragment
        try {

            if (!fragment.isAdded) return
            val editor =
                fragment.requireActivity()
                    .getSharedPreferences("MySetting", 0)
                    .edit()
            editor.putBoolean("ActivityOpen", false)
            editor.commit()

        } catch (e: java.lang.Exception) {

        }

        // Still reached when the preference step throws, because that exception is swallowed.
        MainEditOptionFragment.showPermissionContinuesDialog(fragment)


    }

    /**
     * Dismisses first, then finishes the crop activity held as the delegate.
     */
    override fun onPositiveClick(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
        (delegate as FreeHandCropNewActivity).finish()
    }


    override fun onNegativeClick(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onItemClick(position: Int, item: Any?) {
        val context = delegate as GraphicSearchActivity
        val model = item as GraphicModel?

             try {

                 DebugLogger.log("Click", "QATESTTAG")
                 // Pro users open any graphic directly, whatever its premium or coin values.
                 if (context.isProUser()) {
                     GraphicSearchActivity.openGraphic(context, model)
                 } else {

                     // Worked cases: premium with coins 50 opens the upgrade screen; coins 100
                     // shows the lock dialog whether or not it is premium; non-premium with coins
                     // 0 opens the graphic. A null model throws here and the catch hides it.
                     if (model!!.is_premium && model.coins != 100) {
                         openProScreen(context)
                     } else if (model.coins == 100) {
                         val unlock = context.getString(R.string.unlock)
                         val getPro = context.getString(R.string.get_pro)
                         val watchAdText = context.getString(R.string.watch_ad_to_unlock)
                         val unlockIcon = R.drawable.ic_unlock_home
                         val watchVideoText = context.getString(R.string.watch_video_ad)
                         val unlockFeatureText =
                             context.getString(R.string.unlock_this_feature)
                         // Gives the unlock callback the activity, the model, the clicked position
                         // and the value 1.
                         val onWatchVideoClick = UnlockCallback(context, model, position, 1)
                         CustomLockDialog(
                             unlock,
                             getPro,
                             watchAdText,
                             unlockIcon,
                             watchVideoText,
                             unlockFeatureText,
                             onWatchVideoClick
                         ).apply {
                             // Not cancelable, so the dialog stays open until one of its buttons
                             // is used.
                             isCancelable = false
                             show(context.supportFragmentManager, "")
                         }
                         DebugLogger.log("Log is not else", "QATESTTAG")

                     } else {
                         GraphicSearchActivity.openGraphic(context, model)
                     }
                 }
             } catch (e: java.lang.Exception) {
             }
            }

    override fun onDismiss() {
    }

    override fun onStartDrag(viewHolder: ViewHolder?) {
        // A null holder is ignored; otherwise the delegate must be StoriesActivity for its touch
        // helper to start the drag.
        viewHolder?.let { (delegate as StoriesActivity).touchHelper.startDrag(it) }
    }

}
