/*
 * Parses a JSON object of keyed security entries in two passes: first into a generic map, then
 * each value re-read as FcrPrivilegeSecurityInfo and collected under its key.
 */
package io.agora.agoracore.core2.control.privilege

import com.google.gson.reflect.TypeToken
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.GsonUtil

class FcrPrivilegeSecurityParserImpl: FcrPrivilegeSecurityParser {
    companion object {
        private const val TAG = "FcrPrivilegeSecurityParserImpl"
    }

    override fun parseSecurityInfo(json: String): FcrPrivilegeSecurityData {
        return try {
            val gson = GsonUtil.gsonX
            // The text must hold a JSON object; malformed or non-object input, or a null result,
            // lands in the outer catch.
            val map = gson.fromJson<Map<String, Any>>(
                json,
                object : TypeToken<Map<String, Any>>() {}.type
            )

            val result = mutableMapOf<String, FcrPrivilegeSecurityInfo>()
            map.entries.forEach { entry ->
                val key = entry.key
                val item = entry.value
                // Each entry is parsed on its own so a malformed item only drops that key
                try {
                    // Writing the generic value back to JSON lets Gson bind it to the typed class;
                    // a null result makes the !! below throw, which skips that key.
                    val securityInfo = gson.fromJson(gson.toJson(item), FcrPrivilegeSecurityInfo::class.java)
                    result[key] = securityInfo!!
                } catch (e: Exception) {
                    LogX.e(TAG, "failed to parse security info for key: $key, item: $item, err: ${e.message}")
                }
            }
            FcrPrivilegeSecurityData(result)
        } catch (e: Exception) {
            LogX.e(TAG, "failed to parse security info, data: $json, err: ${e.message}")
            // A top-level failure drops every entry, so callers get an empty map.
            FcrPrivilegeSecurityData(emptyMap())
        }
    }
}
