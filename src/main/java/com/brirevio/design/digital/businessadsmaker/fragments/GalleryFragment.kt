/*
 * Shows the device gallery as a horizontal album strip above a four-column image grid, and lets
 * the user take a photo that is saved as a JPEG under Pictures. initView wires both adapters,
 * shows the companion's cached lists if albums are already loaded, then runs an ActionRunnable on
 * the UI thread. openCamera gates the camera on version-specific storage or media permissions and
 * otherwise requests them with code 1003. onRequestPermissionsResult calls openCamera again on
 * full grant or shows a dialog, and onActivityResult writes the camera thumbnail through
 * MediaStore on Android Q and above, or straight to a file below that.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.ActionRunnable
import app.core.dispatch.ViewUtils
import app.creation.callbacks.GalleryPickHandler
import listeners.PermissionClickListener
import app.gallery.adapter.AlbumAdapter
import app.gallery.adapter.ImageAdapter
import app.ui.callbacks2.LockDialogHandler
import bindings.NativeAdBinding
import com.brirevio.design.digital.businessadsmaker.gallery.model.Folder
import com.brirevio.design.digital.businessadsmaker.gallery.model.Image
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import androidx.appcompat.app.AlertDialog.Builder
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class GalleryFragment : BaseFragment() {
    /**
     * Created in initView; nullable until then, so code that runs earlier sees null.
     */
    var imageAdapter: ImageAdapter? = null
    var albumAdapter: AlbumAdapter? = null
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NativeAdBinding

    override fun initView(view: View) {
        (binding.rvImage as RecyclerView).setLayoutManager(
            GridLayoutManager(
                mContext,
                4)
        )
        // Taps and other item events from the grid go to a LockDialogHandler wrapping this
        // fragment.
        imageAdapter = ImageAdapter(LockDialogHandler(this))
        (binding.rvImage as RecyclerView).setAdapter(imageAdapter)


        (binding.rvAlbum as RecyclerView).setLayoutManager(LinearLayoutManager(requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false))
        // Album events go to a GalleryPickHandler wrapping this fragment.
        albumAdapter = AlbumAdapter(GalleryPickHandler(this))
        (binding.rvAlbum as RecyclerView).setAdapter(albumAdapter)
        // The loader is shown first and hidden here only when cached albums exist; with an empty
        // album list it stays shown after this method returns.
        ViewUtils.showLoader(binding.progressBar)
        // albumList lives in the companion and is never null, so this check is only about size;
        // lists loaded by an earlier instance are reused without reloading.
        if (albumList != null && albumList!!.size > 0) {
            albumAdapter!!.submitList(albumList)
            imageAdapter!!.submitList(imageList)
            ViewUtils.hideLoader(binding.progressBar)
        }
        Log.d(className, "loadImage: ")
        // runOnUiThread runs the action at once when already on the UI thread, otherwise it posts
        // it to that thread.
        requireActivity().runOnUiThread(ActionRunnable(this, 4))
    }
    /**
     * On API 33+ the gate is READ_MEDIA_IMAGES; below that, both external storage read and write
     * are required. When the gate fails, the gate permissions and CAMERA are requested with code
     * 1003, and the answer
     * arrives in onRequestPermissionsResult.
     */
    fun openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
            ) {
                // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap in the
                // result extras, which onActivityResult reads under the "data" key.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
            } else {
                // Fragment.requestPermissions delivers the answer to this fragment's
                // onRequestPermissionsResult with code 1003.
                requestPermissions(arrayOf<String>(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA), 1003)
            }

        } else if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
        } else {
            requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA), 1003)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled captures fall through with no effect.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // Reads the thumbnail Bitmap the camera app placed under the "data" extra.
            val imageBitmap = data?.extras?.get("data") as Bitmap
            val baos = ByteArrayOutputStream()
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val file =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "kriadlCapture")
            Log.d(className, "saveImage: " + file.absolutePath)
            // Creates the capture folder under Pictures, the same directory the pre-Q branch
            // writes into, so the FileOutputStream there does not fail on a missing folder.
            if (!file.exists()) {
                file.mkdirs()
            }
            // File names come from the current time in milliseconds, e.g. a clock value of 1234
            // gives 1234.jpg, so captures made in different milliseconds do not collide.
            val name = "" + System.currentTimeMillis() + ".jpg"
            val relativePath: String = Environment.DIRECTORY_PICTURES + "/kriadlCapture"
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            var imageUri: Uri? = null
            var fos: OutputStream? = null
            // On Android Q and above, a MediaStore row is inserted with name, MIME type and
            // relative path, and its stream is opened; if insert returns null, fos stays null and
            // nothing is written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                val r = requireActivity().contentResolver
                imageUri = requireActivity().contentResolver.insert(collection, values)
                if (imageUri != null) {
                    fos = r.openOutputStream(imageUri)
                }
            } else {
                // Below Q the JPEG is written straight to the public Pictures path, which depends
                // on the WRITE_EXTERNAL_STORAGE permission openCamera asks for on those versions.
                val imagesDir: String =
                    Environment.getExternalStoragePublicDirectory(relativePath).absolutePath
                fos = FileOutputStream(File(imagesDir, name))
            }
            var path: String? = null
            if (fos != null) {
                // use closes the stream even when compress throws, releasing the MediaStore or
                // file handle.
                fos.use { it1 ->
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG,
                        100,
                        it1)
                }
                path = relativePath + "/" + name
            }
            path = Environment.getExternalStorageDirectory()
                .absolutePath + File.separator + relativePath + name
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        if (requestCode == 1003) {
            Log.d(className, "onRequestPermissionsResult: ")
            // An empty result array, which arrives when the request is interrupted, counts as a
            // denial, as does any single denied permission in the batch.
            if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                // For CAMERA, a false rationale check after a denial is the case where asking
                // again would show no system prompt, so a custom dialog explains the need;
                // mActivity must be non-null here.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity!!,
                        Manifest.permission.CAMERA)
                ) {

                    Log.d(className, "onRequestPermissionsResult: ")


                    val builder = Builder(
                        mContext)
                    builder.setMessage(getString(
                        StringIds.camera_permission_required_to_capture_image_from_camera))
                    builder.setNegativeButton(getString(StringIds.cancel),
                        PermissionClickListener(this, 0))
                    // The two buttons share PermissionClickListener with this fragment, told apart
                    // by codes 0 (cancel) and 1 (OK).
                    builder.setPositiveButton("OK", PermissionClickListener(this, 1))
                    builder.show()


                } else {
                    Log.d(className, "onRequestPermissionsResult: else ")
                }
            } else {
                // On full grant openCamera runs again; its checks now pass, so the capture intent
                // is launched.
                openCamera()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    companion object {
        /**
         * Companion lists outlive any one fragment instance and are shared by all of them for the
         * life of the process.
         */
        val imageList= ArrayList<Image>()
        val albumList= ArrayList<Folder>()
        /**
         * Request code matched in onActivityResult to recognize the camera result.
         */
        private const val REQUEST_IMAGE_CAPTURE = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(LayoutIds.fragment_gallery, container, false)
        // Same lookup chain as other fragments: viewId records each id so the final exception
        // names the first missing view.
        var viewId: Int = ViewIds.imageView9
        val imageView9 = view.findViewById<ImageView>(viewId)
        if (imageView9 != null) {
            viewId = ViewIds.no_data_found
            val noDataFound = view.findViewById<TextView>(viewId)
            if (noDataFound != null) {
                viewId = ViewIds.progressBar8
                val progressBar8 = view.findViewById<ProgressBar>(viewId)
                if (progressBar8 != null) {
                    viewId = ViewIds.rv_album
                    val rvAlbum = view.findViewById<RecyclerView>(viewId)
                    if (rvAlbum != null) {
                        viewId = ViewIds.rv_image
                        val rvImage = view.findViewById<RecyclerView>(viewId)
                        if (rvImage != null) {
                            // The argument order must match the NativeAdBinding constructor; the
                            // root cast requires the layout root to be a ConstraintLayout.
                            binding = NativeAdBinding(
                                view as ConstraintLayout,
                                imageView9,
                                noDataFound,
                                progressBar8,
                                rvAlbum,
                                rvImage,
                                16
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            viewId))
    }

}
