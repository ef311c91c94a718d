/*
 * Builds the JSON body for a SessionRequest under fixed keys: coarse latitude and longitude, VPN
 * and connection status, postal code and app.
 */
package app.location;

import com.google.gson.JsonObject;

public abstract class LocationJson {
    public static final JsonObject toJson(SessionRequest location) {
        JsonObject json = new JsonObject();
        json.addProperty("latitude_coarse", Double.valueOf(location.getLatitude()));
        json.addProperty("longitude_coarse", Double.valueOf(location.getLongitude()));
        json.addProperty("vpn_status", Integer.valueOf(location.getVpnStatus()));
        json.addProperty("connection_status", Integer.valueOf(location.getConnectionStatus()));
        // Gson writes a null postal code or app as JSON null instead of leaving the key out.
        json.addProperty("postal_code", location.getPostalCode());
        json.addProperty("app", location.getApp());
        return json;
    }
}
