/*
 * Holds a nullable request interval that is null until assigned.
 */
package io.agora.agoracore.core2.http.bean

class FcrSessionRes{
    // 请求间隔
    var interval: Int? = null
        /**
         * Other code can read interval but cannot assign it.
         */
        private set
}
