package app.delegate

import text.TextJoiner

import calls.ApiCall
import calls.Resource
import calls.ResponseCallback

import app.catalog.LogoResponseCoroutine
import app.catalog.PosterSubCategoryViewModel

import coroutines.DispatcherSet
import coroutines.Launcher

import android.content.Context

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment

import app.sticker.StickerCallback
import app.core.dispatch.ViewUtils
import app.ui.callbacks2.AppState
import ads.AdsManager
import media.MediaType

import permissions.PermissionsListener
import grants.Permission

class MultiRoleDelegate : PermissionsListener, ResponseCallback {


    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(context: Context, kind: Int) {
        when (kind) {
            else -> target = context.getSharedPreferences("BaseConfig_Ads", 0)
        }
    }

    constructor()

    override fun handleCall(call: ApiCall, result: Resource) {
        val factory = LogoResponseCoroutine(null, result, target as PosterSubCategoryViewModel)
        Launcher.launch(
            Launcher.scope(DispatcherSet.worker),
            null,
            null, factory,
            3
        )

    }

    override fun onPermissionsDenied(refusedPermissions: Array<Permission>) {

        val fragment = target as MainEditOptionFragment
        try {
            val sharedPref = fragment.requireActivity().getSharedPreferences("MySetting", 0)
            val checkDataSaver = sharedPref.edit()
            checkDataSaver.putBoolean("ActivityOpen", false)
            checkDataSaver.commit()
        } catch (ex: Exception) {
        }

        fragment.showPermissionRationale()
    }

    override fun onCallFailed(call: ApiCall, e: Throwable) {
        val errorMessage = TextJoiner.join("API Call Failed: ", e.localizedMessage)
        val viewModel = (target as PosterSubCategoryViewModel)
        viewModel.pageLoadingLiveData.update(true)
        viewModel.loadingLiveData.update(errorMessage)


    }

    override fun onPermissionsGranted(allPermissions: Array<Permission>) {
        val fragment = target as MainEditOptionFragment
        if (!fragment.isAdded)
            return

        ViewUtils.debugLog("Permission Grantedf", "SampleDebugTag")
        try {
            val sharedPref = fragment.requireActivity().getSharedPreferences("MySetting", 0)
            val checkDataSaver = sharedPref.edit()
            checkDataSaver.putBoolean("ActivityOpen", false)
            checkDataSaver.commit()
        } catch (ex: Exception) {
        }

        if (!fragment.requireActivity().isFinishing) {

            val context = fragment.attachedContext
            val adsManagerLazy = fragment.adsManagerLazy
            if (context is StoriesActivity) {
                try {
                    if (AppState.imageMode) {
                        if (context != null) {
                            (adsManagerLazy.value as AdsManager).requestAd(context, MediaType.IMAGE)
                        }
                    } else {
                        if (context != null) {
                            (adsManagerLazy.value as AdsManager).requestAd(context, MediaType.VIDEO)
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
                (fragment.attachedContext as StoriesActivity).openStoreGraphics("Graphics")
            } else {
                if (context != null) {
                    try {
                        (adsManagerLazy.value as AdsManager).requestAd(context, MediaType.IMAGE)
                    } catch (e: java.lang.Exception) {
                    }
                }
                (fragment.attachedContext as VideoStoryActivity).openStoreGraphics("Graphics", false)

            }

            try {
                (fragment.attachedContext as StickerCallback).onStickerAction()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
