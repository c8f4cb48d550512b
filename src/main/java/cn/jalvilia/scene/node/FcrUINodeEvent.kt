package cn.jalvilia.scene.node

import io.agora.core.common.bus.FcrMessage

/*
自定义事件类型
 */
data class FcrUINodeEvent (val message: FcrMessage)
