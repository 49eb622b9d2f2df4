package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells whether the device has a network connection now. */
class NetworkMonitor(private val context: Context) {
    fun isConnected(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The course catalog's name for [isConnected] (`CoursesFragment`: the offline bar shows while it is false). */
    fun takeFull(): Boolean = isConnected()
}
