/*
 * Lists the languages the UI offers. Each has an index, a lowercase code and a short display
 * label.
 */
package cn.jalvilia.scene

/**
 *@Description UI支持的语言
 **/
enum class FcrUILanguage(val index: Int, val code: String, val abbreviation: String) {
    ZH(0, "zh", "中"),
    EN(1, "en", "EN"),
    JP(2, "jp", "JP"),
    KO(3, "ko", "KO"),
    DE(4, "de", "DE"),
    FR(5, "fr", "FR"),
    RU(6, "ru", "RU"),
    PT(7, "pt", "PT"),
    ES(8, "es", "ES"),
    IT(9, "it", "IT"),
    AR(10, "ar", "AR"),
    ID(11, "id", "ID"),
    HI(12, "hi", "HI"),
    TH(13, "th", "TH"),
    VI(14, "vi", "VI"),
    MS(15, "ms", "MS"),
    TR(16, "tr", "TR"),
    /**
     * ORIGIN is the only entry whose code is not a two-letter language code.
     */
    ORIGIN(17, "origin", "ORIGIN")
}
