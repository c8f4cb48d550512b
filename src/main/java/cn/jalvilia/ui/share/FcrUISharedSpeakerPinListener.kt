/*
 * Receives the new pinned user id, which may be null, after it changes.
 */
package cn.jalvilia.ui.share

interface FcrUISharedSpeakerPinListener {
    fun onPinUserChanged(userId: String?)
}
