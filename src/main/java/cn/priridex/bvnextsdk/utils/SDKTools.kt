/*
 * Provides the base URL that APITools hands to Retrofit, taken from a constant in
 * PriridexConstant.
 */
package cn.priridex.bvnextsdk.utils

import android.content.Context

import cn.priridex.bvnextsdk.PriridexConstant

object SDKTools {


    fun getBaseUrl(context: Context) : String {

        try {

            return PriridexConstant.API_ADDRESS

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

}
