// Library code moved verbatim from src/main/java/app/delegate/MultiRoleDelegate.kt, below its class header as it stood (third-party internals; the app does not reach them)
import jobs.JobFactory
import calls.CallFuture
import calls.TaskCallable
import recycler.ItemLayoutParams
import recycler.ObservableAdapter
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase
import com.google.android.gms.internal.ads.zzdel
import encoding.EncodeOptions
import engine.EngineTask
import engine.JobListener
import buffers.BufferPool
import `j$`.util.concurrent.ConcurrentHashMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import compat.CompatDelegate
import compat.PanelState
import app.ui.callbacks.EndOfStreamException
import org.json.JSONException
import org.json.JSONObject
import menu.MenuGroup
import app.custombinding.MultiHolder
import app.bridge.DelegateHolder
import app.ui.util.Utils
import sqlite.Connection
import sqlitehelper.DatabaseOpenHelper
import sqlitedriver.DriverConnection
import downloads.DownloadDbHelper
import downloads.DownloadModel
import settings.CrashSettings
import settings.SettingsTransform
import handlers.KindHandler
import providers.KindProvider
import executors.TaskExecutor
import errors.ServiceException
import tokens.TokenRefresher
import refresh.RefreshOwner
import admodel.AdPayload
import adoverlay.AdOverlay
import serial.TypeDescriptor
import schema.SchemaKey
import calls.Executable
import recycler.BoundsCallback
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.internal.ads.zzcgu
import com.google.android.gms.internal.ads.zzgcx
import com.google.android.gms.tasks.OnFailureListener
import encoding.FileEncoder
import app.ui.callbacks.ByteReader
import menu.MenuCallback
import sqlite.ConnectionDriver
import pools.PoolFactory
import delegates.DelegateRole
import downloads.DownloadDatabase

