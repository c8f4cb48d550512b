/*
 * Predicate that is true for any stream entry whose isSameStream check passes against the stream
 * captured when it was built.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo

internal class FcrUIMemberSettingToOtherFragmentStreamAddedPredicate(private val stream: AgoraRteStreamInfo) : (AgoraRteStreamInfo) -> Boolean {
    override fun invoke(it: AgoraRteStreamInfo): Boolean {
        return it.isSameStream(stream)
    }
}
