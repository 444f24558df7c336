// Library code moved verbatim from src/main/java/app/wrapper/MultiTypeHolder.kt, below its class header as it stood (third-party internals; the app does not reach them)
import adformat.AdFormat
import adrequest.AdRequestFactory
import android.app.Activity
import android.app.ActivityOptions
import android.content.ContentProviderClient
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Pair
import android.view.MenuItem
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
import component.ProviderComponent
import converter.ResponseConverter
import counter.Counter
import factory.CombinedFactory
import fontquery.QueryWrapper
import future.ResultFuture
import imageheader.EndOfFileException
import imageheader.Reader
import inject.ValueProvider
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
import service.ServiceClient
import service.ServiceProxy
import taskcallback.TaskCallback
import widget.PresenterCallback
import visibility.VisibilityListener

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

    /**
     * The flag is not stored, and target stays null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(task: RequestTask, message: String) {
        type = 1
        target = task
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

    override fun zza(): ResultFuture {
        val factory = target as AdRequestFactory
        return factory.create(factory.source, null, AdFormat.BANNER.name, null, null, 0, null, Bundle(), null).zzb()
    }

    override fun zza(value: zzaqk?) {
        (target as zzcai).zzd(value)
    }

        @JvmStatic
        fun throwIfNotEmpty(list: List<*>) {
            val iterator = list.iterator()
            // An empty list returns normally; otherwise the first element is reported.
            if (iterator.hasNext()) {
                throw Failures.unexpectedElement(iterator)
            }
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

    // Moved later: AppCompat ActionProvider visibility callback (VisibilityListener.onActionProviderVisibilityChanged)
    fun hideView(view: View) {
        // Only an attached view is hidden, but the listener is told 0 either way.
        if (view.parent != null) view.visibility = View.GONE
        (target as VisibilityListener).onVisibilityChanged(0)
    }
