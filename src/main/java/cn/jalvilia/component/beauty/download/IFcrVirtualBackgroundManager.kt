package cn.jalvilia.component.beauty.download

import cn.jalvilia.scene.FcrUIResource

/**
 * Class:  IFcrVirtualBackgroundManager
 * description: 虚拟背景下载,解压，管理类
 */
interface IFcrVirtualBackgroundManager {

    /**
     * 配置
     * @param uiResource FcrUIResource 配置中的文件
     */
    fun with(uiResource: FcrUIResource)

    /**
     * 判断是否需要下载
     * @param type FcrVirtualBackgroundDownloadFileType 下载文件类型
     * @param url String 下载地址
     */
    fun isNeedDownload(type: FcrVirtualBackgroundDownloadFileType, url: String): Boolean

    /**
     * 下载文件
     * @param type FcrVirtualBackgroundDownloadFileType 下载类型 IMAGE/VIDEO
     * @param url String 下载地址
     */
    fun download(type: FcrVirtualBackgroundDownloadFileType, url: String)

    /**
     * 获取本地已下载的背景图列表
     * @param type FcrVirtualBackgroundDownloadFileType 下载文件类型
     * @param url String 下载地址
     */
    fun getDownloadedVirtualBackgrounds(
        type: FcrVirtualBackgroundDownloadFileType,
        url: String
    ): List<String>


    /**
     * 当虚拟背景变化时出发
     * @param type FcrVirtualBackgroundDownloadFileType 下载文件类型
     * @param files List<String> 变化后的文件列表
     */
    fun onVirtualBackgroundChanged(type: FcrVirtualBackgroundDownloadFileType, files: List<String>)


    /**
     * 添加虚拟背景下载结果观察者
     * @param observer IFcrVirtualBackgroundDownloadObserver 观察者
     */
    fun addVirtualBackgroundObserver(observer: IFcrVirtualBackgroundDownloadObserver)

    /**
     * 移除虚拟背景下载结果观察者
     * @param observer IFcrVirtualBackgroundDownloadObserver 观察者
     */
    fun removeVirtualBackgroundObserver(observer: IFcrVirtualBackgroundDownloadObserver)

    /**
     * 删除虚拟背景
     * @param type FcrVirtualBackgroundDownloadFileType 下载文件类型
     * @param excludeUrls Array<out String> 要删除的地址
     */
    fun deleteVirtualBackground(type: FcrVirtualBackgroundDownloadFileType, vararg excludeUrls: String)

    /**
     * 删除虚拟背景排除的文件
     * @param type FcrVirtualBackgroundDownloadFileType 下载文件类型
     * @param excludeUrls Array<out String> 排除的地址
     */
    fun deleteVirtualBackgroundExcludeUrls(type: FcrVirtualBackgroundDownloadFileType, vararg excludeUrls: String)
}
