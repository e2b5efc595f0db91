/*
 * Watches Wi-Fi and cellular networks through ConnectivityManager callbacks, publishes the online
 * state to the StatusNotifier and queues data sync work when a network appears. The init block
 * builds the request that register() hands to the system together with this callback. From then
 * on, onAvailable and onLost report each change until unregister(). isOnline reads the active
 * network on demand, and refreshConnectivity publishes that reading.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import app.model.StatusNotifier
import com.jalnorix.smartsales.ecommerce.services.SyncDataRealTimeWorker
import com.jalnorix.smartsales.ecommerce.services.SyncDataTotalWorker

class NetworkMonitor(private val context: Context) : ConnectivityManager.NetworkCallback() {
    companion object{
        @JvmStatic
        private val TAG = NetworkMonitor::class.java.simpleName
    }
    private val request: NetworkRequest
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val connectionStatus: StatusNotifier?

    private fun triggerSync() {
        // Chooses the sync to queue: none while a full sync runs, a full sync with false when no
        // full sync has ever finished, one with true when the last one did not finish today, and
        // the real-time sync otherwise. Exceptions are only printed, so the network callback never
        // throws.
        try {
            if (!AppUtils.isWorkerRunning(context, SyncDataTotalWorker::class.java)) {
                if (!AppUtils.isInitialLoadRequired()) {
                    if (AppUtils.isTotalSyncRequired()) {
                        SyncDataTotalWorker.companion.enqueueWork(context, true)
                    } else {
                        SyncDataRealTimeWorker.companion.enqueueWork(context)
                    }
                } else {
                    SyncDataTotalWorker.companion.enqueueWork(context, false)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val isOnline: Boolean

        get() {
            // On API 23 and later, online means the active network has a Wi-Fi or cellular
            // transport; older versions only check that the active network info is connected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork ?: return false
                val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
                return when {
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    else -> false
                }
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                return networkInfo != null && networkInfo.isConnected
            }
        }

    fun refreshConnectivity() {
        try {
            connectionStatus!!.publishStatus(isOnline)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun register() {
        connectivityManager.registerNetworkCallback(request, this)
    }

    fun unregister() {
        try {
            // The system throws IllegalArgumentException for a callback that is not registered; it
            // is ignored, so unregister may run twice or before register.
            connectivityManager.unregisterNetworkCallback(this)
        } catch (e: IllegalArgumentException) {
        }

    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.d(TAG, "onAvailable() called: Connected to network")
        // Publishes the online state before queueing sync, so listeners learn of it even when no
        // sync gets queued.
        connectionStatus!!.publishStatus(true)
        triggerSync()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.e(TAG, "onLost() called: Lost network connection")
        // Losing one network need not mean offline: if Wi-Fi drops while a cellular network
        // remains, this finds the cellular one and publishes true.
        val stillOnline = connectivityManager.allNetworks.any { other ->
            other != network && connectivityManager.getNetworkCapabilities(other)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } == true
        }
        connectionStatus!!.publishStatus(stillOnline)
    }

    init {
        connectionStatus = StatusNotifier.getInstance()
        // The built request matches networks that have either transport.
        request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
    }
}
