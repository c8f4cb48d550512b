/*
 * A tie-breaker used when the wrapped comparator returns zero. It then orders members by whether
 * they appear in the main room's interpreter list, which it reads from the adapter's room control
 * on each comparison. Members in that list sort ahead of those outside it.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.FcrRoomControlType

import io.agora.agoracore.core2.control.api.FcrMainRoomControl

internal class InterpreterComparator constructor(
    private val comparator: Comparator<FcrUIMemberData>,
    private val adapter: FcrUIMemberListFragment.MemberListAdapter
) :
    Comparator<FcrUIMemberData> {

    override fun compare(a: FcrUIMemberData, b: FcrUIMemberData): Int {
        val compare = comparator.compare(a, b)
        return if (compare == 0) {
            val roomId = adapter.roomControl?.getRoomInfo()?.roomId ?: ""
            val roomControlType = FcrRoomControlManager.getRoomControlType(roomId)
            // Despite its name, this is true when a is not in the interpreter list. It is false
            // outside the main room, or when no list is available.
            val isAInterpreter =
                if (roomControlType == FcrRoomControlType.MAIN_ROOM) {
                    (adapter.roomControl as? FcrMainRoomControl)?.getInterpreterControl()?.getInterpreterUserList()?.let { interpreters ->
                        !interpreters.map { it.userId }.contains(a.userInfo.userId)
                    } ?: false
                } else {
                    false
                }
            val roomId2 = adapter.roomControl?.getRoomInfo()?.roomId ?: ""
            val roomControlType2 = FcrRoomControlManager.getRoomControlType(roomId2)
            val isBInterpreter = if (roomControlType2 == FcrRoomControlType.MAIN_ROOM) {
                (adapter.roomControl as? FcrMainRoomControl)?.getInterpreterControl()?.getInterpreterUserList()?.let { interpreters ->
                    !interpreters.map { it.userId }.contains(b.userInfo.userId)
                } ?: false
            } else {
                false
            }

            // false sorts before true: if a is listed and b is not, false.compareTo(true) gives
            // -1, so a comes first.
            isAInterpreter.compareTo(isBInterpreter)
        } else {
            compare
        }
    }
}
