/*
 * Turns engine JSON into Place, circumstance and place-candidate response objects. The methods
 * edit the passed JSONObject in place before wrapping it: they add distance and timestamps, nest
 * the location fields and rename places. Callers therefore see the input changed after a call.
 */
package com.dalnelin.engine;

import android.location.Location;

import com.dalnelin.FactualCircumstance;
import com.dalnelin.engine.api.CircumstanceResponse;
import com.dalnelin.engine.api.Place;
import com.dalnelin.engine.api.PlaceCandidateResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceResponseParser {

    private static final String KEY_CHAIN_ID = "chain_id";
    private static final String KEY_CATEGORY_IDS = "category_ids";
    private static final String KEY_DISTANCE = "distance";
    private static final String KEY_FACTUAL_ID = "factual_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_THRESHOLD_MET = "threshold_met";
    private static final String VALUE_HIGH = "high";
    private static final String VALUE_LOW = "low";
    private static final String VALUE_NONE = "none";
    private static final String KEY_RESPONSE_TIMESTAMP = "response_timestamp";
    private static final String KEY_SENSOR_TIMESTAMP = "sensor_timestamp";

    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";

    private static final String KEY_ACCURACY = "accuracy";
    private static final String KEY_ALTITUDE = "altitude";
    private static final String KEY_ALTITUDE_ACCURACY = "altitude_accuracy";
    private static final String KEY_SPEED = "speed";
    private static final String KEY_BEARING = "bearing";

    private static final String KEY_PLACES = "places";

    private static final String KEY_CIRCUMSTANCE_ID = "circumstance_id";
    private static final String KEY_ACTION_ID = "action_id";
    private static final String KEY_EXPRESSION = "expression";
    private static final String KEY_NAME_ALT = "name";
    private static final String KEY_PLACES_ALT = "places";
    private static final String KEY_SATISFIED_BY = "satisfied_by";

    /**
     * Flat root keys that nestLocationFields moves under location, in this order.
     */
    private static final String[] LOCATION_FIELDS = new String[]{
            KEY_LATITUDE, KEY_LONGITUDE, KEY_ACCURACY,
            KEY_ALTITUDE, KEY_ALTITUDE_ACCURACY, KEY_SPEED, KEY_BEARING
    };

    /**
     * Straight-line distance in meters from origin, computed by Location.distanceBetween; -1.0
     * when origin is null.
     */
    private static double distanceFrom(double destLatitude, double destLongitude, Location origin) {
        double distance = -1.0;
        if (origin != null) {
            float[] results = new float[1];
            Location.distanceBetween(origin.getLatitude(), origin.getLongitude(), destLatitude,
                    destLongitude, results);
            distance = results[0];
        }
        return distance;
    }

    public static Place createPlace(JSONObject jsonObject) throws JSONException {
        return createPlace(jsonObject, null);
    }

    /**
     * Distance is added only when it is missing and a location is given, so the -1.0 value is
     * never written here. Latitude and longitude must then exist, or getDouble throws.
     */
    public static Place createPlace(JSONObject jsonObject, Location currentLocation)
            throws JSONException {
        if (jsonObject.isNull(KEY_DISTANCE) && currentLocation != null) {
            jsonObject.put(KEY_DISTANCE, distanceFrom(jsonObject.getDouble
                    (KEY_LATITUDE), jsonObject.getDouble(KEY_LONGITUDE),
                    currentLocation));
        }
       return new Place(jsonObject);
    }

    /**
     * Keeps, in array order, the places whose satisfied_by equals the given value; missing or null
     * values are skipped.
     */
    private static List filterBySatisfiedBy(JSONArray places, String satisfiedBy,
                                                       Location currentLocation) throws JSONException {
        final List results = new ArrayList();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            if (!place.isNull(KEY_SATISFIED_BY) &&
                    place.getString(KEY_SATISFIED_BY).equals(satisfiedBy)) {
                results.add(createPlace(place, currentLocation));
            }
        }
        return results;
    }

     /**
      * Each place goes to the at or the near list by its satisfied_by; places with any other value
      * are in neither list. A missing places array throws JSONException.
      */
     public static CircumstanceResponse buildAtAndNearResult(JSONObject json, Location location)
             throws JSONException {
         FactualCircumstance circumstance = parseCircumstance(json);
         final JSONArray places = json.getJSONArray(KEY_PLACES);
         List atPlaces = filterBySatisfiedBy(places, "at", location);
         List nearPlaces = filterBySatisfiedBy(places, "near", location);
         return new CircumstanceResponse(circumstance, atPlaces, nearPlaces, location);
     }

     /**
      * The timestamp is in whole seconds, e.g. 1234567 ms becomes 1234. It must be set before
      * nestLocationFields, which may copy it. remove returns null when places is absent, and put
      * with null removes the key, so candidates is then absent.
      */
     public static PlaceCandidateResponse buildCandidatesResponse(JSONObject json) throws JSONException {
         json.put(KEY_RESPONSE_TIMESTAMP, System.currentTimeMillis()/1000L);
         nestLocationFields(json);
         json.put("candidates", json.remove(KEY_PLACES));
         return new PlaceCandidateResponse(json);
     }

      /**
       * All four keys are required, and a missing one throws JSONException. The constructor takes
       * them in the order id, expression, action id, name.
       */
      public static FactualCircumstance parseCircumstance(JSONObject jsonObject)
              throws JSONException {
          return new FactualCircumstance(jsonObject.getString(KEY_CIRCUMSTANCE_ID),
              jsonObject.getString(KEY_EXPRESSION), jsonObject.getString(KEY_ACTION_ID),
                  jsonObject.getString(KEY_NAME));
      }

      /**
       * Does nothing if root already has a non-null location. Otherwise sensor_timestamp is moved
       * into location as response_timestamp, falling back to a copy of the root one, and each
       * present location field is moved. For example, {latitude:1.5, sensor_timestamp:42} becomes
       * {location:{response_timestamp:42, latitude:1.5}}.
       */
      private static JSONObject nestLocationFields(JSONObject root) throws JSONException {
            if (root.isNull("location")) {
                JSONObject location = new JSONObject();
                if (!root.isNull(KEY_SENSOR_TIMESTAMP)) {
                    location.put(KEY_RESPONSE_TIMESTAMP, root.remove(KEY_SENSOR_TIMESTAMP));
                } else {
                    location.put(KEY_RESPONSE_TIMESTAMP, root.getLong(KEY_RESPONSE_TIMESTAMP));
                }
                for (String locationField : LOCATION_FIELDS) {
                    if (!root.isNull(locationField)) {
                        location.put(locationField, root.remove(locationField));
                    }
                }
                root.put("location", location);
            }
            return root;
    }

}
