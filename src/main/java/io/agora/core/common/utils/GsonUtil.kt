/*
 * Wraps one shared Gson instance for JSON conversion and adds helpers that change nested maps by
 * dotted path. gsonX builds the instance once and caches it in mGson, and the lazy gson property
 * that every conversion method uses captures it. The parse helpers turn a JsonSyntaxException into
 * null, and toJson turns failures or empty input into an empty string.
 */
package io.agora.core.common.utils

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import io.agora.core.common.log.LogX
import java.lang.reflect.Type

object GsonUtil {
    val gson: Gson by lazy {
        gsonX
    }

    var mGson: Gson? = null

    val gsonX: Gson
        get() {
            if (mGson == null) {
                val builder = GsonBuilder()
                // Applies when Gson reads a number into an untyped target such as Any or a map
                // value. Whole numbers become Int or Long instead of Double: 3.0 gives Int 3,
                // 5000000000 gives a Long, and 2.5 stays a Double.
                builder.setObjectToNumberStrategy { inNumber ->
                    // 先将所有单精度浮点或双精度浮点转为double，得到变量d
                    val d = inNumber?.nextDouble() ?: 0.0
                    // 如果d为整数
                    if (d % 1 == 0.0) {
                        // 如果-2^31 <= d <= 2^31-1
                        return@setObjectToNumberStrategy if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                            d.toInt()// 转为int
                        } else if (d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) {
                            // 如果-2^63 <= d <= 2^63-1
                            d.toLong()// 转为long
                        } else d

                    }// 如果d为小数
                    return@setObjectToNumberStrategy d
                }

                mGson = builder.create()
            }
            return mGson!!
        }


    fun parseToString(obj: Any): String {
        return GsonUtil.toJson(obj)
    }

    fun <T> parseToObject(json: String, type: Type): T? {
        val result: T?
        try {
            result = gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            LogX.w("gson", "parse error:" + Log.getStackTraceString(e))
            return null
        }

        return result
    }

    fun <T> parseToObject(json: String, classOfT: Class<T>): T? {
        val result: T?
        try {
            result = gson.fromJson(json, classOfT)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            return null
        }

        return result
    }

    inline fun <reified T> jsonToObject(json: String): T? {
        var result: T?
        try {
            result = gson.fromJson(json, T::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            return null
        }
        return result
    }

    /**
     * A null object or an empty string gives "", while a non-empty string is serialized as a
     * quoted JSON string.
     */
    fun toJson(obj: Any?): String {
        if (obj != null) {
            if (obj is String) {
                if (TextUtils.isEmpty(obj)) {
                    return ""
                }
            }
            try {
                return gson.toJson(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return ""
    }

    fun getJsonString(map: Map<String, Any>?, key: String): String {
        // A null map or a missing key makes Gson write the JSON literal null.
        return gson.toJson(map?.get(key))
    }

    // key 为以 "." 分隔的路径，缺失或非 map 的中间节点会被替换为新的 map
    fun insertBatchValue(map: MutableMap<String, Any>, key: String, value: Any): MutableMap<String, Any> {
        // Walks the path through a wrapper whose "map" entry is the input, so the first segment is
        // handled like the others. Each segment is made a map if absent or not a map, and the last
        // is then overwritten with value. For {} with "a.b" and 5, the result is {a={b=5}}, and
        // the input is mutated.
        if (key.isEmpty()) return map
        val keyList = key.split(".")
        var currentKey: String = "map"
        var currentMap: MutableMap<String, Any?> = mutableMapOf()
        currentMap["map"] = map
        for (element in keyList) {
            if (element.isNotEmpty()) {
                val anyMap = currentMap[currentKey] as? MutableMap<String, Any?>
                if ((anyMap?.get(element)) == null || (anyMap[element]) !is MutableMap<*, *>) {
                    (anyMap)?.put(element, mutableMapOf<String, Any?>())
                }
                currentMap = currentMap[currentKey] as MutableMap<String, Any?>
                currentKey = element
            }
        }
        currentMap[currentKey] = value
        return map
    }

    // key 为以 "." 分隔的路径，路径不存在时原样返回
    fun removeBatchValue(map: MutableMap<String, Any>, key: String): MutableMap<String, Any> {
        if (key.isEmpty()) return map
        var currentKey: String = "map"
        var currentMap: MutableMap<String, Any?> = mutableMapOf()
        currentMap["map"] = map
        val header = "header"
        var headerMap: MutableMap<String, Any?> = mutableMapOf()
        headerMap[header] = currentMap
        var parentHeader = header
        val keyList = key.split(".")
        for (element in keyList) {
            if (element.isNotEmpty()) {
                // A missing step, or a non-map value before the last segment, returns the map
                // unchanged.
                var anyMap = currentMap[currentKey] as? MutableMap<String, Any?> ?: return map
                val anyKey = anyMap[element] ?: return map
                if (anyKey !is MutableMap<*, *>) {
                    anyMap = mutableMapOf()
                }
                parentHeader = currentKey
                currentKey = element
                headerMap = currentMap
                currentMap = anyMap
            }
        }
        // headerMap holds the parent of the last segment, so for {a={b=1}} with "a.b" this removes
        // b and leaves {a={}}.
        val resultMap = headerMap[parentHeader] as? MutableMap<String, Any?>
        resultMap?.remove(currentKey)
        return map
    }
}
