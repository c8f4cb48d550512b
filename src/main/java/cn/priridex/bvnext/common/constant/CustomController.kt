/*
 * Holds app-wide mutable switches and settings in a companion object, read and written without an
 * instance; nothing here saves them, so changes last only for the process.
 */
package cn.priridex.bvnext.common.constant

class CustomController {

    companion object{
        var firstDialog = true
        var forgetPassword = true
        var changePassword = true

        var onlineService = true
        var hotLineService = true
        var hotLineNumber = "4000000000"
        var weChatSharing = true
        var smsSharing = true

        var emailSharing = true
        var versionUpdate = true

        var signingCode = ""
        /**登录方式列表**/
        var loginModeList = "ACCOUNT"
    }


}
