package io.agora.core.common.http.bean

object FcrRegionUtils {

    /**
     * 获取应用内区域
     * @param region 原始区域 cn, na, eu, ap
     * @return 应用内区域 cn, na, eu, ap
     */
    fun getAppRegion(region: String?): String {
        // Null and any unrecognised value fall back to "cn", case-insensitively; e.g. "EU" gives
        // "eu", "jp" gives "cn".
        return when ((region ?: "cn").lowercase()) {
            "cn" -> "cn"
            "na" -> "na"
            "eu" -> "eu"
            "ap" -> "ap"
            else -> "cn"
        }
    }

    // 测试环境区域标识，未知区域默认 bj2
    fun getAppTestRegion(region: String?): String {
        return when ((region ?: "").lowercase()) {
            "cn" -> "bj2"
            "na" -> "sv3sbm"
            "eu" -> "fr3sbm"
            "ap" -> "sg3sbm"
            else -> "bj2"
        }
    }
}
