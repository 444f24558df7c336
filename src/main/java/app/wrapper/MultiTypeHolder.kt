/*
 * Dispatches callbacks from permission requests, category search, ads, progress reporting and
 * several dialogs by casting the shared target to whatever host each callback expects, such as an
 * activity, a fragment, another listener or a deferred function. The same object can also work as
 * a big-endian reader over a RandomAccessFile, which readFontFamilyName uses to pull a family name
 * from a font file. Shared static state is DimensionUtils.lastProgress, AppBus.isActivityOpen and
 * AdsDialogState.dialog. readFontFamilyName replaces target with the opened file, so the read
 * helpers need it to run first.
 */
package app.wrapper

import app.ui.callbacks2.StoriesActionLambda
import binding.ImageBindingAdapter
import adcallbacks.AdCallback
import ads.AdsDialogState
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import layouts.StoriesContentBinding
import app.dialog.LockDialogListener
import app.dispatch2.DispatchFunction
import java.io.IOException
import java.io.RandomAccessFile
import com.qw.soul.permission.bean.Permission
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener as PermissionCallback
import progress.ProgressListener
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import app.util2.openSubscriptionScreen
import search.SearchListener
import bus.AppBus
import toast.ToastHelper
import utils.DimensionUtils
import app.dialog.DismissListener

/**
 * A callback only works when target has the type that callback casts to. Any other target makes
 * the cast throw ClassCastException.
 */
