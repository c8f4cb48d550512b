/*
 * Maps each supported interpreter language code to its display resources and turns those entries
 * into strings for the UI. One private ArrayMap is filled once when the object initialises.
 * FcrLanguage and FcrUILanguage lookups share it because both are keyed by their code string. Each
 * extension helper reads one field of the stored FcrLanguageStoreData. The variants that take
 * Resources resolve that id and fall back to an empty string when the code has no entry.
 * Plain-argument wrappers at the end expose the same helpers under distinct JVM names.
 */
package cn.jalvilia.interpreter.constant

import android.content.res.Resources

import androidx.collection.ArrayMap

import cn.jalvilia.interpreter.entity.FcrLanguageStoreData
import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.ui.R

import io.agora.agoracore.core2.bean.FcrLanguage

object FcrInterpreterConstants {

    /**
     * 切换原文译文
     */
    const val ACTION_PICK_SOURCE_LANGUAGE = 1

    /**
     * 选择译文语音
     */
    const val ACTION_PICK_TARGET_LANGUAGE = 2

    /**
     * Each entry holds, in order, the label string id, the flag icon id, the language's name in
     * its own script and the abbreviation string id. Only codes put here resolve; any other code
     * makes every lookup below return null or an empty string.
     */
    private val languageMap = ArrayMap<String, FcrLanguageStoreData>().apply {
        put(FcrLanguage.ZH.code, FcrLanguageStoreData( R.string.fmt_interpretation_mobile_setting_controller_option_cn, R.mipmap.fcr_cn, "中文", R.string.zh_abbreviation))
        put(FcrLanguage.EN.code, FcrLanguageStoreData( R.string.fmt_interpretation_mobile_setting_controller_option_en, R.mipmap.fcr_en, "English", R.string.en_abbreviation))
        put(FcrLanguage.JP.code, FcrLanguageStoreData( R.string.fmt_interpretation_mobile_setting_controller_option_japanese, R.mipmap.fcr_jp, "日本語", R.string.jp_abbreviation))
        put(FcrLanguage.KO.code, FcrLanguageStoreData( R.string.fmt_interpretation_mobile_setting_controller_option_korean, R.mipmap.fcr_ko, "한국어", R.string.ko_abbreviation))

        put(FcrLanguage.DE.code, FcrLanguageStoreData( R.string.fmt_translate_language_german, R.mipmap.fcr_de, "Deutsch", R.string.de_abbreviation))
        put(FcrLanguage.FR.code, FcrLanguageStoreData( R.string.fmt_interpretation_mobile_setting_controller_option_french, R.mipmap.fcr_fr, "français", R.string.fr_abbreviation))
        put(FcrLanguage.RU.code, FcrLanguageStoreData( R.string.fmt_translate_language_russian, R.mipmap.fcr_ru, "русский", R.string.ru_abbreviation))
        put(FcrLanguage.PT.code, FcrLanguageStoreData( R.string.fmt_translate_language_portuguese, R.mipmap.fcr_pt, "português", R.string.pt_abbreviation))

        put(FcrLanguage.ES.code, FcrLanguageStoreData( R.string.fmt_interpretation_mobile_setting_controller_option_spanish, R.mipmap.fcr_es, "español", R.string.es_abbreviation))
        put(FcrLanguage.IT.code, FcrLanguageStoreData( R.string.fmt_interpretation_mobile_setting_controller_option_italian, R.mipmap.fcr_it, "italiano", R.string.it_abbreviation))
        put(FcrLanguage.AR.code, FcrLanguageStoreData( R.string.fmt_translate_language_arabic, R.mipmap.fcr_ar, "العربية", R.string.ar_abbreviation))
        put(FcrLanguage.ID.code, FcrLanguageStoreData( R.string.fmt_translate_language_indonesian, R.mipmap.fcr_id, "Bahasa Indonesia-", R.string.id_abbreviation))

        put(FcrLanguage.TH.code, FcrLanguageStoreData( R.string.fmt_translate_language_thai, R.mipmap.fcr_th, "ภาษาไทย", R.string.th_abbreviation))
        put(FcrLanguage.VI.code, FcrLanguageStoreData( R.string.fmt_translate_language_vietnamese, R.mipmap.fcr_vi, "Tiếng Việt-", R.string.vi_abbreviation))
        put(FcrLanguage.TR.code, FcrLanguageStoreData( R.string.fmt_translate_language_turkish, R.mipmap.fcr_tr, "Türkçe", R.string.tr_abbreviation))

        // ORIGIN gets the off option's label, with 0 for both icon and abbreviation and an empty
        // name.
        put(FcrUILanguage.ORIGIN.code, FcrLanguageStoreData( R.string.fmt_interpretation_mobile_attendnees_popup_option_off,0,"", 0))
    }

