package cn.jalvilia.scene.provider

/// 采集设备权限监听
interface FcrUIDevicePrivilegeObserver {

    /// 打开摄像头权限更新
    fun onOpenCameraPrivilegeUpdated(result: Boolean){}

    /// 打开麦克风权限更新
    fun onOpenMicrophonePrivilegeUpdated(result: Boolean){}

    /// 摄像头需要被关闭
    fun onCameraNeedClosed(){}

    /// 麦克风需要被关闭
    fun onMicrophoneNeedClosed(){}
}