class MultiTypeHolder :
    PermissionCallback,
    SearchListener,
    AdCallback,
    ProgressListener,
    DismissListener,
    LockDialogListener {

    /**
     * Only onDismiss reads this field, and the value 10 turns that callback into a no-op.
     */
    @JvmField
    val type: Int

    /**
     * This is mutable because readFontFamilyName overwrites it with the file it opens. After that
     * call it still holds the closed file.
     */
    @JvmField
    var target: Any? = null

    constructor(type: Int, extra: Any?, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * This gives the same result as the three-argument constructor, with the arguments in the
     * opposite order.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * The target becomes the app's private SharedPreferences, opened under the app_name string,
     * with type fixed at 18.
     */
    constructor(context: Context) {
        type = 18
        target = context.getSharedPreferences(context.getString(StringIds.app_name), Context.MODE_PRIVATE)
    }

    private fun noop() {}

    /**
     * The mask keeps the result in 0..255. The -1 that read() returns at end of file becomes 255.
     */
    @Throws(IOException::class)
    fun readUnsignedByte(): Int {
        return (target as RandomAccessFile).read() and 255
    }

    /**
     * Kotlin evaluates operands left to right, so the first byte lands in the top 8 bits. For
     * example, bytes 00 01 00 00 give 0x00010000.
     */
    @Throws(IOException::class)
    fun readInt(): Int {
        return readUnsignedByte() shl 24 or
                (readUnsignedByte() shl 16) or
                (readUnsignedByte() shl 8) or
                readUnsignedByte()
    }

    @Throws(IOException::class)
    fun readUnsignedShortBE(): Int {
        // For example, bytes 0x01 0x2C give 256 + 44 = 300.
        return readUnsignedByte() shl 8 or readUnsignedByte()
    }

    override fun onProClick(customLockDialog: CustomLockDialog) {
        customLockDialog.dismiss()
        openSubscriptionScreen(target as StoriesActivity)
    }

    /**
     * Locks and redraws the paint view, then finishes the activity on both paths. The ActivityOpen
     * flag is cleared only when AppBus reports no open activity.
     */
    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
        (target as PaintMainActivity).let {
            val paintView = it.binding.paintView
            paintView.isLocked = true
            paintView.invalidate()
            if (!AppBus.isActivityOpen) {
                try {
                    val editor =
                        it.getSharedPreferences("MySetting", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("ActivityOpen", false)
                    // commit writes synchronously, so the flag is stored before finish() runs. Any
                    // exception is swallowed.
                    editor.commit()
                } catch (e: Exception) {
                    e.message
                }
                it.finish()
                return
            }
            it.finish()
        }
    }

    /**
     * Queries are ignored until the category list has loaded. An empty query rebuilds the full
     * list, and any other query is filtered through the view model.
     */
    override fun onSearchQuery(query: String?) {
        (target as MoreCategoryActivity).let {
            if (!it.hasLoaded) {
                return
            }
            // A null query throws NullPointerException here, outside the try block, so that error
            // is not swallowed.
            query!!
            try {
                if (query == "") {
                    it.initCategoryList()
                } else {
                    it.viewModel!!.filterCategories(it, query)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * When isCancelled is set, the action opens only if a connected wifi or mobile network exists,
     * and otherwise a toast is shown. When it is not set, the action button is re-enabled and an
     * internet toast is shown.
     */
    override fun onAdsClick(customLockDialog: CustomLockDialog) {
        customLockDialog.dismiss()
        (target as StoriesActivity).let {
            if (it.isCancelled) {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (manager.activeNetworkInfo != null) {
                    val activeNetworkInfo = manager.activeNetworkInfo!!
                    // For wifi the result is just isConnected. For any other type, both mobile and
                    // isConnected must hold, so an ethernet connection falls through to the toast.
                    if (if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                            activeNetworkInfo.isConnected
                        } else activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE &&
                                activeNetworkInfo.isConnected
                    ) {
                        ImageBindingAdapter.openWith(it, StoriesActionLambda(it, 4))
                        return
                    }
                }
                ToastHelper.show(
                    it,
                    it.getString(
                        StringIds.no_internet_connection_found_ncheck_your_connection
                    )
                )
                return
            }
            (it.binding.contentLayout as StoriesContentBinding).actionButton.isEnabled = true
            Toast.makeText(
                it.getAppContext(),
                it.getString(StringIds.please_check_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Runs the deferred action once the ad closes.
     */
    override fun onAdDismissed() {
        (target as DispatchFunction).invoke()
        Log.d("AdsConstants", "onAdFailedToShow: =============>>>>   onAdDismissedFullScreenContent")
    }

    /**
     * Shows the internet toast only when the category list has not loaded yet.
     */
    override fun onSuggestionsUnavailable(query: String?) {
        (target as MoreCategoryActivity).let {
            if (!it.hasLoaded) {
                ToastHelper.show(
                    it,
                    it.getString(StringIds.please_connect_internet)
                )
            } else {
                query == "No Suggestions"
            }
            return
        }
    }

    /**
     * The fraction is scaled to a whole percent and then forwarded. For example, 0.425 becomes 42
     * and is passed on as 42.0.
     */
    override fun onProgressChanged(percentage: Float) {
        val i = (percentage * 100.0f).toInt()
        // Only report progress within 1..100 that does not go backwards
        if (i <= 0 || i > 100 || DimensionUtils.lastProgress > i) {
            return
        }
        DimensionUtils.lastProgress = i
        (target as ProgressListener).onProgressChanged(i.toFloat())
    }

    override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    /**
     * The return inside the try block exits the whole method when the fragment is detached, so the
     * rationale is not shown then.
     */
    override fun onPermissionDenied(refusedPermissions: Array<Permission>) {
        (target as MainEditOptionFragment).let {
            try {
                if (!it.isAdded) {
                    return
                }
                val edit =
                    it.requireActivity().getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                        .edit()
                edit.putBoolean("ActivityOpen", false)
                edit.commit()
            } catch (e: Exception) {
            }
            MainEditOptionFragment.showPermissionRationale(it)
        }
    }

    /**
     * Re-enables the stories action button, which onAdsClick leaves as is when isCancelled is set.
     */
    override fun onDismiss() {
        if (type == 10) {
            return
        }
        ((target as StoriesActivity).binding.contentLayout as StoriesContentBinding).actionButton.isEnabled = true
    }

    /**
     * The listener is told first, and then the shared counter is reset so the next run can report
     * from 1 again.
     */
    override fun onFailure() {
        (target as ProgressListener).onFailure()
        DimensionUtils.lastProgress = 0
    }

    /**
     * This uses the same order as onFailure: forward first, then reset lastProgress to 0.
     */
    override fun onSuccess() {
        (target as ProgressListener).onSuccess()
        DimensionUtils.lastProgress = 0
    }

    /**
     * The Backgrounds section opens only if the host activity is not finishing and the fragment's
     * attached context is a StoriesActivity.
     */
    override fun onAllPermissionOk(allPermissions: Array<Permission>) {
        (target as MainEditOptionFragment).let {
            try {
                if (!it.isAdded) {
                    return
                }
                val edit =
                    it.requireActivity().getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                        .edit()
                edit.putBoolean("ActivityOpen", false)
                edit.commit()
            } catch (e: Exception) {
            }
            if (!it.requireActivity().isFinishing) {
                val context = it.attachedContext
                if (context is StoriesActivity) {
                    StoriesActivity.openSection(context, "Backgrounds", false, 6)
                }
            }
        }
    }

    override fun onAdImpression() {
        Log.d("AdsConstants", "onAdFailedToShow: =============>>>>   onAdImpressionDelayed")
    }

    /**
     * The shared dialog is dismissed and cleared if it exists. The deferred action then runs in
     * every case, even when dismiss throws.
     */
    override fun dismissAdDialog() {
        Log.d("AdsConstants", "onAdFailedToShow: =============>>>>   onAdFailedToShow")
        try {
            if (AdsDialogState.dialog != null) {
                Log.e("AdsConstants", "dismiss:  not null 1")
                AdsDialogState.dialog?.dismiss()
                AdsDialogState.dialog = null
            } else {
                Log.e("AdsConstants", "dismiss:  is null")
            }
        } catch (e: Exception) {
            Log.e("AdsConstants", "dismiss:  not null catsh 1")
        }
        (target as DispatchFunction).invoke()
    }

    /**
     * Reads the name record with name ID 4 for the Macintosh platform from a
     * TrueType/OpenType font file, or returns null if none is found.
     */
    fun readFontFamilyName(filePath: String): String? {
        try {
            // Every read helper below casts target, so target has to be set to the opened file
            // first.
            target = RandomAccessFile(filePath, "r")
            // 'true' or 0x00010000 as the sfnt version.
            val version: Int = readInt()
            if (version != 0x74727565 && version != 0x00010000) return null

            // The table directory follows the 12-byte header. Each entry is 16 bytes: tag,
            // checksum, offset and length.
            val numTables: Int = readUnsignedShortBE()

            readUnsignedShortBE() // Skip search range.
            readUnsignedShortBE() // Skip entry selector.
            readUnsignedShortBE() // Skip range shift.

            for (i in 0 until numTables) {
                val table = readInt()
                readInt() // Skip checkSum.
                val offset = readInt()
                val length = readInt()
                // 'name' table.
                if (table == 0x6E616D65) {
                    val nameTableData = ByteArray(length)

                    (target as RandomAccessFile).seek(offset.toLong())
                    // A short read is treated like any other IOException: it is caught and the
                    // method returns null.
                    if ((target as RandomAccessFile).read(nameTableData) != length)
                        throw IOException()

                    // Number of name records.
                    val count: Int = readUnsignedShortAt(2, nameTableData)
                    // Offset to the string storage area.
                    val storageArea: Int = readUnsignedShortAt(4, nameTableData)

                    // Name records are 12 bytes each and begin at byte 6, after the header fields.
                    // That is why the fields sit at position + 6 (platform), +12 (name ID), +14
                    // (length) and +16 (offset). For record 1, position is 12, so the platform is
                    // read at 18 and the offset at 28.
                    for (record in 0 until count) {
                        var position = record * 12
                        val platformId: Int = readUnsignedShortAt(position + 6, nameTableData)
                        if (readUnsignedShortAt(position + 12, nameTableData) == 4 && platformId == 1) {
                            val nameLength: Int = readUnsignedShortAt(position + 14, nameTableData)
                            position += 16
                            val nameOffset: Int = readUnsignedShortAt(position, nameTableData) + storageArea
                            // The string is accepted only if its range fits inside the loaded
                            // table. The bytes are decoded with Kotlin's default UTF-8.
                            if (nameOffset >= 0 && nameOffset + nameLength < length) {
                                return String(nameTableData, nameOffset, nameLength)
                            }
                        }
                    }
                }
            }
        } catch (ignored: IOException) {
        } finally {
            // The finally block runs on the early return too, so the file is closed on every path
            // once it has been opened.
            try {
                (target as? RandomAccessFile)?.close()
            } catch (ignored: IOException) {
            }
        }

        return null
    }

    companion object {
        @JvmStatic
        fun readUnsignedShortAt(
            index: Int,
            bytes: ByteArray
        ): Int {
            // Both bytes are masked before shifting, so a high byte such as 0xFF gives 0xFF00 and
            // not a negative value. An index past the array end throws
            // ArrayIndexOutOfBoundsException, which readFontFamilyName does not catch.
            return bytes[index].toInt() and 255 shl 8 or
                    (bytes[index + 1].toInt() and 255)
        }
    }
}