    /**
     * 获取语言对应的字符串ID
     * @receiver FcrLanguage
     * @return Int
     */
    fun FcrLanguage.asStringId() = languageMap[code]?.str

    /**
     * 获取目标语言UI对应的字符串ID
     * @receiver FcrUILanguage
     * @return Int
     */
    fun FcrUILanguage.asStringId() = languageMap[code]?.str

    /**
     * 获取语言对应的图标ID
     * @receiver FcrLanguage
     * @return Int
     */
    fun FcrLanguage.asIconId() = languageMap[code]?.icon

    /**
     * 获取语言对应的缩写字符串
     */
    private fun FcrLanguage.asAbbreviationStringId() = languageMap[code]?.abbreviation

    /**
     * Resolves through the private abbreviation lookup; a code absent from the map yields an empty
     * string instead of a resource lookup.
     */
    fun FcrLanguage.fetchLanguageAbbreviation(resources: Resources): String {
        return asAbbreviationStringId()?.let {
            resources.getString(it)
        } ?: ""
    }

    /**
     * Gives the same result as the FcrLanguage form but reads the map directly, because the
     * private helper only accepts FcrLanguage.
     */
    fun FcrUILanguage.fetchLanguageAbbreviation(resources: Resources): String {
        return languageMap[code]?.abbreviation?.let {
            resources.getString(it)
        } ?: ""
    }

    /**
     * Builds two spaces followed by the native name in parentheses, so FcrLanguage.EN gives "
     * (English)".
     */
    fun FcrLanguage.fetchPrefixString(): String = "  (${languageMap[code]?.originalStr})"


    fun FcrLanguage.asString(resources: Resources): String {
        return asStringId()?.let {
            resources.getString(it)
        } ?: ""
    }

    // The same helpers, called as FcrInterpreterConstants.asStringId(language) and so on.
    @JvmName("asStringIdOf")
    fun asStringId(language: FcrLanguage) = language.asStringId()

    /**
     * Each plain overload and its extension compile to the same JVM signature inside this object,
     * for example asStringId(FcrUILanguage). Each wrapper therefore needs its own JvmName, while
     * Kotlin callers still use the plain name.
     */
    @JvmName("asUiStringIdOf")
    fun asStringId(language: FcrUILanguage) = language.asStringId()

    @JvmName("asIconIdOf")
    fun asIconId(language: FcrLanguage) = language.asIconId()

    @JvmName("fetchPrefixStringOf")
    fun fetchPrefixString(language: FcrLanguage) = language.fetchPrefixString()

    @JvmName("asStringOf")
    fun asString(language: FcrLanguage, resources: Resources) = language.asString(resources)

    @JvmName("fetchLanguageAbbreviationOf")
    fun fetchLanguageAbbreviation(language: FcrLanguage, resources: Resources) =
        language.fetchLanguageAbbreviation(resources)

    @JvmName("fetchUiLanguageAbbreviationOf")
    fun fetchLanguageAbbreviation(language: FcrUILanguage, resources: Resources) =
        language.fetchLanguageAbbreviation(resources)
}
