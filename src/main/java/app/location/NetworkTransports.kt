@file:JvmName("NetworkTransports")

package app.location

import android.net.NetworkCapabilities

/**
 * Argument order must match NetworkFlags: not roaming, validated, not metered.
 */
internal fun toTransportState(capabilities: NetworkCapabilities): NetworkFlags {
    return NetworkFlags(
        hasCapability(capabilities, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING),
        hasCapability(capabilities, NetworkCapabilities.NET_CAPABILITY_VALIDATED),
        hasCapability(capabilities, NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    )
}

/**
 * Any throw is reported as the capability being absent, so callers never see it.
 */
internal fun hasCapability(capabilities: NetworkCapabilities, capability: Int): Boolean =
    try {
        capabilities.hasCapability(capability)
    } catch (e: Throwable) {
        false
    }
