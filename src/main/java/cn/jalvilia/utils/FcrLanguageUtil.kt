/*
 * Works out the app's language and default region from stored preferences, AppCompat per-app
 * locales and the system locale. getCurrentLanguage returns the first non-empty value among the
 * stored "flex.language" value, the first application locale's language and the default locale's
 * language, and falls back to FcrLanguage.ZH. setDefaultRegin writes "flex.region" only while no
 * language is stored: CN for a zh-CN configuration locale, NA for any other.
 */
package cn.jalvilia.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import cn.jalvilia.scene.FcrLanguage
import io.agora.core.common.helper.SPreferenceManager
import io.agora.core.common.http.bean.FcrRegion
import java.util.Locale

object FcrLanguageUtil {
  private const val KEY_SP_REGION = "flex.region"
  private const val LOCALE_LANGUAGE = "flex.language"

  /**
   * 获取当前语言
   */
  fun getCurrentLanguage(): String {
    // 如果有设置，以设置为准
    val value = SPreferenceManager.get(LOCALE_LANGUAGE, "")
    // 获取应用本地化语言
    val locales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
    // An empty application locale list gives null here, so the next tier is tried.
    val applicationLangTag = if (locales.size() > 0) locales[0]?.language else null
    // 获取系统语言
    val language = Locale.getDefault().language
    // Example: with nothing stored, no application locales and system language "en", this returns
    // "en".
    return when {
      value.isNotEmpty() -> {
        value
      }

      applicationLangTag != null && applicationLangTag.isNotEmpty() -> {
        applicationLangTag
      }

      language.isNotEmpty() -> {
        language
      }

      else -> {
        FcrLanguage.ZH.value
      }
    }
  }


  /**
   * 设置应用级别语言
   */
  fun setApplicationLocales(language: String) {
    //设置应用级别的语言
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
  }
  /**
   * 获取当前语言区域
   * @param context Context
   */
  private fun getAppLocale(context: Context): Locale {
    return context.resources.configuration.locales[0]
  }

  /**
   * 未设置语言时设置默认区域：系统语言为简体中文（中国大陆）时为CN，否则为NA
   * @param context 应用级别的上下文信息
   */
  fun setDefaultRegin(context: Context) {
    // Once a language has been stored, the region is left as it is.
    if (TextUtils.isEmpty(SPreferenceManager.get(LOCALE_LANGUAGE, ""))) {
      // 设置默认区域
      val appLocale = getAppLocale(context)
      val currentLanguage = appLocale.language
      val currentCountry = appLocale.country
      when {
        // Language and country are both compared without regard to case, so zh-TW and zh-HK fall
        // through to NA.
        currentLanguage.equals(
          Locale.SIMPLIFIED_CHINESE.language,
          true
        ) && currentCountry.equals(Locale.SIMPLIFIED_CHINESE.country, true) -> {
          SPreferenceManager.put(KEY_SP_REGION, FcrRegion.CN.value)
        }

        else -> {
          // 除中国大陆外的中文，包括香港、台湾，都是国际区域
          Log.e("Application", "system language is not zh_CN, set default :en-US")
          SPreferenceManager.put(KEY_SP_REGION, FcrRegion.NA.value)
        }
      }
    }
  }

  /**
   * 判断是否是支持的语言
   * @param value String
   * @return Boolean
   */
  fun isFcrLanguageValue(value: String): Boolean {
    // Compares exact value strings and returns true on the first match.
    FcrLanguage.values().forEach {
      if (it.value == value) {
        return true
      }
    }
    return false
  }
}
