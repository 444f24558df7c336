package app.delegate

import strings.StringUtils as TextJoiner

import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback

import app.catalog.LogoResponseCoroutine
import app.catalog.PosterSubCategoryViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Context

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment

import app.sticker.StickerCallback
import app.core.dispatch.ViewUtils
import app.ui.callbacks2.AppState
import ads.AdsManager
import media.MediaType2 as MediaType

import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener as PermissionsListener
import com.qw.soul.permission.bean.Permission

class MultiRoleDelegate : PermissionsListener, Callback<Any?> {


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

    override fun onResponse(call: Call<Any?>, result: Response<Any?>) {
        val factory = LogoResponseCoroutine(null, result, target as PosterSubCategoryViewModel)
        CoroutineScope(Dispatchers.IO).launch(block = factory)

    }

    override fun onPermissionDenied(refusedPermissions: Array<Permission>) {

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

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        val errorMessage = TextJoiner.join("API Call Failed: ", e.localizedMessage)
        val viewModel = (target as PosterSubCategoryViewModel)
        viewModel.pageLoadingLiveData.postValue(true)
        viewModel.loadingLiveData.postValue(errorMessage)


    }

    override fun onAllPermissionOk(allPermissions: Array<Permission>) {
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
