/*
 * Pairs a user id with the source and target languages for interpretation.
 */
package io.agora.agoracore.core2.bean

data class FcrInterpreterUsersParams(

    /**
     * 角色 id
     */
    val userId: String,

    /**
     * 源语言
     */
    val sourceLanguage: FcrLanguage,

    /**
     * 目标语言
     */
    val targetLanguage: FcrLanguage
)
