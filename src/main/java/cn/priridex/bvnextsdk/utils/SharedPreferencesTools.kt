/*
 * Reads and writes a few app settings in one private preferences file. Each put method opens a
 * fresh editor and commits synchronously. Each get method returns the stored value or a default of
 * false or an empty string, typed as nullable only because of the safe calls.
 */
package cn.priridex.bvnextsdk.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesTools {
    val sharedPreferencesName = "setting"
    val isDisablePormtTiem = "isDisablePormtTiem"
    val promptText = "promptText"
    val isShowLiveStream="showLiveStream"
    val isShowConCurrenceImg="showConCurrenceImg"

    fun getEditor(context: Context): SharedPreferences.Editor? {
        val sharedPreferences = getSharedPreferences(context)
        return sharedPreferences?.edit()
    }

    fun getSharedPreferences(context: Context): SharedPreferences? {
        // Mode 0 is Context.MODE_PRIVATE; every accessor here uses this same file, so all keys,
        // fixed or caller-supplied, share one namespace.
        return context.getSharedPreferences(sharedPreferencesName, 0)
    }

    fun putisShowConCurrenceImgBoolean(context: Context,isauto:Boolean){
        // commit writes to disk on the calling thread, and its success flag is discarded.
        getEditor(context)?.putBoolean(isShowConCurrenceImg,isauto)?.commit();
    }

    fun getisShowConCurrenceImgBoolean(context: Context): Boolean? {
        val sharedPreferences = getSharedPreferences(context)
        // A key that was never written reads as false.
        return sharedPreferences?.getBoolean(isShowConCurrenceImg, false)
    }


    fun putLivestreamBoolean(context: Context,isauto:Boolean){
        getEditor(context)?.putBoolean(isShowLiveStream,isauto)?.commit();
    }

    fun getLiveStreamBoolean(context: Context): Boolean? {
        val sharedPreferences = getSharedPreferences(context)
        return sharedPreferences?.getBoolean(isShowLiveStream, false)
    }

    /**
     * Save whether to turn off the prompt
     * @param context
     * @param isCanPortBoolean
     */
    fun putBoolean(context: Context,isCanPortBoolean:Boolean){
        getEditor(context)?.putBoolean(isDisablePormtTiem,isCanPortBoolean)?.commit();
    }

    /**
     * Save custom text information
     * @param context
     * @param text
     */
    fun putSeting(context: Context,text:String){
        getEditor(context)?.putString(promptText,text)?.commit();
    }

    /**
     * Get if the prompt is turned off
     * @param context
     */
    fun getBoolean(context: Context): Boolean? {
        val sharedPreferences = getSharedPreferences(context)
        return sharedPreferences?.getBoolean(isDisablePormtTiem, false);
    }


    /**
     * Get custom text information
     * @param context
     */
    fun getString(context: Context): String? {
        val sharedPreferences = getSharedPreferences(context)
        return sharedPreferences?.getString(promptText, "")
    }


    /**
     * Takes any key, so passing one of the fixed key names above overwrites that setting.
     */
    fun putMyString(context: Context,spName:String,text:String) {
        getEditor(context)?.putString(spName,text)?.commit();
    }

    fun getMyString(context: Context,spName:String): String? {
        val sharedPreferences = getSharedPreferences(context)
        // A missing key and a stored empty string both come back as an empty string and cannot be
        // told apart; a key holding a non-string value throws ClassCastException.
        return sharedPreferences?.getString(spName, "")
    }

}
