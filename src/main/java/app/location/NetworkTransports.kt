package app.location

import android.net.NetworkCapabilities

/**
 * Argument order must match NetworkFlags: wifi, cellular, vpn.
 */
internal fun toTransportState(capabilities: NetworkCapabilities): NetworkFlags {
    return NetworkFlags(
        hasTransport(capabilities, NetworkCapabilities.TRANSPORT_WIFI),
        hasTransport(capabilities, NetworkCapabilities.TRANSPORT_CELLULAR),
        hasTransport(capabilities, NetworkCapabilities.TRANSPORT_VPN)
    )
}

/**
 * Any throw is reported as the transport being absent, so callers never see it.
 */
internal fun hasTransport(capabilities: NetworkCapabilities, transport: Int): Boolean =
    try {
        capabilities.hasTransport(transport)
    } catch (e: Throwable) {
        false
    }
