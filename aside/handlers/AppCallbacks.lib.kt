// Library code moved verbatim from src/main/java/handlers/AppCallbacks.kt, below its class header as it stood (third-party internals; the app does not reach them)
import ads.AdRequestData
import analytics.EventForwarder
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import messaging.MessageListener

class AppCallbacks(
    @JvmField var target: Any?
) : Callback, MessageListener, PermissionCallback, SelectionSource {

    constructor(kind: Int) : this(null)

    /**
     * The no-argument form makes target a fresh ad request carrying one test device id.
     */
    constructor() : this(
        AdRequestData().apply {
            deviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    )

    fun addAdMobExtras(bundle: Bundle) {
        // target is the ad request data
        val request = target as AdRequestData
        // The extras bundle is keyed by the adapter's class name.
        request.extras.putBundle(AdMobAdapter::class.java.getName(), bundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java &&
            bundle.getBoolean("_emulatorLiveAds")
        ) {
            // When the bundle asks for live ads on an emulator, the test device id added at
            // construction is dropped.
            request.deviceIds.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    override fun onMessage(id: Int, bundle: Bundle) {
        // Only message id 2 is forwarded. A missing events key forwards null.
        if (id == 2) {
            val events = bundle.getString("events")
            (target as EventForwarder).forward(events)
        }
    }
