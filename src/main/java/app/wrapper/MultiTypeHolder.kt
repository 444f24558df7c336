package app.wrapper

import app.ui.callbacks2.StoriesActionLambda
import adapters.ImageBindingAdapter
import adcallbacks.AdCallback
import adformat.AdFormat
import adrequest.AdRequestFactory
import ads.AdsDialogState
import android.app.Activity
import android.app.ActivityOptions
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import cache.SingletonCache
import com.google.android.gms.common.api.internal.t_2
import com.google.android.gms.common.internal.u_2
import com.google.android.gms.internal.ads.zzaqf
import com.google.android.gms.internal.ads.zzaqk
import com.google.android.gms.internal.ads.zzcai
import com.google.android.gms.internal.ads.zzgch
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.TaskCompletionSource
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import component.ProviderComponent
import converter.ResponseConverter
import counter.Counter
import databinding.StoriesContentBinding
import app.dialog.LockDialogListener
import app.dispatch2.DispatchFunction
import factory.CombinedFactory
import fontquery.QueryWrapper
import future.ResultFuture
import imageheader.EndOfFileException
import imageheader.Reader
import inject.ValueProvider
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import menu.MenuCallback
import menu.MenuModel
import module.ModuleProvider
import app.ui.binding2.MultiRoleWrapper
import okhttp3.ResponseBody
import options.RequestOptions
import pairs.ValuePair
import permission.Permission
import permissions.PermissionCallback
import progress.ProgressListener
import res.StringIds
import screens.openSubscriptionScreen
import search.SearchListener
import service.ServiceClient
import service.ServiceProxy
import state.AppBus
import taskcallback.TaskCallback
import toast.ToastHelper
import util.DimensionUtils
import visibility.VisibilityListener
import app.dialog.DismissListener
import widget.PresenterCallback

/**
 * Each instance plays one role, chosen by type, and target holds that role's object. Every method
 * casts target to the class it expects, so calling a method meant for another role throws
 * ClassCastException.
 */
