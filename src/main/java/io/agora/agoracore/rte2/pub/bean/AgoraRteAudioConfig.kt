/*
 * Bundles an audio profile and scenario, defaulting to DEFAULT and CHATROOM. It exposes each one
 * as the integer returned by the RTC Constants getValue helpers.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.rtc2.Constants

import java.io.Serializable

data class AgoraRteAudioConfig(
    var profile: Constants.AudioProfile = Constants.AudioProfile.DEFAULT,
    var scenario: Constants.AudioScenario = Constants.AudioScenario.CHATROOM
) : Serializable {
    val profileValue: Int
        get() {
            return Constants.AudioProfile.getValue(profile)
        }

    val scenarioValue: Int
        get() {
            return Constants.AudioScenario.getValue(scenario)
        }
}
