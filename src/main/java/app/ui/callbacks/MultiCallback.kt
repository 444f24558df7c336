/*
 * Routes callbacks from the sticker editor, search, hashtag list and permission requests to one
 * host object held in target, and the integer kind decides which host type each method casts
 * target to. For the editor callbacks, kind 4 means StoriesActivity and any other kind means
 * VideoStoryActivity. For the permission callbacks, kind 7 means CategoryFragment and any other
 * kind means RecentArtFragment. The hashtag and search handlers ignore kind and always cast to
 * TrendingFragment and CategoryItemActivity. Most handlers write straight into the host's fields
 * and views, the "MySetting" shared preferences, or the static flags in AppState and
 * ImagePickerSettings, so effects outlive the call.
 */
package app.ui.callbacks

import logging.LogHelper
import selection.SelectionSource
import app.billing.subscription.SubscriptionViewModel
import app.callbacks2.CallbackHandler
import app.core.dispatch.ViewUtils
import app.sticker.PropertyChangedListener
import com.vasundhara.vision.stickerview.OnUndoRedoListener as TextEffectCallback
import app.search.adapter.MediaSearchAdapter
import layouts.StoriesLayoutBinding as KeyBoardActionBinding
import app.ui.callbacks2.AppState
import app.ui.callbacks2.ItemClickAction
import request.ItemListener
import app.picker.ImagePickerSettings
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener as PermissionHandler
import com.qw.soul.permission.bean.Permission
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.utility.WrapContentStaggeredGridLayoutManager
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import com.vasundhara.vision.stickerview.model.StickerDataModel

// Shared callback implementation; [kind] selects the behaviour and [target] is the object it acts on.
class MultiCallback : ItemListener, TextEffectCallback, SelectionSource, PermissionHandler {
    /**
     * The kind and target must match: a target of another type throws ClassCastException at the
     * first callback whose branch casts it.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixed at construction. The values tested here are 4 and 7; every other value falls into the
     * else branches, whose target type differs per method.
     */
    val kind: Int
    /**
     * Nullable and reassignable, but every branch that uses it casts to a non-null type, so a null
     * target fails there instead of being skipped.
     */
    var target: Any? = null

    /**
     * Takes a position and does nothing with it.
     */
    private fun ignoreIndex(position: Int) {
    }

    /**
     * Takes any value and does nothing with it.
     */
    private fun ignoreValue(value: Any?) {
    }

    /**
     * Forwards the chosen sticker to the host's optional itemClickListener; when that listener is
     * null, the selection is dropped without error.
     */
    override fun onStickerSelected(item: StickerDataModel) {
        when (this.kind) {
            4 -> {
                val itemClickListener: ((StickerDataModel) -> Unit)? =
                    (this.target as StoriesActivity).itemClickListener
                if (itemClickListener != null) {
                    itemClickListener(item)
                }
            }

            else -> {
                val itemClickListener: ((StickerDataModel) -> Unit)? =
                    (this.target as VideoStoryActivity).itemClickListener
                if (itemClickListener != null) {
                    itemClickListener(item)
                }
            }
        }
    }

    override fun onPositionChanged(position: Int) {
        // Only kind 4 reacts. animationType is set before the panel is told, so it sees the
        // new value.
        when (this.kind) {
            4 -> {
                val storiesActivity = this.target as StoriesActivity
                storiesActivity.animationType = position
                val itemClickListener = storiesActivity.onAnimationPositionChanged
                itemClickListener?.invoke(position)
            }

            else -> {
            }
        }
    }

    /**
     * Despite its name, this toggles the redo button: visible calls setVisible(..., true) and
     * otherwise hide. Kind 4 reaches the button through content cast to KeyBoardActionBinding,
     * while other kinds cast the button itself to ImageButton.
     */
    override fun setLoadingVisible(visible: Boolean) {
        when (this.kind) {
            4 -> {
                val storiesActivity = this.target as StoriesActivity
                if (visible) {
                    ViewUtils.setVisible((storiesActivity.binding.content as KeyBoardActionBinding).redoButton, true)
                } else {
                    ViewUtils.hide((storiesActivity.binding.content as KeyBoardActionBinding).redoButton)
                }
            }

            else -> {
                val videoStoryActivity = this.target as VideoStoryActivity
                if (visible) {
                    ViewUtils.setVisible(videoStoryActivity.binding.content.redoButton as ImageButton, true)
                } else {
                    ViewUtils.hide(videoStoryActivity.binding.content.redoButton as ImageButton)
                }
            }
        }
    }

