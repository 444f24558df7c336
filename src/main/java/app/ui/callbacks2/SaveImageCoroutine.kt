/*
 * Saves a finished design as a draft row and then routes the user. It logs which source supplies
 * the ratio and, when not editing, records the template in TrendingFragment's cache. It then
 * inserts a DraftImageEntity and runs one of three StoriesActivity routines on the main thread.
 * Offline or subscribed users then get ViewActivity with navigation code 9 or 8.
 */
package app.ui.callbacks2

import android.graphics.Bitmap
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.ZipEntityModel
import database.DatabaseProvider
import app.entity.DraftImageEntity
import app.core.dispatch.ViewUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogHelper
import app.util2.isConnected

suspend fun `saveImage`(stories2: StoriesActivity,value: Ref.ObjectRef<String>,result:Bitmap?)
{
    val database = DatabaseProvider.getDatabase(stories2.getAppContext())



    // Ratio sources are checked in order: editorPanel first, then itemModel when imageData exists,
    // then aspectRatio; the inserted ratio follows the same order.
    if(stories2.editorPanel!=null)
    {
        LogHelper.log("saveImage:mDraftSaveModel ",stories2.editorPanel!!.ratio, stories2.screenTag)


    }else if(stories2.imageData!=null)
    {
        LogHelper.log("saveImage:itemObject ",stories2.itemModel?.ratio, stories2.screenTag)


    }else{
        LogHelper.log("saveImage:mRatio ",stories2.aspectRatio, stories2.screenTag)

    }



    // When not editing, imageData must be non-null or the !! throws before anything is saved.
    if (!stories2.isEditing2) {
        TrendingFragment.Companion.cachedList.add(
            ZipEntityModel(stories2.imageData!!.pid, stories2.imageData!!.zip))

    }
    // A null bitmap throws here, before the row is written; a positive animationType stores the
    // draft as video, anything else as image.
    database.imageDao().insertAll(
        DraftImageEntity(
            id = 0,
            image30 = value.element,
            width = result!!.width,
            height = result.height,
            ratio = (if(stories2.editorPanel!=null) stories2.editorPanel?.ratio else
            { if(stories2.imageData!=null)
                stories2.itemModel?.ratio ?: stories2.aspectRatio else stories2.aspectRatio} ),
            currTime="00:00",
            type = (if(stories2.animationType>0) "video" else  "image") ,
            createdTime = ""))


    // isCropping stays true on the offline and subscribed paths and is cleared only for online
    // non-subscribers.
    stories2.isCropping=true

    // UI work runs on the main thread; the viewer is opened once it has finished.
    if(!isConnected(stories2)) {
        withContext(
            Dispatchers.Main
        ){
            StoriesProgressCoroutine(stories2 ).run()
        }

        ViewUtils.openActivity(
            stories2, ViewActivity::class.java, ViewNavigationArgs(9,stories2,
                value
            )
        )

    } else{

        // Online non-subscribers get the save routine instead of being sent to the viewer.
        if(!stories2.isSubscribed())
        {
            stories2.isCropping=false
            withContext(
                Dispatchers.Main
            ){
                StoriesSaveRoutine(stories2,value).run()
            }
        }else{

            withContext(
                Dispatchers.Main
            ){
                StoriesResetRoutine(stories2).run()
            }
            ViewUtils.openActivity(stories2, ViewActivity::class.java, ViewNavigationArgs(8,stories2,value
            ))
        }
    }

}
