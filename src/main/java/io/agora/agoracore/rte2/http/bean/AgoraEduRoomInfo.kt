/*
 * Identifies a room by uuid and name, with equality and hashing on both; create builds a subclass
 * by reflection.
 */
package io.agora.agoracore.rte2.http.bean

open class AgoraEduRoomInfo (var roomUuid: String, var roomName : String) {
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is AgoraEduRoomInfo) {
            other.roomUuid == roomUuid && other.roomName == roomName
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = roomUuid.hashCode()
        result = 31 * result + roomName.hashCode()
        return result
    }

    companion object {
        fun create(roomType: Int, roomUuid: String, roomName: String): AgoraEduRoomInfo {
            // Looks up the class by name at run time, so a missing class or (Int, String, String)
            // constructor throws here instead of at compile time.
            return Class.forName("io.agora.edu.core.internal.education.impl.room.data.EduRoomInfoImpl")
                .getConstructor(Int::class.java, String::class.java, String::class.java)
                .newInstance(roomType, roomUuid, roomName) as AgoraEduRoomInfo
        }
    }
}
