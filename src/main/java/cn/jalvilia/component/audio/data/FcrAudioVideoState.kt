/*
 * The connection states that the presenter passes to both bars as the local audio state.
 */
package cn.jalvilia.component.audio.data

enum class FcrAudioVideoState {
    CONNECTED,
    DISCONNECTED,
    ERROR,
}
