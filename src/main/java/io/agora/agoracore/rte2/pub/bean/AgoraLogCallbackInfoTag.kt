/*
 * Holds the role, room and user strings attached to a log callback as a Parcelable.
 * AgoraLogCallbackInfo writes and reads it inline inside its own parcel, so the six strings must
 * stay in the same order in writeToParcel and createFromParcel.
 */
package io.agora.agoracore.rte2.pub.bean

import android.os.Parcel
import android.os.Parcelable

data class AgoraLogCallbackInfoTag(
    var role: String,
    var roomName: String,
    var roomType: String,
    var roomUuid: String,
    var userName: String,
    var userUuid: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AgoraLogCallbackInfoTag> {
        override fun createFromParcel(parcel: Parcel): AgoraLogCallbackInfoTag {
            // Any !! here throws if a string slot is null, for example when reading starts at the
            // wrong parcel position.
            return AgoraLogCallbackInfoTag(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AgoraLogCallbackInfoTag?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role)
        parcel.writeString(roomName)
        parcel.writeString(roomType)
        parcel.writeString(roomUuid)
        parcel.writeString(userName)
        parcel.writeString(userUuid)
    }
}
