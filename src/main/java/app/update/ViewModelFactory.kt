package app.update

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.util2.isConnected

/**
 * Whether the device is online, as LiveData: true when a network with internet access is
 * available, false when the last one is lost. Screens observe it to reload or show their
 * no-internet layout. The system callback is registered only while someone observes.
 */
class ViewModelFactory(context: Context) : LiveData<Boolean>() {

    private val appContext = context.applicationContext
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networks = HashSet<Network>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(networks) { networks.add(network) }
            postValue(true)
        }

        override fun onLost(network: Network) {
            val empty = synchronized(networks) {
                networks.remove(network)
                networks.isEmpty()
            }
            if (empty) postValue(false)
        }
    }

    override fun onActive() {
        value = isConnected(appContext)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
        synchronized(networks) { networks.clear() }
    }

    /** Starts observing; the same as observe. */
    fun init(owner: LifecycleOwner, observer: Observer<in Boolean>) = observe(owner, observer)
}
