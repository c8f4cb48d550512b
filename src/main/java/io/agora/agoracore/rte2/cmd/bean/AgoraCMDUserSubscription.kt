/*
 * Bundles subscription entries for several users with the acting user and a mutable cause map.
 */
package io.agora.agoracore.rte2.cmd.bean

data class AgoraCMDUserSubscription(
    val users: List<AgoraCMDUserSubscriptionUserInfo>,
    val operator: AgoraUserRes,
    val cause: MutableMap<String, Any>,
)
