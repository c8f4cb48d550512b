/*
 * Turns the text of a service answer into a CommonResponse typed by the subclass's type argument.
 * The constructor reads that argument once from the anonymous subclass and builds the full
 * response Type, which every parse call then uses. When the strict read fails, parse re-reads the
 * text as a tree and lets the error pass up for a success status. Otherwise it drops the payload
 * members, so the envelope of a failed answer still reads.
 */
package cn.priridex.bvnext.common.util;

import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads an answer of the meeting service into a CommonResponse whose data is of type T. Use an
 * anonymous subclass, new GsonResponseParser&lt;Meeting&gt;() {}, so that T is kept in its generic
 * signature.
 */
public abstract class GsonResponseParser<T> {

    private static final Gson gson = new Gson();

    private final Type responseType;

    protected GsonResponseParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("GsonResponseParser needs a type argument");
        }
        // For new GsonResponseParser<List<Meeting>>() {} this is List<Meeting>, so responseType
        // becomes CommonResponse<List<Meeting>>; a raw subclass fails the check above.
        Type dataType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        responseType = TypeToken.getParameterized(CommonResponse.class, dataType).getType();
    }

    /**
     * The envelope with its data as T. A failed answer (status other than 100) whose data has
     * another shape than T, such as an empty string, keeps its status and messages and gets no
     * data; the same in a successful answer is an error.
     */
    public CommonResponse<T> parse(String json) {
        try {
            return gson.fromJson(json, responseType);
        } catch (JsonParseException e) {
            // Text that is not JSON at all throws here, so it never reaches the envelope handling.
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                throw e;
            }
            JsonObject envelope = element.getAsJsonObject();
            JsonElement status = envelope.get("status");
            if (status != null && status.isJsonPrimitive() && status.getAsJsonPrimitive().isNumber() && status.getAsInt() == Constants.JSON_RESULT_SUCCESS) {
                throw e;
            }
            // Only the two members read as T are removed, so status, messages and paging still
            // come through; e.g. {"status":201,"data":""} yields status 201 and null data.
            envelope.remove("data");
            envelope.remove("meetingsToJoin");
            return gson.fromJson(envelope, responseType);
        }
    }
}
