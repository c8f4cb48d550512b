/*
 * Holds the speaker-closed flag and current audio output route for the speaker switch panel.
 */
package cn.jalvilia.component.bars

import androidx.lifecycle.ViewModel

import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting

class FcrSpeakerSwitchViewModel : ViewModel() {
    //扬声器是否关闭
    var isSpeakerClose = false

    //当前扬声器使用
    var currentRouteStat = AgoraAudioOutputRouting.SPEAKER
}
