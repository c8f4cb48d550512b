/*
 * Wraps another comparator and, only when it returns zero, puts members with the HOST role first.
 * For a host against a non-host, false.compareTo(true) gives -1.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

class NonHostComparator constructor(private val comparator: Comparator<FcrUIMemberData>) :
    Comparator<FcrUIMemberData> {

    override fun compare(a: FcrUIMemberData, b: FcrUIMemberData): Int {
        val compare = comparator.compare(a, b)
        return if (compare == 0) {
            (a.userInfo.role != AgoraRteRole.HOST)
                .compareTo(b.userInfo.role != AgoraRteRole.HOST)
        } else {
            compare
        }
    }
}
