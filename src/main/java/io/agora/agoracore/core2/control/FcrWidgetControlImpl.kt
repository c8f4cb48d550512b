package io.agora.agoracore.core2.control

/**
 * 房间组件信息类
 */
internal class FcrWidgetControlImpl
