package app.location

/**
 * Geo-hash lookup result.
 */
data class GeoHashData(
    val id: Long,
    val geoHashRequested: String,
    val geoHash: String,
    val postalCode: String,
    val createdAt: Long,
)
