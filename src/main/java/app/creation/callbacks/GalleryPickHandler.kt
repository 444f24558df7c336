/*
 * Handles picks from two screens, casting the shared owner differently in each method, so a
 * handler only suits the screen whose method is called. A chosen image URI on a StoreActivity in
 * video mode is resolved to a file path and returned at once. Otherwise a uCrop screen is built,
 * with a cache output file, an optional poster aspect ratio and fixed colours, and is added as a
 * fragment. A folder click in a GalleryFragment swaps its image list to that folder's images.
 */
package app.creation.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.fragments.GalleryFragment
import com.brirevio.design.digital.businessadsmaker.gallery.model.Folder
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.ucrop.UCropFragment
import app.ui.util.Utils
import selection.SelectionSource
import store.StoreActivityRunnable
import app.core.dispatch.ActionHandler
import app.core.dispatch.ViewUtils
import java.io.File
import java.util.Calendar

class GalleryPickHandler(private val owner: Any) : SelectionSource {

    fun onUriSelected(imageUri: Uri) {
        val photo = imageUri.toString()
        val activity = owner as StoreActivity
        // An empty URI string only shows a toast.
        if (photo.length > 0) {
            val bVal = activity.type == "Video"
            if (bVal) {
                // A null path ends the pick silently, without finishing the activity.
                val path = StoreActivity.getFilePath(activity, imageUri)
                if (path != null) {
                    activity.finishWithGalleryImage(path)
                }
            } else {
                ViewUtils.invisible(activity.binding.imgSearch)
                // The search icon is hidden, and StoreActivityRunnable type 3 runs one second
                // later.
                Handler(Looper.getMainLooper()).postDelayed(StoreActivityRunnable(activity, 3), 1000L)
                // The output name comes from the current millis, e.g. "1234567890123.jpg", so
                // repeated picks do not overwrite each other.
                val folder = Calendar.getInstance().timeInMillis.toString() + ".jpg"
                val uCrop = ActionHandler.createCropArgs(imageUri, Uri.fromFile(File(activity.cacheDir, folder)))
                val options = Bundle()
                options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
                // A posterWidth of 0 leaves free cropping; otherwise the ratio is width/height to
                // 1, e.g. 1080x1920 gives 0.5625:1.
                if (activity.posterWidth != 0) {
                    ViewUtils.log("Heree Cropping: ${activity.posterWidth} | ${activity.posterHeight}")
                    options.putFloat("com.yalantis.ucrop.AspectRatioX", activity.posterWidth.toFloat() / activity.posterHeight)
                    options.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f)
                }
                options.putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", activity.resources.getColor(R.color.white))
                options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", activity.resources.getColor(R.color.black))
                options.putInt("com.yalantis.ucrop.CropFrameColor", activity.resources.getColor(R.color.black))
                (uCrop.secondary as Bundle).putAll(options)
                val intent = uCrop.toIntentWithExtras(activity)
                val extras = intent.extras
                uCrop.secondary = extras

                val cropFragment = UCropFragment()
                cropFragment.arguments = extras
                activity.cropFragment = cropFragment

                val beginTransaction = activity.supportFragmentManager.beginTransaction()
                beginTransaction.add(R.id.fragmentContainer, activity.cropFragment!!, "UCropFragment")
                // commitAllowingStateLoss lets the add proceed even after the activity saved its
                // state.
                beginTransaction.commitAllowingStateLoss()

                activity.binding.bottomLayout!!.visibility = View.VISIBLE
                activity.binding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.binding.titleText.text = "Crop Image"
            }
        } else {
            Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onItemClick(folderIndex: Int, selectedData: Any?) {
        val image = selectedData as Folder?
        val folderIndexValue = folderIndex
        val activity = owner as GalleryFragment
        Utils.logInt(folderIndexValue, "onItemClick: ", activity.className)
        
        // A null folder throws here; submitList replaces the adapter's content with that folder's
        // images.
        activity.imageAdapter?.submitList(image!!.images)
    }
}
