/*
 * Loading and display happen in two phases. First, loadMedia runs one MediaStore query on a single
 * background thread, groups the rows into albums and hands them to the main thread. Then
 * showAlbums and showMedia swap a fresh TileAdapter into the same three-column grid. openAlbum is
 * the only screen state, and onBackPressed reads it together with config.mode. In any mode other
 * than the default, the folder step is skipped and all items fill one list, so back closes the
 * picker. A tile click ends in deliver, which looks up the file path and finishes.
 */
package com.brirevio.design.digital.businessadsmaker.vasupicker.activity

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.ImagePickerSettings
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Album
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Media
import com.bumptech.glide.Glide
import java.util.concurrent.Executors
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults

/**
 * The media picker the screens open with an [ImagePickerConfig] (extra "ImagePickerConfig"): it
 * lists the device's pictures (videos when [ImagePickerSettings.videoMode] is on) by folder, then
 * the pictures of the chosen folder; a tap on one returns its file path as "EXTRA_SELECTED_URI"
 * under the config's request code as the result code (the callers test 103). Back from a folder
 * returns to the folders; back from the folders closes the picker with nothing picked.
 */
class ImagePickerActivity : AppCompatActivity() {

    private lateinit var config: ImagePickerConfig
    private lateinit var titleView: TextView
    private lateinit var emptyView: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled once on the main thread when loading ends; empty before that and when nothing could
     * be read.
     */
    private var albums: List<Album> = emptyList()
    /**
     * Non-null exactly while a folder's items are shown: showAlbums clears it and showMedia sets
     * it.
     */
    private var openAlbum: Album? = null
    /**
     * One thread, so queries run one at a time off the main thread; it is shut down in onDestroy.
     */
    private val loader = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)
        // A missing or wrongly typed extra falls back to a default ImagePickerConfig.
        @Suppress("DEPRECATION")
        config = intent.getSerializableExtra("ImagePickerConfig") as? ImagePickerConfig ?: ImagePickerConfig()
        titleView = findViewById(R.id.pickerTitle)
        emptyView = findViewById(R.id.pickerEmpty)
        recyclerView = findViewById(R.id.pickerRecycler)
        // Three columns, matching the width / 3 tile height that TileAdapter computes.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // The toolbar arrow takes the same path as system back, so it also steps from a folder
        // back to the folders.
        findViewById<ImageButton>(R.id.pickerBack).setOnClickListener { onBackPressed() }
        loadMedia()
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdownNow interrupts a query still running and accepts no new tasks.
        loader.shutdownNow()
    }

    override fun onBackPressed() {
        // Only the default mode has a folder level to return to; in the other mode openAlbum is
        // set after loading, yet back still closes.
        if (openAlbum != null && config.mode == ImagePickerDefaults.DEFAULT_MODE) {
            showAlbums()
        } else {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    private fun loadMedia() {
        // Read on the main thread before the task starts, so a later change to the setting does
        // not affect this load.
        val videos = ImagePickerSettings.videoMode
        loader.execute {
            val media = queryMedia(videos)
            // groupBy keeps the query's newest-first order inside each folder, so the first item,
            // used as the thumbnail, is the folder's newest; rows without a folder name group
            // under an empty name. Folders then sort case-insensitively: "camera", "Download",
            // "Screenshots" stay in that order, whereas a plain sort would put the capitals first.
            val grouped = media.groupBy { it.albumName }.map { (name, items) ->
                Album(name, items.first().uri, items)
            }.sortedBy { it.name.toString().lowercase() }
            runOnUiThread {
                // The activity may be closing by the time the query ends; its views are then left
                // alone.
                if (isFinishing) return@runOnUiThread
                albums = grouped
                if (config.mode == ImagePickerDefaults.DEFAULT_MODE) {
                    showAlbums()
                } else {
                    // All items go in one flat list, with the newest item's URI as thumbnail
                    // (Uri.EMPTY when there are none).
                    showMedia(Album(config.imageTitle ?: "", media.firstOrNull()?.uri ?: Uri.EMPTY, media))
                }
            }
        }
    }

    /** The device's pictures or videos, newest first, with the folder each is in. */
    private fun queryMedia(videos: Boolean): List<Media> {
        // Both collections share the MediaColumns names, so one projection and one cursor loop
        // serve pictures and videos.
        val collection = if (videos) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED
        )
        val result = ArrayList<Media>()
        try {
            // A null cursor leaves the list empty; use closes the cursor even if a read throws.
            contentResolver.query(collection, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
                while (cursor.moveToNext()) {
                    // Each row's content URI is the collection URI with its _ID appended, e.g. id
                    // 42 gives a URI ending in /42.
                    val uri = ContentUris.withAppendedId(collection, cursor.getLong(idColumn))
                    result.add(Media(cursor.getString(bucketColumn) ?: "", uri, cursor.getLong(dateColumn), false))
                }
            }
        } catch (e: SecurityException) {
            // no permission to read the media: the list stays empty
        }
        return result
    }

    private fun showAlbums() {
        openAlbum = null
        titleView.text = config.folderTitle ?: ""
        emptyView.visibility = if (albums.isEmpty()) View.VISIBLE else View.GONE
        // The adapter captures albums.size now; the list is replaced whole on each switch, not
        // updated in place.
        recyclerView.adapter = TileAdapter(albums.size, { position, image, label ->
            val album = albums[position]
            Glide.with(image).load(album.thumbnailUri).centerCrop().placeholder(R.drawable.place_holder_photo).into(image)
            // Gives a caption such as "Camera (12)".
            label.text = album.name.toString() + " (" + album.mediaCount + ")"
            label.visibility = View.VISIBLE
        }) { position -> showMedia(albums[position]) }
    }

    private fun showMedia(album: Album) {
        openAlbum = album
        // A title from the config wins over the folder's own name.
        titleView.text = config.imageTitle ?: album.name.toString()
        val items = album.mediaUris
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.adapter = TileAdapter(items.size, { position, image, label ->
            Glide.with(image).load(items[position].uri).centerCrop().placeholder(R.drawable.place_holder_photo).into(image)
            label.visibility = View.GONE
        }) { position -> deliver(items[position]) }
    }

    /** Returns the picked item's file path (its content URI where the path is not known). */
    private fun deliver(media: Media) {
        // The path comes from the DATA column; when that lookup fails or gives null, the content
        // URI string is returned instead.
        val path = filePathOf(media.uri) ?: media.uri.toString()
        // The config's request code is passed as the result code, not RESULT_OK.
        setResult(config.requestCode, Intent().putExtra("EXTRA_SELECTED_URI", path))
        finish()
    }

    private fun filePathOf(uri: Uri): String? {
        return try {
            // Any exception, such as a missing column, yields null, and so does an empty cursor.
            @Suppress("DEPRECATION")
            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** A grid of square tiles, each a picture with an optional caption. */
    private class TileAdapter(
        private val count: Int,
        private val bind: (Int, ImageView, TextView) -> Unit,
        private val onClick: (Int) -> Unit
    ) : RecyclerView.Adapter<TileAdapter.Holder>() {

        class Holder(root: LinearLayout, val image: ImageView, val label: TextView) : RecyclerView.ViewHolder(root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            /**
             * Each image is a third of the grid's width tall, e.g. 1080 px gives 360 px; before
             * layout the width is 0, and the image then wraps its content instead.
             */
            val size = parent.width / 3
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
            val label = TextView(context)
            label.maxLines = 1
            root.addView(image)
            root.addView(label)
            return Holder(root, image, label)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            bind(position, holder.image, holder.label)
            // The position is read at click time, not bind time, so it stays right after items
            // move; NO_POSITION, for a tile being removed, is ignored.
            holder.itemView.setOnClickListener {
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION) onClick(at)
            }
        }

        /**
         * Fixed at construction, since each screen change builds a new adapter.
         */
        override fun getItemCount(): Int = count
    }
}
