package io.agora.agoracore.rte2.http.bean

import android.os.Build

/**
 * 上传日志请求
 * @param tag 用于标识日志
 */
data class AgoraLogReq(
    var tag: Any?
) {
    var contentType : String = LOG_CONTENT_TYPE //	日志文件格式
    var appVersion : String = "3.4.1" //	app版本信息
    var platform : String? = "Android" //	App 使用的平台型号
    /**
     * API level as text, so level 30 becomes "30".
     */
    var deviceVersion : String = Build.VERSION.SDK_INT.toString() //	Build.VERSION.SDK_INT 系统版本号
    /**
     * Hyphen-joined, so brand "X", model "Y" and release "11" give "X-Y-11".
     */
    var deviceName : String = "${Build.BRAND}-${Build.MODEL}-${Build.VERSION.RELEASE}" //	Android==Build.BRAND-Build.MODEL-Build.VERSION.RELEASE `品牌mode系统版本号`
    var fileExt : String = "zip" //	日志文件扩展名
}
