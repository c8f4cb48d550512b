/*
 * Lists the groups to add; inProgress stays null unless a caller sets it.
 */
package io.agora.agoracore.core2.http.bean

data class FcrAddGroupReq(
    var groups: List<FcrAddGroupGroup>,
    var inProgress: Boolean? = null,
) {

}
