/*
 * Lists the five region codes that FcrBoardParams.boardRegion can take.
 */
package io.agora.agoracore.core2.control.board.bean

enum class FcrBoardRegion() {

    CN,

    /**
     * 北美
     */
    US,

    /*
    * 欧洲
    * */
    EU,

    /*
    * 亚洲
    * */
    SG,

    /*
    * 印度
    * */
    IN
}