    /**
     * The value is stored as draftId before its type is checked, so draftId is updated even if the
     * cast below fails. A String is loaded as an image with CENTER_CROP. Any other value must be
     * an Int, which fills a GradientDrawable as a solid colour; a value of any other type throws
     * ClassCastException.
     */
    override fun showBackground(imageResId: Any?) {
        when (this.kind) {
            4 -> {
                val storiesActivity = this.target as StoriesActivity
                storiesActivity.draftId = imageResId
                if (imageResId is String) {
                    (storiesActivity.binding.content as KeyBoardActionBinding).backgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    ViewUtils.loadImage((storiesActivity.binding.content as KeyBoardActionBinding).backgroundImage, imageResId)
                } else {
                    val imageView = (storiesActivity.binding.content as KeyBoardActionBinding).backgroundImage
                    val shapeDrawable = GradientDrawable()
                    shapeDrawable.setColor(imageResId as Int)
                    imageView.setImageDrawable(shapeDrawable)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Re-applies the current sticker's text effect by passing it to onEffectSelected.
     */
    override fun refreshTextEffect() {
        when (this.kind) {
            4 -> {
                val storiesActivity: StoriesActivity =
                    (this.target as StoriesActivity)
                val textSticker = storiesActivity.currentSticker.textSticker
                // For kind 4, a missing text sticker or a null effect throws NullPointerException
                // here; the other branch checks both and returns quietly instead.
                val textEffect: String = textSticker?.textEffect!!
                storiesActivity.onEffectSelected(textEffect)
            }

            else -> {
                val storyActivity: VideoStoryActivity =
                    (this.target as VideoStoryActivity)
                val textSticker = storyActivity.currentSticker.textSticker
                if (textSticker != null) {
                    val textEffect: String? = textSticker.textEffect
                    if (textEffect != null) {
                        storyActivity.onEffectSelected(textEffect)
                    }
                }
            }
        }
    }

    /**
     * A hint submission has no effect for any kind.
     */
    override fun onSubmitHint(query: String?) {
    }

    /**
     * For kind 4, the animation preview is reset with (0, false) and the sticker view is shown
     * again before returning to the main edit options. Other kinds only pop back to those options.
     */
    override fun onFinished() {
        when (this.kind) {
            4 -> {
                val storiesActivity = this.target as StoriesActivity
                storiesActivity.showAnimationPreview(0, false)
                ViewUtils.show(storiesActivity.stickerView)
                storiesActivity.popToMainEditOptions()
            }

            else -> {
                (this.target as VideoStoryActivity).popToMainEditOptions()
            }
        }
    }

    /**
     * Opens SearchDataActivity with the clicked tag under the "hashTag" extra. position is not
     * read, and a null item is passed on as a null extra.
     */
    override fun onHashtagClicked(position: Int, item: Any?) {
        val hashTag = item as String?
        val context = (this.target as TrendingFragment).mContext
        val intent = Intent(context, SearchDataActivity::class.java)
        val bundle = Bundle()
        bundle.putString("hashTag", hashTag)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * A new search runs only when the text differs from the stored query or the results scroll
     * view is not visible; resubmitting the same text while results are visible does nothing.
     */
    override fun onSearchSubmitted(state: String?) {
        val categoryItemActivity = this.target as CategoryItemActivity
        LogHelper.logWithTag(
            "onQueryTextSubmit: ",
            state,
            categoryItemActivity.logTag
        )
        // Offline (the connection flag isFromAllCategories), submitting only clears the query and
        // focus and never searches.
        if (!categoryItemActivity.isFromAllCategories) {
            categoryItemActivity.binding.searchView.setQuery("", false)
            categoryItemActivity.binding.searchView.clearFocus()
        } else if (categoryItemActivity.query != state || categoryItemActivity.binding.scrollView.visibility != View.VISIBLE) {
            ViewUtils.collapse(categoryItemActivity.binding.resultsLayout)
            ViewUtils.show(categoryItemActivity.binding.progressLayout)
            // A null state throws here, so this branch requires non-null input; storing it first
            // makes it available to loadQueryPage below.
            categoryItemActivity.query = state!!
            categoryItemActivity.currentPage = 1
            // This reads the visibility before scrollView is shown a few lines below, so the order
            // matters. Example: GONE gives 2, while VISIBLE or INVISIBLE gives 0.
            categoryItemActivity.pageSize =
                if (categoryItemActivity.binding.scrollView.visibility == View.GONE) 2 else 0
            ViewUtils.show(categoryItemActivity.binding.progressLayout)
            ViewUtils.show(categoryItemActivity.binding.emptyLayout)
            ViewUtils.show(categoryItemActivity.binding.scrollView)
            categoryItemActivity.binding.scrollView.scrollY = 0
            Log.d(
                categoryItemActivity.logTag,
                "flProgressbarLayout: show(1)"
            )
            // Page 1 is set again after the views are shown, and the empty state and idle loading
            // flag are reset before any page request.
            categoryItemActivity.currentPage = 1
            categoryItemActivity.isEmptyState = true
            categoryItemActivity.binding.searchView.clearFocus()
            categoryItemActivity.isLoading = false
            // This placeholder stops after the state reset, so the search view stays enabled and
            // no page is loaded; its spinner is hidden.
            if (state == "No Suggestions") {
                ViewUtils.gone(categoryItemActivity.binding.progressLayout)
                return
            }
            // The search view is disabled and made unfocusable for this search; nothing in this
            // class turns it back on.
            categoryItemActivity.binding.searchView.isEnabled = false
            categoryItemActivity.binding.searchView.isFocusable = false
            categoryItemActivity.isSearching = false
            // A new layout manager and an adapter over an empty list are installed on each
            // submission, so earlier results are discarded rather than appended to.
            categoryItemActivity.binding.recyclerView.layoutManager =
                WrapContentStaggeredGridLayoutManager(2)
            categoryItemActivity.adLoader = MediaSearchAdapter(
                categoryItemActivity.viewModelDelegate.value as SubscriptionViewModel,
                categoryItemActivity,
                categoryItemActivity,
                ArrayList<com.brirevio.design.digital.businessadsmaker.model.ImageDataModel>(),
                categoryItemActivity.binding.recyclerView,
                ItemClickAction(0),
                PropertyChangedListener(categoryItemActivity, 1),
                1
            )
            categoryItemActivity.binding.recyclerView.adapter =
                categoryItemActivity.adLoader
            // The scroll listener is replaced with a CallbackHandler of kind 12 bound to this
            // activity.
            categoryItemActivity.binding.scrollView.setOnScrollChangeListener(
                CallbackHandler(
                    categoryItemActivity,
                    12
                )
            )
            // Requests page 1 with the query stored above, so the !! cannot fail here.
            categoryItemActivity.loadQueryPage(1, categoryItemActivity.query!!)
        }
    }

    /**
     * Toggles the undo button in the same way the redo button is toggled above. Showing it also
     * sets isEdited to true, and hiding it never clears that flag, so the host stays marked as
     * edited.
     */
    override fun setUndoRedoVisible(visible: Boolean) {
        when (this.kind) {
            4 -> {
                val storiesActivity = this.target as StoriesActivity
                if (visible) {
                    storiesActivity.isEdited = true
                    // Both branches of kind 4 log the current AppState.isPickerEnabled value under
                    // the DEV_LOG tag.
                    Log.d("DEV_LOG", "undoredo state--->8-- " + AppState.isPickerEnabled)
                    ViewUtils.setVisible((storiesActivity.binding.content as KeyBoardActionBinding).undoButton, true)
                } else {
                    Log.d("DEV_LOG", "undoredo state--->9-- " + AppState.isPickerEnabled)
                    ViewUtils.hide((storiesActivity.binding.content as KeyBoardActionBinding).undoButton)
                }
            }

            else -> {
                val videoStoryActivity = this.target as VideoStoryActivity
                if (visible) {
                    videoStoryActivity.isEdited = true
                    ViewUtils.setVisible(videoStoryActivity.binding.content.undoButton as ImageButton, true)
                } else {
                    ViewUtils.hide(videoStoryActivity.binding.content.undoButton as ImageButton)
                }
            }
        }
    }

    /**
     * Kind 7 hands the denial straight to CategoryFragment. Otherwise the RecentArtFragment path
     * acts only while the fragment is added and has an activity, and then it does nothing else.
     */
    override fun onPermissionDenied(refusedPermissions: Array<Permission>) {
        when (this.kind) {
            7 -> {
                CategoryFragment.onPermissionsDenied(this.target as CategoryFragment)
            }

            else -> {
                val fragment = this.target as RecentArtFragment
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null) {
                        try {
                            // commit writes "ActivityOpen" as false synchronously. A failure here
                            // is printed and swallowed, so onPermissionsDenied still runs
                            // afterwards.
                            val editor = activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE).edit()
                            editor.putBoolean("ActivityOpen", false)
                            editor.commit()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        RecentArtFragment.onPermissionsDenied(fragment)
                    }
                }
            }
        }
    }

    /**
     * Once every requested permission is granted, this clears the "ActivityOpen" flag and opens
     * the image picker for the host activity.
     */
    override fun onAllPermissionOk(allPermissions: Array<Permission>) {
        when (this.kind) {
            7 -> {
                val fragment = this.target as CategoryFragment
                try {
                    // requireActivity throws when the fragment is detached. The empty catch
                    // swallows that, and the null check below then ends the call.
                    val editor = fragment.requireActivity().getSharedPreferences("MySetting", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("ActivityOpen", false)
                    editor.commit()
                } catch (e: Exception) {
                }
                // A detached fragment has no activity, so the picker is not started.
                val activity = fragment.activity ?: return
                // Multi-select picker with the camera option and no practical image limit. The
                // config carries request code 103, while the activity is started with request code
                // 100.
                val config = ImagePickerConfig()
                val resources = activity.resources
                config.isMultiSelect = true
                config.showCameraOption = true
                config.maxImages = Int.MAX_VALUE
                config.doneText = resources.getString(StringIds.imagepicker_action_done)
                config.folderTitle = resources.getString(StringIds.imagepicker_title_folder)
                config.imageTitle = resources.getString(StringIds.imagepicker_title_image)
                config.limitMessage = resources.getString(StringIds.imagepicker_msg_limit_images)
                config.defaults = ImagePickerDefaults.DEFAULT_SETTINGS
                config.showCountBadge = false
                config.allowSkip = false
                config.requestCode = 103
                // For kind 7 the picker's camera flag is always turned off, whereas the
                // RecentArtFragment path below copies AppState.isPickerEnabled.
                ImagePickerSettings.cameraEnabled = false
                val intent = Intent(activity, ImagePickerActivity::class.java)
                intent.putExtra("ImagePickerConfig", config)
                activity.startActivityForResult(intent, 100)
            }

            else -> {
                // Same guards as the denial path: the fragment must be added and have an activity,
                // and a failed preference write is printed and swallowed.
                val fragment = this.target as RecentArtFragment
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null) {
                        try {
                            val editor = activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE).edit()
                            editor.putBoolean("ActivityOpen", false)
                            editor.commit()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The flag is set before the activity type is checked, so it becomes true
                        // even when the activity is none of the three types below and no picker
                        // opens.
                        AppState.isPickerOpen = true
                        // StoreActivity, StoriesActivity and VideoStoryActivity each get an
                        // identical picker config, and any other host activity starts nothing.
                        if (activity is StoreActivity) {
                            val config = ImagePickerConfig()
                            val resources = activity.resources
                            config.isMultiSelect = true
                            config.showCameraOption = true
                            config.maxImages = Int.MAX_VALUE
                            config.doneText = resources.getString(StringIds.imagepicker_action_done)
                            config.folderTitle = resources.getString(StringIds.imagepicker_title_folder)
                            config.imageTitle = resources.getString(StringIds.imagepicker_title_image)
                            config.limitMessage = resources.getString(StringIds.imagepicker_msg_limit_images)
                            config.defaults = ImagePickerDefaults.DEFAULT_SETTINGS
                            config.showCountBadge = false
                            config.allowSkip = false
                            config.requestCode = 103
                            // The camera setting is shared static state that follows
                            // AppState.isPickerEnabled at the moment of the grant.
                            ImagePickerSettings.cameraEnabled = AppState.isPickerEnabled
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("ImagePickerConfig", config)
                            activity.startActivityForResult(intent, 100)
                        } else if (activity is StoriesActivity) {
                            val config = ImagePickerConfig()
                            val resources = activity.resources
                            config.isMultiSelect = true
                            config.showCameraOption = true
                            config.maxImages = Int.MAX_VALUE
                            config.doneText = resources.getString(StringIds.imagepicker_action_done)
                            config.folderTitle = resources.getString(StringIds.imagepicker_title_folder)
                            config.imageTitle = resources.getString(StringIds.imagepicker_title_image)
                            config.limitMessage = resources.getString(StringIds.imagepicker_msg_limit_images)
                            config.defaults = ImagePickerDefaults.DEFAULT_SETTINGS
                            config.showCountBadge = false
                            config.allowSkip = false
                            config.requestCode = 103
                            // Same static camera setting as in the StoreActivity branch, applied
                            // before the StoriesActivity launches the picker.
                            ImagePickerSettings.cameraEnabled = AppState.isPickerEnabled
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("ImagePickerConfig", config)
                            activity.startActivityForResult(intent, 100)
                        } else if (activity is VideoStoryActivity) {
                            val config = ImagePickerConfig()
                            val resources = activity.resources
                            config.isMultiSelect = true
                            config.showCameraOption = true
                            config.maxImages = Int.MAX_VALUE
                            config.doneText = resources.getString(StringIds.imagepicker_action_done)
                            config.folderTitle = resources.getString(StringIds.imagepicker_title_folder)
                            config.imageTitle = resources.getString(StringIds.imagepicker_title_image)
                            config.limitMessage = resources.getString(StringIds.imagepicker_msg_limit_images)
                            config.defaults = ImagePickerDefaults.DEFAULT_SETTINGS
                            config.showCountBadge = false
                            config.allowSkip = false
                            config.requestCode = 103
                            // As in the other two branches, the static camera flag is written
                            // before the picker intent is built.
                            ImagePickerSettings.cameraEnabled = AppState.isPickerEnabled
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("ImagePickerConfig", config)
                            activity.startActivityForResult(intent, 100)
                        }
                    }
                }
            }
        }
    }
}
