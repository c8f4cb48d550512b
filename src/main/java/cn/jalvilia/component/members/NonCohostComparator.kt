/*
 * Wraps another comparator and, only on a tie, puts COHOST members ahead of others, since the
 * non-cohost flag false compares below true.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

class NonCohostComparator(private val comparator: Comparator<FcrUIMemberData>) :
    Comparator<FcrUIMemberData> {

    override fun compare(a: FcrUIMemberData, b: FcrUIMemberData): Int {
        val compare = comparator.compare(a, b)
        return if (compare == 0) {
            (a.userInfo.role != AgoraRteRole.COHOST).compareTo(b.userInfo.role != AgoraRteRole.COHOST)
        } else {
            compare
        }
    }
}
