/*
 * Ranks video windows for ordering. A higher index sorts nearer the front, from HIGHEST at 10 down
 * to NONE at 0, and each rank has a string value.
 */
package cn.jalvilia.video.window.model

enum class FcrUIVideoWindowMainSortingPriority(var index: Int, var value: String) {
    HIGHEST(10, "highest"),

    FOCUS(9, "focus"),

    SPEAKER_SPOTLIGHT(8, "speakerSpotlight"),

    SCREEN_SHARING_OWNER(7, "screenSharingOwner"),

    HOST(6, "host"),

    MYSELF(5, "myself"),

    COHOST(4, "coHost"),

    BOTH_OPEN(3, "open"),

    CAMERA_OPEN(2, "cameraOpen"),

    MICROPHONE_OPEN(1, "microphoneOpen"),

    NONE(0, "none");
}
