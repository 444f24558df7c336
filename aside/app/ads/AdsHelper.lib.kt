// Library code moved verbatim from src/main/java/app/ads/AdsHelper.kt, below its class header as it stood (third-party internals; the app does not reach them)
import D3.m
import E3.t_2
import H3.S_2
import Z.A_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.actions.ActionRegistry
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.internal.ads.zzbdc
import com.google.android.gms.internal.ads.zzdsc
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.crop.StickerView as CropStickerView
import g2.z_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import app.callbacks3.B_2
import Z.z_2 as LegacyInsetsController

class AdsHelper(val type: Int) : B2.c_2, L3.d_2, Pa.f_2, Qa.f_2,
    Continuation<Any?, Any?>, T0.d_2, Db.j_2, C0.b_2, W2.e_2, v_2, B2.a, fb.a, fb.d_2,
    i2.a, k2.u_2, app.ui.callbacks.I_2 {

    override fun test(o: Any?): Boolean {
        return true
    }

    override fun A(currentSticker: StickerView, event: MotionEvent) {
        currentSticker.javaClass
    }

        @JvmStatic
        fun processActions() {
            val actions = ActionRegistry.actions
            for (action in actions) {
                action.javaClass
            }
        }

        @JvmStatic
        fun openAdOverlay(context: Context, parcel: AdOverlayInfoParcel, doNotRunAdOverlay: Boolean, key: zzdsc) {

            // With k == 4 and no c, the overlay is handled by O6.b_2.I instead of starting
            // AdActivity; the click callbacks fire before that.
            if (parcel.k == 4 && parcel.c == null) {
                val adLauncher = parcel.b
                adLauncher?.onAdClicked()
                val adClickCallback = parcel.u
                adClickCallback?.zzdf()
                val launchActivity = parcel.d.zzi()
                val overlayInfo = parcel.a
                val launchContext: Context =
                    if (overlayInfo != null && overlayInfo.j && launchActivity != null) launchActivity else context
                val intentResolver = m.D.a
                val intentInfo = overlayInfo?.i
                val resolverCallback = parcel.q
                O6.b_2.I(launchContext, overlayInfo, parcel.i, intentInfo, key, resolverCallback)
                return
            }
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar",
                parcel.m_2.d)
            intent.putExtra("shouldCallOnOverlayOpened", doNotRunAdOverlay)
            // The key text must match what the reading side looks up, character for character, so
            // keep it exactly as written.
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo",
                parcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            // A non-Activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK
            // (0x10000000).
            if (context !is Activity) {
                intent.addFlags(268435456)
            }

            // This flag only chooses the start path; S_2.s also receives the key and parcel.q,
            // while S_2.q gets just the intent.
            if (t_2.d.c.zzb(zzbdc.zznm) as Boolean) {
                val utilities = m.D.c
                S_2.s(context, intent, key, parcel.q)
            } else {
                val utilities = m.D.c
                S_2.q(context, intent)
            }
        }

    override fun i(currentSticker: StickerView, event: MotionEvent) {
    }

    override fun p(currentSticker: StickerView, event: MotionEvent) {
    }

    override fun h(sticker: CropStickerView, event: MotionEvent) {
    }

    override fun r(sticker: CropStickerView, event: MotionEvent) {
    }

    override fun b(oldIndex: Int, newIndex: Serializable) {
    }

    override fun a(): Any {
        return z_2()
    }

    /**
     * Expects a MutableList; any other object throws ClassCastException.
     */
    override fun c(o: Any) {
        (o as MutableList<*>).clear()
    }

    override fun d(h: e2.h_2, f: r6.f_2) {
    }

    override fun e(h: e2.h_2): File? {
        return null
    }

    override fun apply(o: Any?): Any? {
        // Any argument that is not a zzlk throws ClassCastException.
        val pb = o as zzlk
        return pb.zzh()
    }

    override fun k() {
    }

    override fun run() {
    }

    @Throws(IOException::class)
    override fun n(extractor: MediaExtractor, obj: Any)
    {
        val afd = obj as AssetFileDescriptor
        // Only the range from startOffset for length bytes is read, so an asset stored inside a
        // larger file is read without its neighbours.
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun w(retriever: MediaMetadataRetriever, obj: Any)
    {
        val afd = obj as AssetFileDescriptor
        retriever.setDataSource(
            afd.fileDescriptor,
            afd.startOffset,
            afd.length
        )
    }

    override fun q(z: k2.z_2): k2.t_2 {
        // Wraps the k2.j_2 to InputStream loader from z in B_2, variant 1.
        return B_2(z.c(k2.j_2::class.java, InputStream::class.java), 1)
    }

    override fun then(task: Task<Any?>): Any? {
        return null
    }

    override fun toString(): String
    {
        // Only type 22 gets a fixed name; every other type keeps the default.
        return when (type){

            22 -> {

                return "EmptyAction"
            }
            else -> super.toString()
        }
    }

    // Mirrors the current sticker horizontally around the centre of its drawable.
    override fun s(currentSticker: CropStickerView, event: MotionEvent) {
        val sticker = currentSticker.w
        if (sticker != null) {
            // The pivot is reset to the drawable's centre each time, e.g. a 200x100 drawable flips
            // around (100, 50).
            val midPoint = currentSticker.o
            val d = (sticker as Qa.b_2).i
            midPoint.set((1.0f * d.intrinsicWidth) / 2.0f, (1.0f * d.intrinsicHeight) / 2.0f)
            val matrix = sticker.g
            val pivot = currentSticker.o
            // preScale applies the flip before the existing transform, so it happens in drawable
            // space and position and rotation are kept.
            matrix.preScale(-1.0f, 1.0f, pivot.x, pivot.y)
            // h tracks the flip state, so two calls restore the original.
            sticker.h = !sticker.h
            currentSticker.invalidate()
        }
    }

    constructor(view: View) : this(14) {
        if (Build.VERSION.SDK_INT >= 30) {
            // API 30 and above uses A_2; older levels use the legacy controller.
            A_2(view).b = view
        } else {
            LegacyInsetsController(view)
        }
    }

    /**
     * Order is kept and an empty registrar yields an empty list. Components with a non-null a are
     * rebuilt with their factory wrapped by D7.a, all other fields copied; the rest pass through
     * unchanged.
     */
    fun processComponents(registrar: ComponentRegistrar): MutableList<L5.a> {
        val components = registrar.components
        val processed = mutableListOf<L5.a>()
        for (c in components) {
            var component = c as L5.a
            val iface = component.a
            if (iface != null) {
                val wrappedFactory = D7.a(iface, component, 15)
                val deps = component.e
                val version = component.g
                val labels = component.b
                val publicInterfaces = component.c
                val registrars = component.d
                component = L5.a(iface, labels, publicInterfaces, registrars, deps, wrappedFactory, version)
            }
            processed.add(component)
        }
        return processed
    }
