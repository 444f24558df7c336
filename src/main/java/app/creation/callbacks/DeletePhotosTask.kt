/*
 * Deletes the fragment's marked items from storage and then reports the result to the fragment on
 * the main thread. Each deletable non-header item is first deleted as a plain file. On Android 11+
 * a failed delete records the path in pendingList and looks up its MediaStore row, so that its
 * content URI can join one system delete request. A deleted file gets a path-bound database
 * statement and a media rescan. After the loop, the fragment's listener gets the list, and then
 * either a delete request is launched or settingsCallback runs; a dismiss task is posted a second
 * later.
 */
package app.creation.callbacks

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase_Impl
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import queries.PathStatementAction
import java.io.File

/**
 * Task to delete selected photos from device storage and database
 * Handles Android 11+ MediaStore deletion requests and legacy file deletion
 */
class DeletePhotosTask(private val fragment: CreationFragment) {

    /**
     * The file, query and database work runs on whatever dispatcher the caller uses; only the
     * listener and UI steps switch to Main.
     */
    suspend operator fun invoke() {
        val uriList = ArrayList<Uri>()
        val db = DatabaseProvider.getDatabase(fragment.mContext)

        // Cleared first so that it holds only paths from this run that still need system consent.
        fragment.pendingList.clear()

        // With null extraItems the loop and listener are skipped, but the UI block still runs;
        // with no URIs that means settingsCallback.
        val items = fragment.extraItems
        if (items != null) {
            for (photo in items) {
                if (photo.isDeletable && !photo.isHeader) { // a date's header is marked with its rows; it has no file
                    val file = File(photo.path!!)
                    // File.delete returns false instead of throwing when the file is missing or
                    // not writable, which is what routes an item to the MediaStore path.
                    var deleted = file.delete()
                    Log.d(fragment.className, "onPositive: ${photo.path} $deleted")

                    // Below Android 11 a failed delete is not retried and falls through to the
                    // database statement and rescan, the same as a success.
                    if (!deleted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        fragment.pendingList.add(file.absolutePath)
                        try {
                            // Choosing the table by path: a path containing ".mp4", e.g.
                            // "/x/clip.mp4", is looked up in the video table, and any other path
                            // in the image table.
                            val projection = if (file.path.contains(".mp4")) arrayOf(MediaStore.Video.Media._ID)
                                           else arrayOf(MediaStore.Images.Media._ID)
                            // The row is matched on the DATA column by absolute path; the image
                            // column constants are used for video queries too.
                            val selection = MediaStore.Images.Media.DATA + " = ?"
                            val contentUri = if (file.path.contains(".mp4")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                             else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            val cursor = fragment.requireContext().contentResolver.query(
                                contentUri, projection, selection, arrayOf(file.absolutePath), null
                            )
                            Log.d(fragment.className, "onPositive: ${cursor?.count}")
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    // Only the first matching row is used.
                                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                                    val deleteUri = ContentUris.withAppendedId(contentUri, id)
                                    try {
                                        // Collected URIs are handed together to one
                                        // createDeleteRequest after the loop.
                                        uriList.add(deleteUri)
                                        Log.d(fragment.className, "onPositive: ")
                                    } catch (e: SecurityException) {
                                        e.printStackTrace()
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            when (e) {
                                                is RecoverableSecurityException -> e
                                                else -> throw e
                                            }
                                        } else {
                                            throw e
                                        }
                                    }
                                } else {
                                    // With no matching row, the path stays in pendingList but no
                                    // URI is queued for it.
                                    Log.d(fragment.className, "deleteImage: adsadsadsadsadsads")
                                }
                                cursor.close()
                            }
                        } catch (e: Exception) {
                            // A query failure is printed and that item is skipped, with no
                            // database change.
                            e.printStackTrace()
                        }
                        // Skips the database statement and rescan for a file that was not deleted,
                        // so its row stays until the system request is answered.
                        continue
                    }

                    val photoDao = db.photoDao()
                    val path = photo.path!!
                    // Run the path-bound statement on the photo database
                    androidx.room.util.performBlocking(photoDao.db as AppDatabase_Impl, false, true, PathStatementAction(path, 4))
                    try {
                        // The rescan of the now missing path lets MediaStore update its entry;
                        // results go to MediaScanListener.
                        MediaScannerConnection.scanFile(
                            fragment.requireContext(),
                            arrayOf(file.absolutePath),
                            null,
                            MediaScanListener()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            withContext(Dispatchers.Main) {
                // The listener gets the whole list, including items that are still waiting for
                // system consent.
                fragment.creationListener.invoke(false, fragment.extraItems!!)
            }
        }

        withContext(Dispatchers.Main) {
            // The delete button is disabled before either outcome below.
            fragment.binding.deleteButton.isClickable = false
            if (!uriList.isNullOrEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val cr = fragment.requireContext().contentResolver
                    val permissionNeededUris = ArrayList<Uri?>()

                    for (uri in uriList) {
                        // URIs that this app already holds write permission for are left out of
                        // the consent request.
                        if (fragment.requireActivity().checkUriPermission(
                                uri, Binder.getCallingPid(), Binder.getCallingUid(),
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissionNeededUris.add(uri)
                        }
                    }

                    val intent = MediaStore.createDeleteRequest(cr, permissionNeededUris)
                    // The user's answer comes back to the fragment with settingsRequestCode.
                    fragment.startIntentSenderForResult(intent.intentSender, fragment.settingsRequestCode, null, 0, 0, 0, null)
                }
            } else {
                // Nothing needs user consent, so the fragment's follow-up runs at once.
                fragment.settingsCallback?.invoke()
            }

            // CreationDismissTask type 1 runs after 1000 ms in both branches.
            Handler(Looper.getMainLooper()).postDelayed(CreationDismissTask(fragment, 1), 1000L)
        }
    }
}
