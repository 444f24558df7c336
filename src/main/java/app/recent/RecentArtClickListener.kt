/*
 * Runs one of four actions when a view is clicked, for RecentArtFragment, chosen by the actionId
 * fixed at construction. 0 goes back through the host activity, 1 opens the subscription screen
 * with the fragment's context, 2 shows the pro-user toast, and any other value starts a media
 * permission request. On API 33 and above, SoulPermission requests the three READ_MEDIA
 * permissions and reports to MultiCallback with action 9. Below that, Dexter requests
 * WRITE_EXTERNAL_STORAGE and RecentArtPermissionListener with action 0 handles the result.
 */
package app.recent

import android.Manifest
import android.os.Build
import android.view.View
import app.ui.callbacks.MultiCallback
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment
import com.karumi.dexter.Dexter
import toast.ToastHelper
import com.qw.soul.permission.SoulPermission as PermissionManager
import app.util2.openSubscriptionScreen
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.qw.soul.permission.bean.Permissions

class RecentArtClickListener(
    private val fragment: RecentArtFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is never read; only actionId picks the branch, so each button needs its
        // own instance.
        when (actionId) {

            // Back press
            0 -> {
                fragment.requireActivity().onBackPressed()
            }

            // Open subscription
            1 -> {
                openSubscriptionScreen(fragment.mContext)
            }

            // Pro user message
            2 -> {
                ToastHelper.show(
                    fragment,
                    fragment.getString(StringIds.you_are_a_pro_user)
                )
            }

            // Open gallery (with permission)
            else -> {
                // API 33 is Android 13, where the READ_MEDIA_* permissions take the place of broad
                // storage access, so older devices fall back to the storage permission.
                if (Build.VERSION.SDK_INT >= 33) {

                    PermissionManager.getInstance().checkAndRequestPermissions(
                        Permissions.build(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        ),
                        MultiCallback(fragment, 9)
                    )
                } else {

                    // Action 0 selects the listener's gallery-button branch, not the branch used
                    // by the list's first item.
                    Dexter.withContext(fragment.requireContext())
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(
                            RecentArtPermissionListener(
                                fragment,
                                0 // open gallery picker
                            )
                        )
                        .check()
                }
            }
        }
    }
}
