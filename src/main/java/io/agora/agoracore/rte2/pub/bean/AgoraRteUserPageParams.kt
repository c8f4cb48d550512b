package io.agora.agoracore.rte2.pub.bean

/**
 * 获取用户列表分页请求的参数
 */
data class AgoraRteUserPageParams(
    /**
     * 用户角色
     */
    var userRole: String? = null,

    /**
     * 页码
     */
    var pageIndex: Int = 1,

    /**
     * 每页用户数量
     */
    var pageSize: Int? = 10,
)
