/*
 * Member ranking levels, each with a distinct intValue running from 6 for MySelf down to 0 for
 * None.
 */
package cn.jalvilia.component.members

enum class FcrUIMemberSortingPriority(val intValue: Int) {
    MySelf(6),
    Host(5),
    CoHost(4),
    BothOpen(3),
    CameraOpen(2),
    MicrophoneOpen(1),
    None(0),
}
