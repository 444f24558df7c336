// Library code moved verbatim from src/main/java/app/ui/callbacks/MultiCallback.kt, below its class header as it stood (third-party internals; the app does not reach them)
import boundary.DimensionUtils
import app.bridge2.ResourceBridge
import request.Request
import items.CheckableItem
import items.ListItem
import items.PermissionRequestAction
import items.SelectionListener
import ui.ProviderFactory
import ui.SelectionState
import resource.ResourceCallback
import loading.ImageLoadCallback
import loading.RequestWrapper
import android.webkit.WebView
import java.lang.reflect.Field
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

class MultiCallback : ItemListener, SelectionListener, ProviderFactory, TextEffectCallback, ResourceCallback, SelectionSource, PermissionHandler, RequestWrapper {

    /**
     * Kind 2 wraps a reflected field. Making it accessible lets later reflective reads reach
     * non-public fields.
     */
    constructor(field: Field) {
        this.kind = 2
        this.target = field
        (this.target as Field).setAccessible(true)
    }

    /**
     * Every kind except 12 gets a fresh four-byte buffer, which is exactly one Int for
     * updateDigest. With kind 12, target stays null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
            }

            else -> {
                this.target = ByteBuffer.allocate(4)
            }
        }
    }

    override fun onChildSelected(child: ListItem?, isSelected: Boolean) {
        // A checkable child is unchecked before the event is forwarded, whatever isSelected says.
        if (child is CheckableItem) {
            child.toggle.state.setChecked(false)
        }
        val listener: SelectionListener? = (this.target as SelectionState).listener
        if (listener != null) {
            listener.onChildSelected(child, isSelected)
        }
    }

    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface? {
        val invocationHandler =
            (this.target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        // The factory's invocation handler is turned into a proxy of the boundary interface so
        // callers can use it directly.
        return DimensionUtils.wrapInterface(
            WebViewProviderBoundaryInterface::class.java,
            invocationHandler
        ) as WebViewProviderBoundaryInterface?
    }

    /**
     * Nothing is hashed when option is null, not even value. When option is set, value is hashed
     * first and then the Int as four bytes. A non-null option with a null digest throws.
     */
    override fun updateDigest(value: ByteArray?, option: Any?, digest: MessageDigest?) {
        val number = option as Int?
        if (number != null) {
            digest!!.update(value)
            val buffer = this.target as ByteBuffer
            // The shared buffer is reused, so access to it is serialized.
            synchronized(buffer) {
                (buffer as Buffer).position(0)
                // ByteBuffer defaults to big-endian order, so a number of 1 adds the bytes 00 00
                // 00 01, and 258 adds 00 00 01 02. array() returns the whole four-byte backing
                // array.
                digest.update(buffer.putInt(number).array())
            }
        }
    }

    override fun wrapRequest(imageRequest: Request?, clearMemoryCache: Boolean): ImageLoadCallback {
        val imageRequestListener = (this.target as PermissionRequestAction).createRequest(imageRequest, clearMemoryCache)
        val imageLoadListener = ResourceBridge()
        // The bridge gets this callback as its lock and the factory's request as its delegate.
        imageLoadListener.lock = this
        imageLoadListener.delegate = imageRequestListener
        return imageLoadListener
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        val invocationHandler =
            (this.target as WebViewProviderFactoryBoundaryInterface).statics
        return DimensionUtils.wrapInterface(
            StaticsBoundaryInterface::class.java,
            invocationHandler
        ) as StaticsBoundaryInterface?
    }

    override fun supportedFeatures(): Array<String?> {
        return (this.target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun shouldSelectItem(item: ListItem?): Boolean {
        // Picking the item that is already selected is refused without asking the listener. With
        // no listener, selection is also refused.
        if (item === (this.target as SelectionState).selectedItem) {
            return false
        }
        val listener: SelectionListener? = (this.target as SelectionState).listener
        return listener?.shouldSelectItem(item) ?: false
    }
