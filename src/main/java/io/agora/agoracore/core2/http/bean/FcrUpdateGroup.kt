/*
 * Names one group by its uuid; the name and sort stay null unless given.
 */
package io.agora.agoracore.core2.http.bean

data class FcrUpdateGroup(var groupUuid: String, var groupName: String? = null, var sort: Int? = null)
