/*
 * Keeps the chosen FcrHttpEnv in shared preferences under one fixed key. Reads fall back to PROD,
 * or to the given default, when nothing is stored, and isPrivate and isProd compare against that
 * result.
 */
package io.agora.core.common.http.utils

import io.agora.core.common.helper.SPreferenceManager

object FcrHttpEnvUtils {

    /**
     * 获取当前环境配置
     */
    fun getEnv(): FcrHttpEnv = getEnv(FcrHttpEnv.PROD)

    /**
     * 获取当前环境配置
     * @param defaultEnv 默认的环境配置
     */
    fun getEnv(defaultEnv: FcrHttpEnv): FcrHttpEnv = SPreferenceManager.getObject("io.agora.core.common.env", FcrHttpEnv::class.java) ?: defaultEnv

    /**
     * 设置当前环境配置
     * @param env 设置到本地的环境配置
     */
    fun setEnv(env: FcrHttpEnv?) {
        // A null env is ignored, so the stored choice stays as it was.
        env?.let { SPreferenceManager.putObject("io.agora.core.common.env", it) }
    }

    fun isPrivate(): Boolean {
        return getEnv() == FcrHttpEnv.PRIVATE
    }

    fun isProd(): Boolean {
        return getEnv() == FcrHttpEnv.PROD
    }
}
