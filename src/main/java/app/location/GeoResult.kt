/*
 * Immutable record of a resolved location and VPN status, tagged with the time it was taken.
 */
package app.location

data class GeoResult(
    val country: String?,
    val region: String?,
    val city: String?,
    val postalCode: String?,
    val vpnStatus: Int?,
    val timestamp: Long
): DataSource {

    override fun toString(): String = super.toString()
}
