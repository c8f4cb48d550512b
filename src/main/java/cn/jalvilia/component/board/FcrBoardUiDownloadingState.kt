package cn.jalvilia.component.board

/**
 * Enum representing different download states.
 */
enum class FcrBoardUiDownloadingState {
    DOWNLOADING,
    FAILURE,
    SUCCESS
}
