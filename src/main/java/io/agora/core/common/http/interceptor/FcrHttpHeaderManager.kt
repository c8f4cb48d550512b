package io.agora.core.common.http.interceptor

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide store of HTTP headers in a ConcurrentHashMap. addHeader and setAllHeader overwrite
 * by exact key, clear empties the store, and getAllHeader hands out the live map.
 */
object FcrHttpHeaderManager {
    const val HEADER_TOKEN = "token"
    const val HEADER_TOKEN007 = "Authorization"
    const val HEADER_X_AGORA_UID = "x-agora-uid"
    const val HEADER_X_AGORA_TOKEN = "x-agora-token"
    var isWriteHTTPToFile = false
    
    // 直接使用ConcurrentHashMap，保持原始键的大小写
    private val headers = ConcurrentHashMap<String, String>()

    // 拼接 token 头的值
    fun getToken(token: String): String {
        // For example, "abc" yields agora token="abc", with the token in double quotes.
        return "agora token=\"$token\""
    }

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    fun setAllHeader(headerMap: Map<String, String>) {
        headerMap.forEach {
            addHeader(it.key, it.value)
        }
    }

    /**
     * Returns the live map, so callers' edits change the shared headers.
     */
    fun getAllHeader(): ConcurrentHashMap<String, String> {
        return headers
    }

    fun clear() {
        headers.clear()
    }
}
