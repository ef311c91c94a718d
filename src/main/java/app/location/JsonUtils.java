/*
 * Null-tolerant helpers over Gson. They parse a string into an object, read a member while
 * treating JSON null as absent, narrow an element to an object or an array, and build a string
 * array.
 */
package app.location;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public abstract class JsonUtils {
    public static final JsonObject parseJsonObject(String jsonString) {
        // Malformed text throws JsonSyntaxException here rather than returning null.
        JsonElement element = JsonParser.parseString(jsonString);
        // Literal JSON null is handled like an absent value.
        if (element == null || (element instanceof JsonNull)) {
            return null;
        }
        // Valid JSON that is not an object, such as an array, makes getAsJsonObject throw
        // IllegalStateException.
        return element.getAsJsonObject();
    }

    public static final JsonElement getNonNullMember(JsonObject object, String memberName) {
        if (object.has(memberName)) {
            JsonElement member = object.get(memberName);
            // A key present with the value null is reported as missing, so callers need only one
            // null check.
            if (!(member instanceof JsonNull)) {
                return member;
            }
        }
        return null;
    }

    public static final JsonObject asJsonObject(JsonElement element) {
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        return null;
    }

    public static final JsonArray asJsonArray(JsonElement element) {
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        return null;
    }

    /**
     * Null entries in the list are added as JSON null.
     */
    public static final JsonArray toJsonArray(List<String> list) {
        JsonArray json = new JsonArray();
        for (String element : list) {
            json.add(element);
        }
        return json;
    }
}
