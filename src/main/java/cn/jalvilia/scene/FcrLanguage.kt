/*
 * Only Chinese and English are offered, each with a two-letter code.
 */
package cn.jalvilia.scene

/**
 * The languages the scene's screens can be shown in; value is the language code kept in the
 * locale_language preference.
 */
enum class FcrLanguage(val value: String) {
    ZH("zh"),
    EN("en")
}