class MultiTypeHolder :
    ResponseCallback,
    ResponseConverter,
    zzaqf,
    Counter,
    PermissionCallback,
    zzgch,
    SearchListener,
    AdCallback,
    QueryWrapper,
    ProgressListener,
    t_2,
    PresenterCallback,
    Reader,
    MenuCallback,
    DismissListener,
    LockDialogListener {

    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    constructor(type: Int, extra: Any?, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * The flag is not stored, and target stays null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(task: RequestTask, message: String) {
        type = 1
        target = task
    }

    constructor(context: Context) {
        // Type 18 holds the private preferences file named after the app name string.
        type = 18
        target = context.getSharedPreferences(context.getString(StringIds.app_name), Context.MODE_PRIVATE)
    }

    constructor(type: Int) {
        this.type = type
        // Type 16 gets a map, and every other type gets a counter used by increment().
        target = when (type) {
            16 -> HashMap<Any?, Any?>()
            else -> AtomicLong()
        }
    }

    constructor(headers: io.grpc.okhttp.internal.e_2) {
        type = 21
        val values = headers.a
        // Header strings are stored as an alternating name, value array, which toString() pairs
        // back up.
        target = values.toArray(arrayOfNulls<String>(values.size))
    }

    constructor(context: Context, uri: Uri) {
        type = 14
        // This can return null when no provider matches the uri; close() and queryProvider() both
        // allow for that.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(byteBuffer: ByteBuffer) {
        type = 23
        target = byteBuffer
        // order() changes the buffer that was passed in, so other holders of the same buffer see
        // big-endian order too.
        byteBuffer.order(ByteOrder.BIG_ENDIAN)
    }

    private fun noop() {}

    fun hideView(view: View) {
        // Only an attached view is hidden, but the listener is told 0 either way.
        if (view.parent != null) view.visibility = View.GONE
        (target as VisibilityListener).onVisibilityChanged(0)
    }

    @Throws(IOException::class)
    fun readUnsignedByte(): Int {
        // read() returns -1 at end of file, and the mask turns that into 255, so this method gives
        // callers no end-of-file signal.
        return (target as RandomAccessFile).read() and 255
    }

    @Throws(IOException::class)
    fun readInt(): Int {
        // Big-endian: bytes 00 01 00 00 give 0x00010000, which is 65536.
        return readUnsignedByte() shl 24 or
                (readUnsignedByte() shl 16) or
                (readUnsignedByte() shl 8) or
                readUnsignedByte()
    }

    @Throws(IOException::class)
    fun readUnsignedShortBE(): Int {
        return readUnsignedByte() shl 8 or readUnsignedByte()
    }

    override fun onResponseError(
        message: String?,
        statusCode: Int,
        exception: IOException?,
        body: ByteArray?,
        headers: Map<*, *>?,
    ) {
        (target as RequestTask).onResult(true, statusCode, exception, body)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(client: Any?, result: Any?) {
        // Type 20 goes through the service parcel and completes the task itself. Every other type
        // hands the task to TaskCallback.
        if (type == 20) {
            val serviceClient = client as ServiceClient
            val source = result as TaskCompletionSource<Void?>
            val service = serviceClient.service as ServiceProxy
            val parcel = service.zaa()
            zac.zac(parcel, target as u_2)
            service.zad(1, parcel)
            source.setResult(null)
        } else {
            val fidoClient = client as zzp
            val source = result as TaskCompletionSource<Void?>
            val callback = TaskCallback(source)
            (fidoClient.service as zzs).zzc(callback, target as RequestOptions)
        }
    }

    override fun convert(value: Any?): Any? {
        // A null conversion result becomes Optional.empty() instead of null.
        val body = value as ResponseBody?
        return Optional.ofNullable((target as ResponseConverter).convert(body))
    }

    override fun increment() {
        (target as AtomicLong).getAndAdd(1L)
    }

    override fun close() {
        val contentProviderClient = target as ContentProviderClient?
        contentProviderClient?.release()
    }

    override fun onMenuItemSelected(menu: MenuModel?, menuItem: MenuItem?): Boolean {
        (target as Toolbar).h0
        return false
    }

    override fun onLockDialogDismissed(customLockDialog: CustomLockDialog) {
        customLockDialog.dismiss()
        openSubscriptionScreen(target as StoriesActivity)
    }

    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
        (target as PaintMainActivity).let {
            val paintView = it.binding.paintView
            paintView.isLocked = true
            paintView.invalidate()
            // The activity finishes on both paths; the flag is cleared first only when the bus
            // says no activity is open.
            if (!AppBus.isActivityOpen) {
                try {
                    val editor =
                        it.getSharedPreferences("MySetting", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("ActivityOpen", false)
                    // commit() writes synchronously, so the flag is stored before finish().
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

    @Throws(EndOfFileException::class)
    override fun readUnsignedShort(): Int {
        // readByte already masks each byte to 0..255, so the result is 0..65535. If only one byte
        // is left, that byte is consumed before EndOfFileException is thrown.
        return readByte().toInt() shl 8 or
                readByte().toInt()
    }

    override fun dispatchMenuUpdate(menu: MenuModel?) {
        (target as Toolbar).let { toolbar ->
            val presenter = toolbar.a_3.t
            if (presenter == null || !presenter.isShowingOverflow()) {
                for (provider in toolbar.W.b as CopyOnWriteArrayList<*>) {
                    (provider as androidx.fragment.app.b0_2).a.t(menu)
                }
            }
            toolbar.h0?.onMenuModeChange(menu)
        }
    }

    override fun onSearchQuery(query: String?) {
        (target as MoreCategoryActivity).let {
            // Queries that arrive before loading finishes are ignored.
            if (!it.hasLoaded) {
                return
            }
            query!!
            try {
                // An empty query restores the full list, and any other query filters it. Failures
                // in either path are swallowed.
                if (query == "") {
                    it.initCategoryList()
                } else {
                    it.viewModel!!.filterCategories(it, query)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onConnectivityRetry(customLockDialog: CustomLockDialog) {
        customLockDialog.dismiss()
        (target as StoriesActivity).let {
            // The network is checked only when cancelled. A connected Wi-Fi or mobile network
            // reruns the action; otherwise a toast is shown and the button stays as it is.
            if (it.isCancelled) {
                val manager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (manager.activeNetworkInfo != null) {
                    val activeNetworkInfo = manager.activeNetworkInfo!!
                    if (if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                            activeNetworkInfo.isConnected
                        } else activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE &&
                                activeNetworkInfo.isConnected
                    ) {
                        ImageBindingAdapter.runAction(it, StoriesActionLambda(it, 4))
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

    override fun onAdDismissed() {
        (target as DispatchFunction).invoke()
        Log.d("AdsConstants", "onAdFailedToShow: =============>>>>   onAdDismissedFullScreenContent")
    }

    override fun onSuggestionsUnavailable(query: String?) {
        (target as MoreCategoryActivity).let {
            if (!it.hasLoaded) {
                ToastHelper.show(
                    this,
                    it.getString(StringIds.please_connect_internet)
                )
            } else {
                query == "No Suggestions"
            }
            return
        }
    }

    override fun onProgressChanged(percentage: Float) {
        // For example, 0.5 becomes 50 and 1.0 becomes 100. An equal value is reported again,
        // because only a strictly higher lastProgress blocks it.
        val i = (percentage * 100.0f).toInt()
        // Only report progress within 1..100 that does not go backwards
        if (i <= 0 || i > 100 || DimensionUtils.lastProgress > i) {
            return
        }
        DimensionUtils.lastProgress = i
        (target as ProgressListener).onProgressChanged(i.toFloat())
    }

    override fun onDialogDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onPermissionsRefused(refusedPermissions: Array<Permission>) {
        (target as MainEditOptionFragment).let {
            try {
                // Returning here skips both the preference write and the rationale, because
                // requireActivity() would throw on a detached fragment.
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

    override fun onDismiss() {
        // Type 10 ignores dismissal and leaves the button untouched.
        if (type == 10) {
            return
        }
        ((target as StoriesActivity).binding.contentLayout as StoriesContentBinding).actionButton.isEnabled = true
    }

    override fun onFailure() {
        (target as ProgressListener).onFailure()
        // The shared last value is reset so that the next run can report from the start again.
        DimensionUtils.lastProgress = 0
    }

    override fun onSuccess() {
        (target as ProgressListener).onSuccess()
        DimensionUtils.lastProgress = 0
    }

    override fun queryProvider(
        uri: Uri,
        projection: Array<String>,
        selectionArgs: Array<String>
    ): Cursor? {
        val contentProviderClient = target as ContentProviderClient?
        if (contentProviderClient == null) {
            return null
        }
        try {
            // Each selectionArgs value binds to the single "query = ?" placeholder. A
            // RemoteException gives null, the same as a missing client.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    @Throws(EndOfFileException::class)
    override fun readByte(): Short {
        val byteBuffer = target as ByteBuffer
        if (byteBuffer.remaining() < 1) {
            throw EndOfFileException()
        }
        return (byteBuffer.get().toInt() and 255).toShort()
    }

    fun createProviders(): ProviderComponent {
        // Only a holder built around a MultiRoleWrapper can create providers; any other target
        // fails the cast or the null check.
        val module = target as MultiRoleWrapper?
        if (module == null) {
            throw IllegalStateException(MultiRoleWrapper::class.java.canonicalName + " must be set")
        }
        val component = ProviderComponent()
        // The module providers are built before the factories because each factory takes all
        // three. The first and third are memoized; the second is passed uncached.
        component.firstModuleProvider = SingletonCache.memoize(ModuleProvider(module, 0))
        val thirdModuleProvider = SingletonCache.memoize(ModuleProvider(module, 2))
        component.thirdModuleProvider = thirdModuleProvider
        val secondModuleProvider = ModuleProvider(module, 1)
        component.secondModuleProvider = secondModuleProvider
        val firstModuleProvider = component.firstModuleProvider as ValueProvider
        // The last argument, 0 to 3, is the only difference between the four factories.
        component.thirdFactoryProvider = SingletonCache.memoize(
            CombinedFactory(firstModuleProvider, thirdModuleProvider, secondModuleProvider, 2)
        )
        component.fourthFactoryProvider = SingletonCache.memoize(
            CombinedFactory(
                component.firstModuleProvider as ValueProvider,
                component.thirdModuleProvider as ValueProvider,
                component.secondModuleProvider as ModuleProvider,
                3
            )
        )
        component.firstFactoryProvider = SingletonCache.memoize(
            CombinedFactory(
                component.firstModuleProvider as ValueProvider,
                component.thirdModuleProvider as ValueProvider,
                component.secondModuleProvider as ModuleProvider,
                0
            )
        )
        component.secondFactoryProvider = SingletonCache.memoize(
            CombinedFactory(
                component.firstModuleProvider as ValueProvider,
                component.thirdModuleProvider as ValueProvider,
                component.secondModuleProvider as ModuleProvider,
                1
            )
        )
        return component
    }

    override fun onPermissionsGranted(allPermissions: Array<Permission>) {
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
            // The section opens only for a live activity that is a StoriesActivity.
            if (!it.requireActivity().isFinishing) {
                val context = it.attachedContext
                if (context is StoriesActivity) {
                    StoriesActivity.openSection(context, "Backgrounds", false, 6)
                }
            }
        }
    }

    override fun skip(n: Long): Long {
        val byteBuffer = target as ByteBuffer
        // The step is clamped to the bytes left, so a large n moves to the limit and the actual
        // count is returned. Calling position(int) through Buffer binds to the method Buffer has
        // always declared, not the ByteBuffer override added in Java 9.
        val i = Math.min(byteBuffer.remaining().toLong(), n).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + i)
        return i.toLong()
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        if (type != 21) return super.toString()
        val builder = StringBuilder()
        val strings = target as Array<String?>
        // Any odd trailing element is dropped. ["a","1","b","2"] gives "a: 1\nb: 2\n".
        val count = strings.size / 2
        for (i in 0 until count) {
            var index = i * 2
            var value: String? = null
            builder.append(if (index >= 0 && index < strings.size) strings[index] else null)
            builder.append(": ")
            index++
            if (index >= 0 && index < strings.size) {
                value = strings[index]
            }
            builder.append(value)
            builder.append("\n")
        }
        return builder.toString()
    }

    override fun onAdImpression() {
        Log.d("AdsConstants", "onAdFailedToShow: =============>>>>   onAdImpressionDelayed")
    }

    override fun readInto(maxLength: Int, dest: ByteArray): Int {
        val byteBuffer = target as ByteBuffer
        val minLength = Math.min(maxLength, byteBuffer.remaining())
        // A maxLength of 0 also returns -1, the same result as an exhausted buffer.
        if (minLength == 0) {
            return -1
        }
        byteBuffer.get(dest, 0, minLength)
        return minLength
    }

    override fun dismissAdDialog() {
        Log.d("AdsConstants", "onAdFailedToShow: =============>>>>   onAdFailedToShow")
        // The shared dialog reference is cleared so later calls see null. The callback after the
        // try runs even if dismiss() throws.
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
            // This replaces whatever target held; the helper readers below all read from this
            // file.
            target = RandomAccessFile(filePath, "r")
            // 'true' or 0x00010000 as the sfnt version.
            val version: Int = readInt()
            if (version != 0x74727565 && version != 0x00010000) return null

            val numTables: Int = readUnsignedShortBE()

            readUnsignedShortBE() // Skip search range.
            readUnsignedShortBE() // Skip entry selector.
            readUnsignedShortBE() // Skip range shift.

            // Each table record is 16 bytes: tag, checksum, offset and length.
            for (i in 0 until numTables) {
                val table = readInt()
                readInt() // Skip checkSum.
                val offset = readInt()
                val length = readInt()
                // 'name' table.
                if (table == 0x6E616D65) {
                    val nameTableData = ByteArray(length)

                    (target as RandomAccessFile).seek(offset.toLong())
                    // A short read throws, and the catch below turns that into a null result.
                    if ((target as RandomAccessFile).read(nameTableData) != length)
                        throw IOException()

                    // Number of name records.
                    val count: Int = readUnsignedShortAt(2, nameTableData)
                    // Offset to the string storage area.
                    val storageArea: Int = readUnsignedShortAt(4, nameTableData)

                    for (record in 0 until count) {
                        // Name records begin at byte 6 of the table and are 12 bytes each:
                        // platform, encoding, language, name ID, length, offset. For record 1,
                        // position is 12, so the platform is at 18, the name ID at 24, the length
                        // at 26 and the offset at 28.
                        var position = record * 12
                        val platformId: Int = readUnsignedShortAt(position + 6, nameTableData)
                        if (readUnsignedShortAt(position + 12, nameTableData) == 4 && platformId == 1) {
                            val nameLength: Int = readUnsignedShortAt(position + 14, nameTableData)
                            position += 16
                            val nameOffset: Int = readUnsignedShortAt(position, nameTableData) + storageArea
                            // The string is returned only if it ends before the end of the copied
                            // table; otherwise the next record is tried.
                            if (nameOffset >= 0 && nameOffset + nameLength < length) {
                                return String(nameTableData, nameOffset, nameLength)
                            }
                        }
                    }
                }
            }
        } catch (ignored: IOException) {
        }

        return null
    }

    override fun zza(): ResultFuture {
        val factory = target as AdRequestFactory
        return factory.create(factory.source, null, AdFormat.BANNER.name, null, null, 0, null, Bundle(), null).zzb()
    }

    override fun zza(value: zzaqk?) {
        (target as zzcai).zzd(value)
    }

    companion object {
        @JvmStatic
        fun throwIfNotEmpty(list: List<*>) {
            val iterator = list.iterator()
            // An empty list returns normally; otherwise the first element is reported.
            if (iterator.hasNext()) {
                throw Failures.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun readUnsignedShortAt(
            index: Int,
            bytes: ByteArray
        ): Int {
            // Kotlin infix calls bind left to right, so this is ((b0 and 255) shl 8) or (b1 and
            // 255). Masking stops sign extension: bytes 0x01 0xF4 give 500, not a negative value.
            return bytes[index].toInt() and 255 shl 8 or
                    (bytes[index + 1].toInt() and 255)
        }

        @JvmStatic
        fun withSharedElements(activity: Activity, vararg elements: ValuePair<View, String>): MultiTypeHolder {
            // Shared-element pairs are converted to android.util.Pair for the transition call.
            val pairs = arrayOfNulls<Pair<View, String>>(elements.size)
            for (i in elements.indices) {
                val element = elements[i]
                pairs[i] = Pair.create(element.first as View, element.second as String)
            }
            // The returned holder is type 7 and wraps the transition options.
            return MultiTypeHolder(ActivityOptions.makeSceneTransitionAnimation(activity, *pairs), 7)
        }
    }
}
