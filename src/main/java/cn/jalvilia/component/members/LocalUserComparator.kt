/*
 * Puts the member whose user id equals localUserId ahead of all others, since false compares below
 * true.
 */
package cn.jalvilia.component.members

class LocalUserComparator(private val localUserId: String) :
    Comparator<FcrUIMemberData> {

    override fun compare(a: FcrUIMemberData, b: FcrUIMemberData): Int {
        return (localUserId != a.userInfo.userId)
            .compareTo(localUserId != b.userInfo.userId)
    }
}
