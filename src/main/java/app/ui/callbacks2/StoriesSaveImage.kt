/*
 * Saves an edited story image as a draft, then sends the user on. It logs which ratio source
 * applies. When not editing, it adds the template's pid and zip to TrendingFragment.cachedList. It
 * then inserts a DraftImageEntity. Connectivity and subscription decide whether it navigates to
 * ViewActivity or shows the subscribe dialog, and UI calls are wrapped in the main dispatcher.
 */
package app.ui.callbacks2

import android.graphics.Bitmap
import app.core.dispatch.ViewUtils
import database.DatabaseProvider
import app.entity.DraftImageEntity
import logging.LogHelper
import app.util2.isConnected
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.ZipEntityModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoriesActivity.saveStoryImage(path: String, bitmap: Bitmap) {
    val db = DatabaseProvider.getDatabase(appContext)
    // Ratio priority is editorPanel first, then itemModel when imageData exists, then aspectRatio.
    // The same order is applied below.
    val draftModel = editorPanel
    if (draftModel != null) {
        LogHelper.log(
            "saveImage:mDraftSaveModel ",
            draftModel.ratio,
            screenTag
        )
    } else if (imageData != null) {
        LogHelper.log(
            "saveImage:itemObject ",
            itemModel?.ratio,
            screenTag
        )
    } else {
        LogHelper.log(
            "saveImage:mRatio ",
            aspectRatio,
            screenTag
        )
    }

    // When isEditing2 is false, imageData must be non-null, or the !! throws.
    if (!isEditing2) {
        TrendingFragment.cachedList.add(
            ZipEntityModel(
                imageData!!.pid,
                imageData!!.zip
            )
        )
    }

    db.imageDao().insert(
        DraftImageEntity(
            id = 0,
            path = path,
            imgWidth = bitmap.getWidth(),
            imgHeight = bitmap.getHeight(),
            ratio = editorPanel.let { if (it != null) it.ratio else if (imageData != null) (itemModel?.ratio ?: aspectRatio) else aspectRatio },
            duration = "00:00",
            mediaType = if ((animationType > 0)) "video" else "image",
            mediaTraceId = ""
        )
    )

    // The subscribe branch is the only one that resets isCropping to false.
    isCropping = true
    if (!isConnected()) {
        withContext(Dispatchers.Main) {
            refreshStories()
        }

        // navigate runs on the caller's dispatcher, outside the Main block.
        ViewUtils.navigate(
            this,
            ViewActivity::class.java,
            ViewNavigationArgs(
                17,
                this,
                path
            )
        )
    } else if (!isSubscribed()) {
        isCropping = false

        withContext(Dispatchers.Main) {
            showSubscribeDialog(path)
        }
    } else {
        withContext(Dispatchers.Main) {
            showStoriesPreview()
        }
        ViewUtils.navigate(
            this,
            ViewActivity::class.java,
            ViewNavigationArgs(
                16,
                this, path
            )
        )
    }
}
