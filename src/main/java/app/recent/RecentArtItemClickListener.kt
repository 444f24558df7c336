/*
 * Handles taps on the recent-art list of RecentArtFragment. Position 0 is the placeholder entry
 * that the load handler adds. It sends a free user with more than three list entries to the
 * subscription screen; otherwise it requests media permission, through MultiCallback action 8 on
 * API 33 and above and through RecentArtPermissionListener action 1 below that. Any other position
 * passes the tapped image path to the host activity, testing for StoreActivity and then for
 * StoriesActivity, and treats any other host as VideoStoryActivity. The story hosts also receive a
 * flag that is true when AppState.editMode is "replace", and they then go back.
 */
package app.recent

import android.Manifest
import android.os.Build
import android.util.Log
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.karumi.dexter.Dexter
import app.core.dispatch.ViewUtils
import selection.SelectionSource
import com.qw.soul.permission.SoulPermission as PermissionManager
import app.util2.openSubscriptionScreen
import app.ui.callbacks.MultiCallback as PermissionRequestAction
import app.ui.callbacks2.AppState
import com.qw.soul.permission.bean.Permissions

class RecentArtItemClickListener(
    private val fragment: RecentArtFragment
) : SelectionSource {

    override fun onItemClick(position: Int, item: Any?) {

        // A null item is allowed: the let blocks below skip the hand-off, but the story hosts
        // still go back.
        val imageModel = item as GraphicModel?

        if (position == 0) {

            // Free user limit check
            if (!fragment.isSubscribed() && fragment.items.size > 3) {
                // Reached when items, which include the placeholder, exceed 3: a placeholder plus
                // three images gives 4 and blocks a free user, while two images give 3 and let
                // them add one more.
                ViewUtils.log("Click here", "DEVTAG")
                openSubscriptionScreen(fragment.mContext)
            } else {

                // This is the same API split as the gallery button, but it uses action 8 and
                // listener action 1, so the results can be told apart from the button's.
                if (Build.VERSION.SDK_INT >= 33) {

                    PermissionManager.getInstance().checkAndRequestPermissions(
                        Permissions.build(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        ),
                        PermissionRequestAction(fragment, 8)
                    )

                } else {

                    Dexter.withContext(fragment.requireContext())
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(
                            RecentArtPermissionListener(
                                fragment,
                                1
                            )
                        )
                        .check()
                }
            }

        } else {

            ViewUtils.log("Click1", "DEVTAG")


            // Store activity
            if (fragment.requireActivity() is StoreActivity) {

                // Unlike the two story hosts, no onBackPressed follows this hand-off.
                imageModel?.let {
                    val act = fragment.requireActivity() as StoreActivity
                    act.finishWithBackground(it.image)
                }

            }
            // Story activity
            else if (fragment.requireActivity() is StoriesActivity) {

                imageModel?.let {
                    val act = fragment.requireActivity() as StoriesActivity
                    act.restoreDraftPath(
                        it.image,
                        AppState.editMode == "replace"
                    )
                }

                // This runs even when imageModel was null, so the screen closes without adding
                // anything.
                val act = fragment.requireActivity() as StoriesActivity
                act.onBackPressed()

            }
            // Video story activity
            else {

                Log.d(fragment.className, "onItemClick: video")

                imageModel?.let {
                    // Any host that is neither StoreActivity nor StoriesActivity reaches this
                    // cast, which throws ClassCastException unless it is a VideoStoryActivity.
                    val act = fragment.requireActivity() as VideoStoryActivity
                    act.addImageSticker(it.image, AppState.editMode == "replace")
                }

                val act = fragment.requireActivity() as VideoStoryActivity
                act.onBackPressed()
            }
        }
    }
}
