package app.location

class CachedGeoResolver(
    private val maxAge: Long = 6 * 60 * 60 * 1000L,
    private val refreshInterval: Long = 6 * 60 * 60 * 1000L,
    private val store: SettingsStore,
    private val fallback: FallbackLocationProvider,
) : LocationFormatter {

    fun key(lat: Double, lon: Double): String? =
        GeoHashEncoder.encodeOrNull(lat, lon, 8)

    override fun formatCoordinates(lat: Double, lon: Double): String? {
        return lookupEntry(lat, lon)?.postalCode
    }

    fun lookupEntry(lat: Double, lon: Double): GeoHashData? {
        val k = key(lat, lon) ?: return null
        return store.database.dao().find(k)
    }
}
