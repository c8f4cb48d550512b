/*
 * Carries connector data of payload type T and a cmd that may be null.
 */
package io.agora.agoracore.core2.http.bean

class FcrConnectorRes<T>(val data: FcrConnectorData<T>,val cmd:String?)
