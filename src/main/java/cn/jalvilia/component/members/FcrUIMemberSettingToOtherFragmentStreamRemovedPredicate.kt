/*
 * Predicate that matches list entries for which isSameStream is true against the stream given at
 * construction.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo

internal class FcrUIMemberSettingToOtherFragmentStreamRemovedPredicate(private val stream: AgoraRteStreamInfo) : (AgoraRteStreamInfo) -> Boolean {
    override fun invoke(it: AgoraRteStreamInfo): Boolean {
        return it.isSameStream(stream)
    }
}
