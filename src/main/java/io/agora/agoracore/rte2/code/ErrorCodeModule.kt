package io.agora.agoracore.rte2.code

/**
 * Fcr and Rte entries reuse the same values, so only the service tells the families apart. Values
 * must stay below 100 to scale into the thousands field.
 */
enum class ErrorCodeModule(val value: Int) {
    // ***[Flexible Classroom error code]***
    // - Engine   10   1 000
    Fcr_Engine(10),
    // - PeerSession   11   1 100
    Fcr_PeerSession(11),
    // - Room   20   2 000
    Fcr_Room(20),
    // - RoomUser   21   2 100
    Fcr_RoomUser(21),
    // - RoomStream   22   2 200
    Fcr_RoomStream(22),
    // - RoomGroup   23   2 300
    Fcr_RoomGroup(23),
    // - RoomWidget   24   2 400
    Fcr_RoomWidget(24),
    // - RoomSession   25   2 500
    Fcr_RoomSession(25),
    // - RoomPrivilege   26   2 600
    Fcr_RoomPrivilege(26),
    // - RoomWhiteboard   27   2 700
    Fcr_RoomWhiteboard(27),
    // - RoomConnector   28   2 800
    Fcr_RoomConnector(28),
    // - RoomInterpreter   29   2 900
    Fcr_RoomInterpreter(29),
    // - MediaControl   30   3 000
    Fcr_MediaControl(30),
    // - MediaControlCamera   31   3 100
    Fcr_MediaControlCamera(31),
    // - MediaControlMicrophone 32  3 200
    Fcr_MediaControlMicrophone(32),
    // - MediaControlLoopback 33  3 300
    Fcr_MediaControlLoopback(33),
    // - MediaControlScreen 34  3 400
    Fcr_MediaControlScreen(34),

    // ***[Real-time Engine error code]***
    // - Engine 10  1 000
    Rte_Engine(10),
    // - Scene 20  2 000
    Rte_Scene(20),
    // - LocalUser 21  2 100
    Rte_LocalUser(21),
    // - StreamPlayer 22  2 200
    Rte_StreamPlayer(22),
    // - MediaControl 30  3 000
    Rte_MediaControl(30),
    // - Camera 31  3 100
    Rte_Camera(31),
    // - Microphone 32  3 200
    Rte_Microphone(32),
    // - Loopback 33  3 300
    Rte_Loopback(33),
    // - Screen 34  3 400
    Rte_Screen(34),
    // - Monitor 40  4 000
    Rte_Monitor(40),
    // - AP Detect 50  5 000
    Rte_ApDetect(50),
}
