package cz.talsator.annie2.core2.call.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import cz.talsator.annie2.messaging.model.ConnectivityState

/** The network the system uses by default, if any. */
fun ConnectivityManager.findDefaultNetwork(): Network? = activeNetwork

/**
 * The kind of this network: its transport, and for a cellular one the radio technology the
 * [telephonyManager] reports. Null when it is not known.
 */
fun NetworkCapabilities.classifyNetwork(telephonyManager: TelephonyManager?): ConnectivityState? = when {
    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityState.STATE_WIFI
    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityState.STATE_ETHERNET
    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> when (
        try {
            telephonyManager?.dataNetworkType
        } catch (e: SecurityException) {
            null
        }
    ) {
        TelephonyManager.NETWORK_TYPE_NR -> ConnectivityState.STATE_5G
        TelephonyManager.NETWORK_TYPE_LTE -> ConnectivityState.STATE_LTE
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> ConnectivityState.STATE_3G
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> ConnectivityState.STATE_EDGE
        else -> null
    }
    else -> null
}

/** The interface name of a VPN network that is up, if there is one. */
@Suppress("DEPRECATION")
fun ConnectivityManager.findVpnInterfaceName(): String? = allNetworks
    .firstOrNull { getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true }
    ?.let { getLinkProperties(it)?.interfaceName }
