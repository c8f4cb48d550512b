/*
 * Reports changes of network type to registered listeners, with all state kept in the companion.
 * registerNetConnChangedReceiver counts its callers and registers one broadcast receiver on the
 * application context for the first of them. On each connectivity broadcast the receiver
 * recomputes the connection type and calls the listeners only when it differs from lastStatus. The
 * receiver is unregistered when the count returns to zero.
 */
package io.agora.core.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Watches the device's network connection and tells the listeners when it changes. The receiver
 * is registered once, however many times registerNetConnChangedReceiver is called, and is taken
 * down by the matching number of unregister calls.
 */
class NetworkMonitor {
    companion object {
        /**
         * NONE means there is no active network or no capabilities for it; OTHER is any transport
         * besides Wi-Fi and cellular.
         */
        enum class ConnectStatus {
            NONE,
            WIFI,
            MOBILE,
            OTHER
        }

        interface NetConnChangedListener {
            fun onNetConnChanged(connectStatus: ConnectStatus)
        }

        private val listeners = CopyOnWriteArrayList<NetConnChangedListener>()
        private var registerCount = 0
        /**
         * This is null until the first registration seeds it, and then holds the last type seeded
         * or reported, so repeats are suppressed.
         */
        private var lastStatus: ConnectStatus? = null

        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val status = getConnectStatus(context)
                // The sticky broadcast on registering repeats the current state; only changes go out.
                if (status != lastStatus) {
                    lastStatus = status
                    listeners.forEach { it.onNetConnChanged(status) }
                }
            }
        }

        @Synchronized
        fun registerNetConnChangedReceiver(context: Context) {
            if (registerCount++ == 0) {
                // The application context is used so the receiver is not tied to the caller's
                // context, and so the unregister call, which also uses it, matches.
                val appContext = context.applicationContext
                lastStatus = getConnectStatus(appContext)
                @Suppress("DEPRECATION")
                ContextCompat.registerReceiver(
                    appContext, receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }

        @Synchronized
        fun unregisterNetConnChangedReceiver(context: Context) {
            // Extra unregister calls are ignored, so the count never goes below zero.
            if (registerCount == 0) {
                return
            }
            if (--registerCount == 0) {
                context.applicationContext.unregisterReceiver(receiver)
            }
        }

        fun addNetConnChangedListener(listener: NetConnChangedListener) {
            listeners.addIfAbsent(listener)
        }

        fun removeNetConnChangedListener(listener: NetConnChangedListener) {
            listeners.remove(listener)
        }

        fun isConnectedByState(status: ConnectStatus): Boolean {
            return status != ConnectStatus.NONE
        }

        private fun getConnectStatus(context: Context): ConnectStatus {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return ConnectStatus.NONE
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                ?: return ConnectStatus.NONE
            return when {
                // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports
                // reports WIFI.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectStatus.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectStatus.MOBILE
                else -> ConnectStatus.OTHER
            }
        }
    }
}
