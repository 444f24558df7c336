/*
 * Handles permission results for StoriesActivity. runnableFuture holds the activity,
 * shutdownRunnables the chosen type string, and shutdownStaked the animation flag. Both outcomes
 * first set "ActivityOpen" to false in the "MySetting" preferences. A denial then goes to
 * StoriesActivity.onPermissionsRefused. On success the code records the type in the shared story
 * state, prepares ads for video or image, and opens StoreActivity with request code 5001.
 */
package app.lifecycle

import android.content.Intent
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import app.ui.callbacks2.AppState as StoryState
import app.core.dispatch.ViewUtils
import java.io.Serializable
import media.MediaType2

/**
 * One class serving several roles; [event_type] tells which one this instance plays
 * and how [runnableFuture], [shutdownRunnables] and [shutdownStaked] are to be read.
 */
class TaggedDelegate : com.qw.soul.permission.callbcak.CheckRequestPermissionsListener {
	@JvmField
	val event_type: Int

	@JvmField
	val runnableFuture: Any?

	@JvmField
	var shutdownRunnables: Any? = null

	@JvmField
	var shutdownStaked: Boolean = false

	constructor(eventType: Int, owner: Any?, type: String?, flag: Boolean) {
		event_type = eventType
		runnableFuture = owner
		shutdownRunnables = type
		shutdownStaked = flag
	}

	override fun onPermissionDenied(refusedPermissions: Array<com.qw.soul.permission.bean.Permission>) {
		val activity = this.runnableFuture as StoriesActivity
		// Preference errors are swallowed, so the hand-off below still runs. commit writes
		// synchronously before the code moves on.
		try {
			val editor = activity.getSharedPreferences("MySetting", 0).edit()
			editor.putBoolean("ActivityOpen", false)
			editor.commit()
		} catch (e: Exception) {
		}
		StoriesActivity.onPermissionsRefused(activity)
	}

	override fun onAllPermissionOk(allPermissions: Array<com.qw.soul.permission.bean.Permission>) {
		val activity = this.runnableFuture as StoriesActivity
		try {
			val editor = activity.getSharedPreferences("MySetting", 0).edit()
			editor.putBoolean("ActivityOpen", false)
			editor.commit()
		} catch (e: Exception) {
		}
		// The type is stored in the shared story state before the ads are prepared and before the
		// launch, so both see the current selection.
		val type = this.shutdownRunnables as String?
		StoryState.selectedType = type
		// Errors while preparing ads are swallowed, so the StoreActivity launch still goes ahead.
		try {
			if (StoryState.isVideo) {
				activity.adsManager.value.prepare(activity, MediaType2.VIDEO)
			} else {
				activity.adsManager.value.prepare(activity, MediaType2.IMAGE)
			}
		} catch (e: Exception) {
		}
		ViewUtils.log("is Video Selected: " + StoryState.isVideo)
		val context = activity.getActivityContext()
		val intent = Intent(context, StoreActivity::class.java)
		intent.setFlags(536870912)
		intent.putExtra("type", type)
		// With usePresetCategory set, the id comes from the shared state. Otherwise it comes from
		// imageData and is null when there is no imageData. The Serializable cast picks the
		// putExtra overload that takes a nullable value.
		val catId: Int? = if (activity.usePresetCategory) {
			StoryState.catId
		} else {
			activity.imageData?.catId
		}
		intent.putExtra("catId", catId as Serializable?)
		intent.putExtra("isVideo", StoryState.isVideo)
		// parentName falls back to "" when imageData is null. ratio is put as is, so it may be
		// null.
		intent.putExtra("parentName", activity.imageData?.name ?: "")
		intent.putExtra("size", activity.imageData?.ratio)
		intent.putExtra("isStory", true)
		intent.putExtra("isAnims", this.shutdownStaked)
		val data = activity.imageData
		// isCustom is added only when imageData exists and its pid is -1. Otherwise the extra is
		// absent, not false.
		if (data != null && data.pid == -1) {
			intent.putExtra("isCustom", true)
		}
		try {
			// Width and height are sent only in "replace" mode. If the editor view can't be read,
			// the launch still happens without them.
			if (StoryState.editMode == "replace") {
				intent.putExtra("width", activity.getEditorView().width)
				intent.putExtra("height", activity.getEditorView().height)
			}
		} catch (e: Exception) {
		}
		activity.startActivityForResult(intent, 5001)
	}
}
