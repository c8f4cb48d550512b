package cn.jalvilia.chat.component.floating

/**
 * What the local user may do in chat: send to everyone, send privately, and change who
 * participants may chat with (hosts and co-hosts only). All false until the view model fills it.
 */
data class FcrChatFloatingPermission(
    var allowSendPublic: Boolean = false,
    var allowSendPrivate: Boolean = false,
    var allowSettingChatWith: Boolean = false
)
