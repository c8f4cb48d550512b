/*
 * Carries the metadata of one log upload callback as a Parcelable, with a nested tag object for
 * room and user details. The parcel layout is fixed by order: seven strings, then the tag's six
 * strings written straight after them. The read and write orders must change together.
 */
package io.agora.agoracore.rte2.pub.bean

import android.os.Parcel
import android.os.Parcelable

data class AgoraLogCallbackInfo(
    var appVersion: String,
    var deviceName: String,
    var deviceVersion: String,
    var fileExt: String,
    var ossKey: String,
    var platform: String,
    var serialNumber: String,
    var tag: AgoraLogCallbackInfoTag
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AgoraLogCallbackInfo> {
        override fun createFromParcel(parcel: Parcel): AgoraLogCallbackInfo {
            // Reads the strings in the same order that writeToParcel wrote them. Each !! throws if
            // the parcel holds a null string at that position.
            return AgoraLogCallbackInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                AgoraLogCallbackInfoTag.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AgoraLogCallbackInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appVersion)
        parcel.writeString(deviceName)
        parcel.writeString(deviceVersion)
        parcel.writeString(fileExt)
        parcel.writeString(ossKey)
        parcel.writeString(platform)
        parcel.writeString(serialNumber)
        // The tag is written inline rather than through writeParcelable, so createFromParcel reads
        // it back directly with the tag's CREATOR.
        tag.writeToParcel(parcel, flags)
    }
}
