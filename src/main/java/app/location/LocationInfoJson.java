/*
 * Converts location info between JSON text and GeoResult. parseLocationInfo reads optional
 * country, region, city, postal_code, vpn_status and timestamp members, and fills a missing
 * timestamp with the current time. It returns null when the text is JSON null or when none of the
 * five descriptive fields is present. toJson writes the reverse: it leaves out null fields but
 * always writes timestamp.
 */
package app.location;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class LocationInfoJson {
    public static final boolean isEmpty(GeoResult info) {
        // The timestamp is not checked, so a result holding only a timestamp counts as empty.
        if (info.getCountry() == null && info.getRegion() == null && info.getCity() == null && info.getPostalCode() == null && info.getVpnStatus() == null) {
            return true;
        }
        return false;
    }

    public static final boolean isNotEmpty(GeoResult info) {
        return !isEmpty(info);
    }

    public static final GeoResult parseLocationInfo(String locationInfoJson) {
        JsonObject jsonObject;
        GeoResult responseInfo;
        GeoResult result = null;
        jsonObject = JsonUtils.parseJsonObject(locationInfoJson);
        // Only JSON null text reaches this branch; non-object JSON has already thrown inside
        // parseJsonObject.
        if (jsonObject == null) {
            return null;
        }
        JsonElement countryElement = JsonUtils.getNonNullMember(jsonObject, "country");
        String country;
        if (countryElement != null) {
            // getAsString also accepts numbers and booleans, so a numeric country such as 12 reads
            // as the string 12.
            country = countryElement.getAsString();
        } else {
            country = null;
        }
        JsonElement regionElement = JsonUtils.getNonNullMember(jsonObject, "region");
        String region = null;
        if (regionElement != null) {
            region = regionElement.getAsString();
        }
        JsonElement cityElement = JsonUtils.getNonNullMember(jsonObject, "city");
        String city = cityElement != null ? cityElement.getAsString() : null;
        JsonElement postalCodeElement = JsonUtils.getNonNullMember(jsonObject, "postal_code");
        String postalCode = null;
        if (postalCodeElement != null) {
            postalCode = postalCodeElement.getAsString();
        }
        JsonElement vpnStatusElement = JsonUtils.getNonNullMember(jsonObject, "vpn_status");
        // A numeric string such as "1" is accepted, while a non-numeric string throws
        // NumberFormatException.
        Integer vpnStatus = vpnStatusElement != null ? Integer.valueOf(vpnStatusElement.getAsInt()) : null;
        JsonElement timestampElement = JsonUtils.getNonNullMember(jsonObject, "timestamp");
        Long timestamp = null;
        if (timestampElement != null) {
            timestamp = Long.valueOf(timestampElement.getAsLong());
        }
        if (timestamp != null) {
            responseInfo = new GeoResult(country, region, city, postalCode, vpnStatus, timestamp.longValue());
        } else {
            // Without a timestamp, the parse time is used, so parsing the same text twice can give
            // different timestamps.
            responseInfo = new GeoResult(country, region, city, postalCode, vpnStatus, System.currentTimeMillis());
        }
        // Example: {"timestamp":5} has none of the five fields, so the method returns null even
        // though parsing succeeded.
        if (isNotEmpty(responseInfo)) {
            result = responseInfo;
        }
        return result;
    }

    public static final JsonObject toJson(GeoResult info) {
        JsonObject json = new JsonObject();
        if (info.getCountry() != null) {
            json.addProperty("country", info.getCountry());
        }
        if (info.getRegion() != null) {
            json.addProperty("region", info.getRegion());
        }
        if (info.getCity() != null) {
            json.addProperty("city", info.getCity());
        }
        if (info.getVpnStatus() != null) {
            json.addProperty("vpn_status", info.getVpnStatus());
        }
        if (info.getPostalCode() != null) {
            json.addProperty("postal_code", info.getPostalCode());
        }
        // Written on every call, because getTimestamp is passed to Long.valueOf as a long.
        json.addProperty("timestamp", Long.valueOf(info.getTimestamp()));
        return json;
    }
}
