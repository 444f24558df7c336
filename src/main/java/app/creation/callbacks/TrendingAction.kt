/*
 * Handles one of several taps on a TrendingFragment, chosen by the type given at construction.
 * Types 0 and 1 ask for media access, types 2, 3 and 5 open other screens, type 4 clicks the
 * fragment's close button, and any other type scrolls the page back to the top. Types 3 and 4
 * check the close button's tag, which TrendingToggleListener sets to "open" when it hides the size
 * panel.
 */
package app.creation.callbacks

import android.Manifest
import android.os.Build
import android.os.SystemClock
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.activities.MainQrActivity
import com.karumi.dexter.Dexter
import com.qw.soul.permission.bean.Permissions
import handlers.AppCallbacks
import app.core.dispatch.launchActivity
import listeners.PermissionResultHandler
import com.qw.soul.permission.SoulPermission as PermissionManager
import toast.ToastHelper

class TrendingAction(
    private val fragment: TrendingFragment,
    private val type: Int,
) : () -> Unit {
    override fun invoke()  {
        val t = fragment
        when (type) {
            0 -> {
                // From Android 13 (API 33), storage reads need the separate image, audio and video
                // permissions, so older versions ask for WRITE_EXTERNAL_STORAGE through a
                // different permission library instead. The result goes to AppCallbacks here and
                // to TrendingPermissionListener with code 0 below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionManager.getInstance().checkAndRequestPermissions(
                        Permissions.build(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        ),
                        AppCallbacks(t)
                    )
                }else{
                    Dexter.withContext(t.mContext)
                        .withPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(TrendingPermissionListener(t, 0))
                        .check()
                }
            }

            1 -> {
                // Same request as type 0, but the results go to PermissionResultHandler and to
                // TrendingPermissionListener with code 1, so each tap gets its own follow-up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionManager.getInstance().checkAndRequestPermissions(
                        Permissions.build(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        ),
                        PermissionResultHandler(t)
                    )
                }else{
                    Dexter.withContext(t.mContext)
                        .withPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(TrendingPermissionListener(t, 1))
                        .check()
                }
            }

            2 -> {
                // Ignore clicks that come within a second of the last one
                if (SystemClock.elapsedRealtime() - t.lastRefreshTime >= 1000) {
                    // The time is stored before launching, so repeated taps during the start are
                    // dropped. With a last time of 5000 ms, a tap at 5600 does nothing and one at
                    // 6000 launches MainQrActivity.
                    t.lastRefreshTime = SystemClock.elapsedRealtime()
                    t.apply {
                        launchActivity(
                            requireActivity(),
                            MainQrActivity::class.java,
                            null
                        )
                    }
                }
            }

            3 -> {

                // Settings open only while the tag is not "open"; a missing close button gives
                // null, which also passes.
                if(t.closeButton?.tag != "open"){
                    launchActivity(t.requireActivity(), SettingActivity::class.java, null)
                }


            }
            4 -> {
                if(t.closeButton?.tag != "open"){
                    t.closeButton?.performClick()
                }
            }

            5 -> {
                t.apply {
                    // Without a loaded ad the search screen is not opened, and a no-internet toast
                    // is shown instead.
                    if (!isAdLoaded) {
                        ToastHelper.showToast(this,
                            getString(R.string.please_connect_internet)
                        )
                        return
                    }
                    launchActivity(requireActivity(), SearchDataActivity::class.java, null)

                }
            }

            else -> {
                t.binding.scrollView.scrollY = 0
            }
        }
    }
}
