/*
 * Converts TimingSettings to and from JSON text using fourteen fixed snake_case keys. toJson
 * writes each field as a number or a boolean. fromJson reads each key on its own, turns an absent
 * or JSON null member into a null field, and passes the fourteen values to the TimingSettings
 * constructor. JSON null text gives null, while malformed text or a wrongly typed value throws
 * from Gson.
 */
package app.location;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class SettingsJson {
    /**
     * Each call writes all fourteen keys, so fromJson finds every member when it reads this
     * output.
     */
    public static final JsonObject toJson(TimingSettings settings) {
        JsonObject json = new JsonObject();
        // Renaming a key here without the matching change in fromJson stops JSON written earlier
        // from being read back.
        json.addProperty("time_elapsed_interval", Long.valueOf(settings.getTimeElapsedInterval()));
        json.addProperty("fetch_settings_interval", Long.valueOf(settings.getFetchSettingsInterval()));
        json.addProperty("send_vpn_change_constraint", Long.valueOf(settings.getSendVpnChangeConstraint()));
        json.addProperty("send_location_change_constraint", Long.valueOf(settings.getSendLocationChangeConstraint()));
        json.addProperty("send_time_elapsed_constraint", Long.valueOf(settings.getSendTimeElapsedConstraint()));
        json.addProperty("last_location_max_age", Long.valueOf(settings.getLastLocationMaxAge()));
        json.addProperty("lr_interval", Long.valueOf(settings.getLrInterval()));
        // Stored as an int and read back with getAsInt.
        json.addProperty("lr_priority", Integer.valueOf(settings.getLrPriority()));
        // Stored as a float and read back with getAsFloat, so a value such as 12.5 keeps its
        // fraction.
        json.addProperty("lr_smallest_displacement", Float.valueOf(settings.getLrSmallestDisplacement()));
        json.addProperty("location_info_timeout", Long.valueOf(settings.getLocationInfoTimeout()));
        json.addProperty("last_downloaded_at", Long.valueOf(settings.getLastDownloadedAt()));
        // Written as JSON true or false, which fromJson reads back with getAsBoolean.
        json.addProperty("use_flp_and_alm", Boolean.valueOf(settings.getUseFlpAndAlm()));
        json.addProperty("last_known_location_info_max_age", Long.valueOf(settings.getLastKnownLocationInfoMaxAge()));
        json.addProperty("is_enabled", Boolean.valueOf(settings.isEnabled()));
        return json;
    }

    public static final TimingSettings fromJson(String locationSettingsJson) {
        JsonObject jsonObject;
        Long timeElapsedInterval;
        Long fetchSettingsInterval;
        Long sendVpnChangeConstraint;
        Long sendLocationChangeConstraint;
        Long sendTimeElapsedConstraint;
        Long lastLocationMaxAge;
        Long lrInterval;
        Integer lrPriority;
        Float lrSmallestDisplacement;
        Long locationInfoTimeout;
        Long lastDownloadedAt;
        Boolean useFlpAndAlm;
        Long lastKnownLocationInfoMaxAge;
        Boolean isEnabled;
        // Uses the same parser as LocationInfoJson: JSON null text yields null here, while
        // non-object JSON throws inside parseJsonObject.
        jsonObject = JsonUtils.parseJsonObject(locationSettingsJson);
        if (jsonObject == null) {
            return null;
        }
        JsonElement timeElapsedElement = JsonUtils.getNonNullMember(jsonObject, "time_elapsed_interval");
        // A missing key and an explicit null both leave the field null, so TimingSettings gets
        // null rather than 0 for unset values.
        if (timeElapsedElement != null) {
            // A numeric string such as "60" reads as 60, while a non-numeric string throws
            // NumberFormatException and aborts the whole parse.
            timeElapsedInterval = Long.valueOf(timeElapsedElement.getAsLong());
        } else {
            timeElapsedInterval = null;
        }
        JsonElement fetchSettingsElement = JsonUtils.getNonNullMember(jsonObject, "fetch_settings_interval");
        if (fetchSettingsElement != null) {
            fetchSettingsInterval = Long.valueOf(fetchSettingsElement.getAsLong());
        } else {
            fetchSettingsInterval = null;
        }
        JsonElement vpnChangeElement = JsonUtils.getNonNullMember(jsonObject, "send_vpn_change_constraint");
        if (vpnChangeElement != null) {
            sendVpnChangeConstraint = Long.valueOf(vpnChangeElement.getAsLong());
        } else {
            sendVpnChangeConstraint = null;
        }
        JsonElement locationChangeElement = JsonUtils.getNonNullMember(jsonObject, "send_location_change_constraint");
        if (locationChangeElement != null) {
            sendLocationChangeConstraint = Long.valueOf(locationChangeElement.getAsLong());
        } else {
            sendLocationChangeConstraint = null;
        }
        JsonElement timeElapsedConstraintElement = JsonUtils.getNonNullMember(jsonObject, "send_time_elapsed_constraint");
        if (timeElapsedConstraintElement != null) {
            sendTimeElapsedConstraint = Long.valueOf(timeElapsedConstraintElement.getAsLong());
        } else {
            sendTimeElapsedConstraint = null;
        }
        // Like every other key, this member is optional, and each key is checked on its own, so
        // any subset of the fourteen may be present.
        JsonElement lastLocationMaxAgeElement = JsonUtils.getNonNullMember(jsonObject, "last_location_max_age");
        if (lastLocationMaxAgeElement != null) {
            lastLocationMaxAge = Long.valueOf(lastLocationMaxAgeElement.getAsLong());
        } else {
            lastLocationMaxAge = null;
        }
        JsonElement lrIntervalElement = JsonUtils.getNonNullMember(jsonObject, "lr_interval");
        if (lrIntervalElement != null) {
            lrInterval = Long.valueOf(lrIntervalElement.getAsLong());
        } else {
            lrInterval = null;
        }
        JsonElement lrPriorityElement = JsonUtils.getNonNullMember(jsonObject, "lr_priority");
        if (lrPriorityElement != null) {
            lrPriority = Integer.valueOf(lrPriorityElement.getAsInt());
        } else {
            lrPriority = null;
        }
        JsonElement lrDisplacementElement = JsonUtils.getNonNullMember(jsonObject, "lr_smallest_displacement");
        // Read as a float, so a decimal such as 12.5 keeps its fraction.
        if (lrDisplacementElement != null) {
            lrSmallestDisplacement = Float.valueOf(lrDisplacementElement.getAsFloat());
        } else {
            lrSmallestDisplacement = null;
        }
        JsonElement locationInfoTimeoutElement = JsonUtils.getNonNullMember(jsonObject, "location_info_timeout");
        if (locationInfoTimeoutElement != null) {
            locationInfoTimeout = Long.valueOf(locationInfoTimeoutElement.getAsLong());
        } else {
            locationInfoTimeout = null;
        }
        JsonElement lastDownloadedElement = JsonUtils.getNonNullMember(jsonObject, "last_downloaded_at");
        if (lastDownloadedElement != null) {
            lastDownloadedAt = Long.valueOf(lastDownloadedElement.getAsLong());
        } else {
            lastDownloadedAt = null;
        }
        JsonElement useFlpAndAlmElement = JsonUtils.getNonNullMember(jsonObject, "use_flp_and_alm");
        if (useFlpAndAlmElement != null) {
            // getAsBoolean accepts JSON true or false. For other values it parses their text, so
            // only a case-insensitive string "true" reads as true, and the number 1 reads as
            // false.
            useFlpAndAlm = Boolean.valueOf(useFlpAndAlmElement.getAsBoolean());
        } else {
            useFlpAndAlm = null;
        }
        JsonElement lastKnownMaxAgeElement = JsonUtils.getNonNullMember(jsonObject, "last_known_location_info_max_age");
        if (lastKnownMaxAgeElement != null) {
            lastKnownLocationInfoMaxAge = Long.valueOf(lastKnownMaxAgeElement.getAsLong());
        } else {
            lastKnownLocationInfoMaxAge = null;
        }
        JsonElement isEnabledElement = JsonUtils.getNonNullMember(jsonObject, "is_enabled");
        if (isEnabledElement != null) {
            // Follows the same rule as use_flp_and_alm: the string "TRUE" reads as true, while 1
            // or "yes" reads as false.
            isEnabled = Boolean.valueOf(isEnabledElement.getAsBoolean());
        } else {
            isEnabled = null;
        }
        // The argument order must match the TimingSettings constructor exactly. Many neighbouring
        // parameters are Long, so a swap would compile without error.
        return new TimingSettings(timeElapsedInterval, fetchSettingsInterval, sendVpnChangeConstraint, sendLocationChangeConstraint, sendTimeElapsedConstraint, lastLocationMaxAge, lrInterval, lrPriority, lrSmallestDisplacement, locationInfoTimeout, lastDownloadedAt, useFlpAndAlm, lastKnownLocationInfoMaxAge, isEnabled);
    }
}