class MultiRoleDelegate : Executable, zzcgu, PermissionsListener, OnFailureListener, zzgcx, ResponseCallback,
    BoundsCallback, ConnectionDriver, e_2, PoolFactory, DelegateRole, FileEncoder, MenuCallback, DownloadDatabase,
    ByteReader {

    companion object {
        @JvmField
        var instance: MultiRoleDelegate? = null

        @JvmField
        var cachedInstance: MultiRoleDelegate? = null

        @JvmStatic
        fun getInstance(): MultiRoleDelegate {
            if (instance == null) {
                synchronized(MultiRoleDelegate::class.java) {
                    if (instance == null) {
                        instance = MultiRoleDelegate(0)
                    }
                }
            }
            return instance!!
        }

    }

            19 -> {
                val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
                target = metaData ?: Bundle.EMPTY
            }
            26 -> target = DownloadDbHelper(context, "prdownloader.db", null, 1).writableDatabase

    private lateinit var target: Any

    constructor(kind: Int) {
        when (kind) {
            29 -> target = ConcurrentHashMap<Any, Any>(16)
            else -> target = DelegateState()
        }
    }

    constructor(openHelper: DatabaseOpenHelper) {
        target = openHelper
    }

    constructor(workDatabase: WorkDatabase) {
        target = workDatabase
    }

    fun getFirebaseSessionsEnabled(): Boolean? {
        val bundle = target as Bundle

        if (bundle.containsKey("firebase_sessions_enabled")) {
            return bundle.getBoolean("firebase_sessions_enabled")
        }

        return null
    }

    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        (target as ObservableAdapter).adapter.notifyItemRangeInserted(positionStart, itemCount)

    }

    fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        (target as ObservableAdapter).adapter.notifyItemRangeRemoved(positionStart, itemCount)
    }

    @Throws(JSONException::class)
    fun parseSettings(settingsJson: JSONObject): CrashSettings {
        val settingsVersion = settingsJson.getInt("settings_version")

        val settingsJsonTransform: SettingsTransform = when (settingsVersion) {
            3 -> KindProvider(14)
            else -> {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " +
                        settingsVersion + ". Using default settings values.", null)
                KindHandler(14)
            }
        }

        return settingsJsonTransform.parse(target as KindProvider, settingsJson)
    }

    override fun createSessionsComponent(): Any {
        val components = target as JobFactory
        return EngineTask(components.diskCacheExecutor as TaskExecutor, components.sourceExecutor as TaskExecutor,
            components.sourceUnlimitedExecutor as TaskExecutor, components.animationExecutor as TaskExecutor,
            components.jobListener as JobListener, components.resourceListener as JobListener
            , components.pool as MultiHolder)
    }

    override fun writeStreamToFile(data: Any?, file: File, options: EncodeOptions): Boolean {
        var result = false
        val currentData = data as InputStream
        var fos: OutputStream? = null
        val byteArray = (target as BufferPool).get(65536, ByteArray::class.java) as ByteArray

        try {
            fos = FileOutputStream(file)
            var read: Int
            while ((currentData.read(byteArray).also { read = it }) != -1) {

                fos.write(byteArray, 0, read)
            }
            fos.close()
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
            }
            (target as BufferPool).put(byteArray)
        }

        return result
    }

    override fun updateMenuItemSelection(menuItem: MenuGroup, isChecked: Boolean) {

        var item: MenuGroup = menuItem
        val groupMenuItem = menuItem.root()
        val shouldBeChecked = groupMenuItem !== menuItem
        if (shouldBeChecked) {
            item = groupMenuItem
        }

        val menuItemImpl = (target as CompatDelegate).panels
        val count: Int = menuItemImpl?.size ?: 0
        var panel: PanelState? = null
        for (i in 0 until count) {
            val currentPanel = menuItemImpl?.get(i)
            if (currentPanel != null && currentPanel.menu === item) {
                panel = currentPanel
                break
            }
        }

        if (panel != null) {
            if (shouldBeChecked) {

                (target as CompatDelegate).callOnPanelClosed(panel.featureId, panel, groupMenuItem)

                (target as CompatDelegate).closePanel(panel, true)
            } else {
                (target as CompatDelegate).closePanel(panel, isChecked)
            }
        }
    }

    override fun getAllDownloads(): List<DownloadModel> {
        val downloadList = mutableListOf<DownloadModel>()
        // 30 days
        val timeInMillis = 2592000 * 1000L

        var cursor: Cursor? = null

        try {
            cursor = (target as SQLiteDatabase).rawQuery(
                "SELECT * FROM prdownloader WHERE last_modified_at <= " + (System.currentTimeMillis() - timeInMillis), null
            )

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val obj = DownloadModel()
                    obj.id = cursor.getInt(cursor.getColumnIndex("id"))
                    obj.url = cursor.getString(cursor.getColumnIndex("url"))
                    obj.eTag = cursor.getString(cursor.getColumnIndex("etag"))
                    obj.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"))
                    obj.fileName = cursor.getString(cursor.getColumnIndex("file_name"))
                    obj.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"))
                    obj.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded_bytes"))
                    obj.lastModifiedAt = cursor.getLong(cursor.getColumnIndex("last_modified_at"))
                    downloadList.add(obj)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return downloadList

    }

    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return androidx.recyclerview.widget.a.F(view) - layoutParams.topMargin
    }

    override fun getItemCount(): Int {
        return (target as androidx.recyclerview.widget.a).K()
    }

    override fun readUnsignedShort(): Int {
        val b1 = readUnsignedByte().toInt()
        val b2 = readUnsignedByte().toInt()

        return (b1 shl 8) or (b2 shl 0)
    }

    override fun createOutputFile(fileName: String): Connection {
        return DriverConnection((target as DatabaseOpenHelper).openWritable())
    }

    override fun updateDownloadProgress(id: Int, downloadedBytes: Long, lastModifiedAt: Long) {
        try {
            val values = ContentValues()
            values.put("downloaded_bytes", downloadedBytes)
            values.put("last_modified_at", lastModifiedAt)

            (target as SQLiteDatabase).update(
                "prdownloader",
                values,
                "id = ? ", arrayOf(id.toString())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getType(): Type {
        return target as Type
    }

    override fun createFlowCollector(collector: TaskCallable): Any {
        val flowCollector = CallFuture(collector)
        collector.enqueue(DelegateHolder(flowCollector))
        return flowCollector

    }

    override fun getRemainingSpace(): Int {
        val layoutManager = target as androidx.recyclerview.widget.a
        return layoutManager.o - layoutManager.H()
    }

    override fun onFailure(e: Exception) {
        if (e is ServiceException) {
            val logger = TokenRefresher.LOGGER

            logger.log("Failure to refresh token; scheduling refresh after failure")
            val tokenRefresher = (target as RefreshOwner).refresher as TokenRefresher
            // doubles the delay up to 960 seconds, anything unexpected restarts at 30
            when (tokenRefresher.delaySeconds.toInt()) {
                30, 60, 120, 240, 480 -> tokenRefresher.delaySeconds = (2 * tokenRefresher.delaySeconds)
                960 -> tokenRefresher.delaySeconds = 960L
                else -> tokenRefresher.delaySeconds = 30L
            }
            tokenRefresher.nextRefreshAt = (System.currentTimeMillis() + 1000 * tokenRefresher.delaySeconds)

            logger.log(
                Utils.concat(
                    tokenRefresher.nextRefreshAt,
                    "Scheduling refresh for "
                )
            )
            tokenRefresher.handler.postDelayed(tokenRefresher.refreshTask, 1000 * tokenRefresher.delaySeconds)
        }
    }

    override fun onOpenSubMenu(subMenu: MenuGroup): Boolean {
        if (subMenu === subMenu.root()) {
            val v = target as CompatDelegate
            if (v.hasActionBar) {
                val cb = v.window.callback
                if (cb != null && !v.destroyed) {
                    cb.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    override fun readUnsignedByte(): Short {
        val b = (target as InputStream).read()
        if (b == -1) {
            throw EndOfStreamException()
        }
        return b.toShort()
    }

    override fun remove(id: Int) {
        try {
            (target as SQLiteDatabase).execSQL("DELETE FROM prdownloader WHERE id = " + id)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    override fun skip(n: Long): Long {
        if (n < 0) {
            return 0
        }
        var toSkip = n
        while (toSkip > 0) {
            val amount = (target as InputStream).skip(toSkip)
            if (amount > 0) {
                toSkip -= amount
            } else {
                if (((target as InputStream).read()) == -1) {
                    break // EOF
                } else {
                    toSkip--
                }
            }
        }
        return n - toSkip
    }

    override fun insertDownload(dl: DownloadModel) {
        try {
            val values = ContentValues()
            values.put("id", dl.id)
            values.put("url", dl.url)
            values.put("etag", dl.eTag)
            values.put("dir_path", dl.dirPath)
            values.put("file_name", dl.fileName)
            values.put("total_bytes", dl.totalBytes)
            values.put("downloaded_bytes", dl.downloadedBytes)
            values.put("last_modified_at", dl.lastModifiedAt)
            (target as SQLiteDatabase).insert("prdownloader", null, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getChildAt(index: Int): View? {
        return (target as androidx.recyclerview.widget.a).v(index)
    }

    override fun readFully(length: Int, buffer: ByteArray): Int {
        var off = 0
        var read = 0
        while (off < length) {
            read = (target as InputStream).read(buffer, off, length - off)
            if (read == -1) {
                // EOS
                break
            }
            off += read
        }
        if (off == 0 && read == -1) {
            throw EndOfStreamException()
        }
        return off
    }

    override fun getBottomDecorationOffset(child: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = child.layoutParams as ItemLayoutParams
        return androidx.recyclerview.widget.a.z(child) + layoutParams.bottomMargin
    }

    @Suppress("UNCHECKED_CAST")
    fun getValue(descriptor: TypeDescriptor, key: SchemaKey): Any? {
        val map = (target as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return map?.get(key)
    }

    override fun queryDownload(id: Int): DownloadModel? {
        var cursor: Cursor? = null
        var download: DownloadModel? = null
        try {
            cursor = (target as SQLiteDatabase).rawQuery(
                 "SELECT * FROM prdownloader WHERE id = " + id, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                download = DownloadModel()
                download.id = id
                download.url = cursor.getString(cursor.getColumnIndex("url"))
                download.eTag = cursor.getString(cursor.getColumnIndex("etag"))
                download.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"))
                download.fileName = cursor.getString(cursor.getColumnIndex("file_name"))
                download.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"))
                download.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded_bytes"))
                download.lastModifiedAt = cursor.getLong(cursor.getColumnIndex("last_modified_at"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return download
    }

    override fun zza(e: Throwable) {
        (target as zzdel).zzb(e.message)
    }

    override fun zzb(t: Any?) {
        (target as zzdel).zza(t as AdPayload?)
    }


    override fun zza(bar: Boolean, int: Int, firstArg: String?,
                     secondArg: String?) {
        val adWebView = (target as AdOverlay).adWebView
        if (adWebView != null) {
            adWebView.zzaa()
        }
    }
}
