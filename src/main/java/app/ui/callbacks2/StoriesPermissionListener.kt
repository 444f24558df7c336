/*
 * Handles the outcome of a single Dexter permission request raised from the stories screen. All
 * three outcomes first write ActivityOpen=false into the MySetting preferences and ignore any
 * failure to do so. A grant stores the chosen type in AppState, asks the activity's key provider
 * to load video or image media, and starts StoreActivity for a result with extras drawn from
 * AppState and the activity's imageData. A denial shows the activity's permission dialog only when
 * it is permanent. A rationale callback simply lets the request continue.
 */
package app.ui.callbacks2

import android.content.Context
import android.content.Intent
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import media.MediaType2
import viewmodel.AdsManager as CipherKeyProvider

@Suppress(
    "RemoveRedundantQualifierName", "ReplaceIsEmptyWithIfEmpty", "ClickableViewAccessibility",
    "LocalVariableName", "LocalVariableInHierarchy", "NewApi", "AssignedValueIsNeverRead",
    "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VALUE", "DEPRECATION", "unchecked_cast"
)
/**
 * type becomes AppState.selectedType on grant, and anims is sent unchanged as the isAnims extra.
 */
class StoriesPermissionListener(
    private val activity: StoriesActivity,
    private val type: String,
    private val anims: Boolean
) : PermissionListener {

    override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
        val storiesActivity = activity
        try {
            val edit = storiesActivity.getSharedPreferences(
                "MySetting",
                0
            ).edit()
            edit.putBoolean("ActivityOpen", false)
            // commit writes synchronously, so the flag is stored before the dialog or the next
            // screen is shown.
            edit.commit()
        } catch (e: Exception) {
        }
        // A denial that can still be asked again stops after the preference reset, with no dialog.
        if (!permissionDeniedResponse.isPermanentlyDenied) {
            return
        }
        StoriesActivity.showPermissionDialog(storiesActivity)
    }

    override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
        val storiesActivity = activity
        try {
            val edit = storiesActivity.getSharedPreferences(
                "MySetting",
                0
            ).edit()
            edit.putBoolean("ActivityOpen", false)
            edit.commit()
        } catch (ignored: Exception) {
        }
        // This is set before the intent is built because the type extra is read back from
        // AppState, not from the field.
        AppState.selectedType = type
        try {
            // Which media loads follows AppState.isVideo. A failing load or cast is swallowed, so
            // the store screen still opens.
            if (AppState.isVideo) {
                (storiesActivity.keyProvider.value as CipherKeyProvider).load(storiesActivity, MediaType2.VIDEO)
            } else {
                (storiesActivity.keyProvider.value as CipherKeyProvider).load(storiesActivity, MediaType2.IMAGE)
            }
        } catch (e: Exception) {
        }
        val context: Context = storiesActivity.getActivityContext()
        val intent = Intent(context, StoreActivity::class.java)
        intent.flags = 536870912
        intent.putExtra("type", AppState.selectedType)
        // catId comes from AppState when useSelectedCategory is set and from imageData otherwise.
        // With no imageData the extra is null.
        if (storiesActivity.useSelectedCategory) {
            intent.putExtra("catId", AppState.catId as Int?)
        } else {
            val s: ImageDataModel? = storiesActivity.imageData
            intent.putExtra("catId", s?.catId)
        }
        intent.putExtra("isVideo", AppState.isVideo)
        val s2 = storiesActivity.imageData
        // parentName falls back to an empty string when imageData is null, while size is simply
        // null.
        intent.putExtra("parentName", s2?.name ?: "")
        val s3 = storiesActivity.imageData
        intent.putExtra("size", s3?.ratio)
        intent.putExtra("isStory", true)
        intent.putExtra("isAnims", anims)
        val s4 = storiesActivity.imageData
        // isCustom is added only when imageData exists and its pid is -1. In every other case the
        // extra is absent rather than false.
        if (s4 != null && s4.pid == -1) {
            intent.putExtra("isCustom", true)
        }
        try {
            // The story view's width and height are sent only for the replace action. An exception
            // while reading the view drops both extras but still opens the store.
            if (AppState.action == "replace") {
                ViewUtils.logMessage("Story Width: " + storiesActivity.getStoryView().width + " | " + storiesActivity.getStoryView().height)
                intent.putExtra("width", storiesActivity.getStoryView().width)
                intent.putExtra("height", storiesActivity.getStoryView().height)
            }
        } catch (ignore2: Exception) {
        }
        // Request code 5001 lets the activity recognise this store result when it returns.
        storiesActivity.startActivityForResult(intent, 5001)
    }

    override fun onPermissionRationaleShouldBeShown(
        permissionRequest: PermissionRequest,
        permissionToken: PermissionToken
    ) {
        val storiesActivity = activity
        try {
            val edit = storiesActivity.getSharedPreferences(
                "MySetting",
                0
            ).edit()
            edit.putBoolean("ActivityOpen", false)
            edit.commit()
        } catch (e: Exception) {
        }
        // Continuing the token lets Dexter go on to the system prompt, since no rationale UI is
        // shown here.
        permissionToken.continuePermissionRequest()
    }
}
