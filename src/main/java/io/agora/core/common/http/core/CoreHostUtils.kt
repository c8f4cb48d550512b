/*
 * Resolves the base URL for core-layer requests. Outside test mode, and in test mode for any
 * stored env other than TEST, DEV or PRE, it returns FcrDomainManager's current domain, so host
 * failover in that manager changes the result. Only test mode with one of those three envs uses
 * the env's fixed coreHost.
 */
package io.agora.core.common.http.core

import io.agora.core.common.helper.SPreferenceManager
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.http.utils.FcrHttpEnv
import java.io.File

object CoreHostUtils {
    // SP 中保存区域的键
    const val KEY_SP_REGION = "flex.region"

    fun isTestMode(): Boolean {
        // The flag falls back to false when nothing is stored under this key.
        return SPreferenceManager.get("io.agora.core.common.test", false) as Boolean
    }

    /**
     * 获取当前核心层主机URL
     * 如果从 SPreferenceManager 获取失败，则使用 FcrRegion.CN
     */
    fun getCoreHostUrl(): String {
        val defaultRegion = SPreferenceManager.get(KEY_SP_REGION, FcrRegion.CN.value)
        return getCoreHostUrl(defaultRegion!!)
    }

    /**
     * 获取核心层主机URL
     * 此方法会确定使用哪个环境，然后返回其中的coreHost
     * @return 根据当前区域和环境的核心主机URL
     */
    fun getCoreHostUrl(region: String): String {
        // 如果不是测试模式，直接使用默认域名
        if (!isTestMode()) {
            return FcrDomainManager.getCurrentDomain()
        }
        // 获取首选环境
        var env: FcrHttpEnv? = SPreferenceManager.getObject("io.agora.core.common.env", FcrHttpEnv::class.java) as FcrHttpEnv?
        if (env == null) {
            // A missing stored env counts as PROD, which takes the else branch and uses the domain
            // manager.
            env = FcrHttpEnv.PROD
        }

        val coreHost = when (env) {
            FcrHttpEnv.TEST, FcrHttpEnv.DEV, FcrHttpEnv.PRE -> {
                env.coreHost
            }
            else -> FcrDomainManager.getCurrentDomain()
        }
        return coreHost
    }

    fun logHostUrl(): String {
        // Built from the manager's region alone, not from the host under its cursor. On Android
        // File.separator is "/", giving a trailing slash.
        return "https://api.sd-rtn.com/" + FcrDomainManager.region.value + File.separator
    }
}
