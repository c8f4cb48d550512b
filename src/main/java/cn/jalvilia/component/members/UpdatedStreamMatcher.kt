/*
 * Function object that holds one stream and matches each tested stream info against it by
 * isSameStream.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo

private class UpdatedStreamMatcher(
    private val stream: AgoraRteStreamInfo
): (AgoraRteStreamInfo) -> Boolean {
    override fun invoke(it: AgoraRteStreamInfo): Boolean = it.isSameStream(stream)
}
