/*
 * Tells callers, before they parse, whether an answer's text is a JSON object or array and whether
 * its data member holds anything. Both checks go through read, which turns blank or malformed text
 * into null instead of throwing.
 */
package cn.priridex.bvnext.common.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Checks on the raw text of an answer before it is parsed.
 */
public class GsonUtil {

    private static JsonElement read(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return JsonParser.parseString(json);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * True when the text is no JSON object or array (an empty body, an HTML error page, plain
     * text).
     */
    public static boolean isInvalidJson(String json) {
        JsonElement element = read(json);
        return element == null || !(element.isJsonObject() || element.isJsonArray());
    }

    /**
     * True when the answer carries no data: no "data" member, or null, "", an empty object or an
     * empty array there. Invalid JSON has no data either.
     */
    public static boolean isEmptyData(String json) {
        JsonElement element = read(json);
        if (element == null || !element.isJsonObject()) {
            return true;
        }
        JsonElement data = element.getAsJsonObject().get("data");
        // A JSON null member arrives as JsonNull, not as Java null, so both cases are checked.
        if (data == null || data.isJsonNull()) {
            return true;
        }
        if (data.isJsonArray()) {
            return data.getAsJsonArray().size() == 0;
        }
        if (data.isJsonObject()) {
            return data.getAsJsonObject().size() == 0;
        }
        // Numbers and booleans count as data, so data 0 or false is not empty; among primitives
        // only the empty string is.
        return data.getAsJsonPrimitive().isString() && data.getAsString().length() == 0;
    }
}
