/*
 * String constants used as keys for log upload data: the file path, app id, auto-delete flag,
 * upload callback, the log server's JSON reply, and the upload-finished marker with its payload
 * and success keys.
 */
package io.agora.agoracore.rte2.pub.uploadlog

object AgoraLogFileUploadConstants {

    /**
     * 文件路径
     */
    const val LOG_FILE_PATH_KEY = "FILE_PATH_KEY"

    /**
     * app id
     */
    const val LOG_FILE_UPLOAD_APP_ID_KEY = "LOG_FILE_UPLOAD_app_id_KEY"

    /**
     *  是否自动删除日志文件
     */
    const val LOG_FILE_AUTO_DELETE_KEY = "LOG_FILE_AUTO_DELETE_KEY"

    /*
    * 日志文件上传回调
    * */
    const val LOG_FILE_UPLOAD_CALLBACK_KEY = "log_file_upload_callback_key"

    /*
    * 日志服务器接口返回的 json 数据
    * */
    const val LOG_FILE_AGORA_LOG_RES_JSON_KEY = "log_file_agora_log_res_json_key"

    /* 日志上传完成
     * */
    const val LOG_FINISH_UPLOAD: String = "log_finish_upload"
    const val LOG_UPLOAD_FINISH_PAYLOAD_KEY = "log_upload_finish_payload_key"
    const val LOG_UPLOAD_IS_SUCCESS = "log_upload_is_success"
}
