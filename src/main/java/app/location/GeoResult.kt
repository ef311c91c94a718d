package app.location

data class GeoResult(
    val countryCode: String?,
    val regionCode: String?,
    val city: String?,
    val postalCode: String?,
    val accuracy: Int?,
    val timestamp: Long
): DataSource {

    /**
     * Any's toString gives the class name and hash, so field values never appear in the text.
     */
    override fun toString(): String = super.toString()
}
