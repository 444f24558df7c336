/*
 * Handles the two buttons of the QR code screen: kind 0 only goes back, and any other kind turns
 * the trimmed text of the input field into a bitmap, saves it as a PNG in AppState.outputDir and
 * hands that path to the hosting activity. The type of host decides the next step. A StoreActivity
 * finishes with the path, while a StoriesActivity or VideoStoryActivity adds it and then goes
 * back. Blank input only shows a toast.
 */
package app.creation.callbacks

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import app.ui.callbacks2.AppState
import logging.LogHelper
import app.util.QrCodeGenerator
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import toast.ToastHelper
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.fragments.QrCodeFragment
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Calendar

class QrCodeClickListener(val fragment: QrCodeFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.requireActivity().onBackPressed()
            }

            else -> {
                // Whitespace-only text counts as empty, so "  " reaches the toast below and no
                // file is written.
                if (fragment.binding.qrInput.text.toString().trim().isNotEmpty()) {
                    val contact = fragment.binding.qrInput.text.toString().trim()
                    val abc = QrCodeGenerator(contact)
                    abc.color = fragment.color
                    abc.mode = 0
                    try {

                        val bitmap: Bitmap? = abc.generate()
                        // The name is built from the current time in milliseconds, as
                        // qr_<millis>.png, so saves made in different milliseconds get different
                        // files.
                        val randomNumber = Calendar.getInstance().getTimeInMillis()
                        val disName = "qr_$randomNumber.png"
                        var fOutputStream: FileOutputStream? = null

                        try {
                            val file = File(AppState.outputDir, disName)
                            fOutputStream = FileOutputStream(file)

                            // A null bitmap from generate() makes this throw; the outer catch logs
                            // it and nothing is handed to the activity.
                            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream)

                            fOutputStream.flush()
                            fOutputStream.close()
                        } catch (e: FileNotFoundException) {
                            Log.d("TAG", "onClickError: " + e.message)
                            // Returning here skips the category change and all navigation; other
                            // I/O failures fall through to the outer catch instead.
                            return
                        } finally {
                            fOutputStream?.close()
                        }
                        AppState.category = "Graphics"
                        // The flag passed on is true only when AppState.editMode equals "replace".
                        // Any host other than the two checked here is cast to VideoStoryActivity,
                        // and a failed cast is caught and logged below.
                        if (fragment.requireActivity() is StoreActivity) {
                            (fragment.requireActivity() as StoreActivity).finishWithGalleryImage(AppState.outputDir + "/" + disName)
                        } else if (fragment.requireActivity() is StoriesActivity) {
                            val storiesActivity = fragment.requireActivity() as StoriesActivity
                            storiesActivity.restoreDraftPath(
                                AppState.outputDir + "/" + disName,
                                AppState.editMode == "replace"
                            )
                            fragment.requireActivity().onBackPressed()
                        } else {
                            (fragment.requireActivity() as VideoStoryActivity).addImageSticker(
                                AppState.outputDir + "/" + disName,
                                AppState.editMode == "replace"
                            )
                            fragment.requireActivity().onBackPressed()
                        }
                    } catch (e: Exception) {
                        LogHelper.error("bindView: ", e.message, fragment.className)
                    }

                } else {
                    ToastHelper.show(fragment, fragment.getString(StringIds.please_enter_text))
                }
            }
        }
    }
}
