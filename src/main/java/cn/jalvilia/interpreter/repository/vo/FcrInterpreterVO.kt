/*
 * Holds one interpreter's user, language pair, editor flag and online flag.
 */
package cn.jalvilia.interpreter.repository.vo

import io.agora.agoracore.core2.bean.FcrLanguage

import java.util.UUID

data class FcrInterpreterVO(
    // 房间内全局唯一
    var userId: String,
    // 用户名称
    var username: String,
    // 源语言
    var sourceLanguage: FcrLanguage?,
    // 目标语言
    var targetLanguage: FcrLanguage?,
    // 是否是编辑者
    var editor: Boolean,
    // 是否在线
    var online: Boolean,
) {
    /**
     * Declared in the body, so equals, hashCode and toString ignore it, and each copy() gets a
     * fresh random id.
     */
    val id: String = UUID.randomUUID().toString()

    fun isEditor() = editor

    fun isOnline() = online
}
