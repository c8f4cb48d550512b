package io.agora.agoracore.rte2.code

/**
 * getCode multiplies value by 100_000_000, so Fcr_Server 7 gives 700_000_000; values above 21
 * would overflow Int.
 */
enum class ErrorCodeService(val value: Int) {
    // - Real-time engine client 1 100 000 000
    Rte_Client(1),
    // - Real-time engine Server 2 200 000 000
    Rte_Server(2),
    // - RTC 3 300 000 000
    RTC_SDK(3),
    // - RTM 5 500 000 000
    RTM_SDK(5),
    // - Flexible-Classroom client 6 600 000 000
    Fcr_Client(6),
    // - Flexible-Classroom server 7 700 000 000
    Fcr_Server(7),
}
