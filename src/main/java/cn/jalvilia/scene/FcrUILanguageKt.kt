/*
 * Maps the core engine's language enum onto the UI language enum, one entry to the entry of the
 * same name.
 */
@file:JvmName("FcrUILanguageKt")

package cn.jalvilia.scene

import io.agora.agoracore.core2.bean.FcrLanguage

/**
 * The when has no else branch, so it must cover every FcrLanguage entry to compile.
 * FcrUILanguage.ORIGIN is never returned, because no core value maps to it.
 */
fun FcrLanguage.toFcrUILanguage(): FcrUILanguage {
    return when(this) {
        FcrLanguage.ZH -> FcrUILanguage.ZH
        FcrLanguage.EN -> FcrUILanguage.EN
        FcrLanguage.JP -> FcrUILanguage.JP
        FcrLanguage.KO -> FcrUILanguage.KO
        FcrLanguage.DE -> FcrUILanguage.DE
        FcrLanguage.FR -> FcrUILanguage.FR
        FcrLanguage.RU -> FcrUILanguage.RU
        FcrLanguage.PT -> FcrUILanguage.PT
        FcrLanguage.ES -> FcrUILanguage.ES
        FcrLanguage.IT -> FcrUILanguage.IT
        FcrLanguage.AR -> FcrUILanguage.AR
        FcrLanguage.ID -> FcrUILanguage.ID
        FcrLanguage.HI -> FcrUILanguage.HI
        FcrLanguage.TH -> FcrUILanguage.TH
        FcrLanguage.VI -> FcrUILanguage.VI
        FcrLanguage.MS -> FcrUILanguage.MS
        FcrLanguage.TR -> FcrUILanguage.TR
    }
}
