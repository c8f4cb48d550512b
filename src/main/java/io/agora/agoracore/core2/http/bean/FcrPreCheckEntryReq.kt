/*
 * Pre-check entry request carrying user name, role, optional streams and user properties.
 */
package io.agora.agoracore.core2.http.bean

data class FcrPreCheckEntryReq(

    /**
     * Usual string type, used to express a name
     */
    val userName: String,

    var role: String,

    var streams: List<FcrPreCheckStream>?,

    var userProperties: Map<String, Any?>?,

    var stream: FcrPreCheckStreamState? = null,
    ){
    /**
     * These are set after construction, so they and the platform and version defaults below stay
     * out of equals and copy.
     */
    var password: String? = null
    var ticket: String? = null
    var platform: Int = 5

    var version: String = "3.4.2"
}
