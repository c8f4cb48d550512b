/*
 * Callback that receives updated virtual background file paths for each type.
 */
package cn.jalvilia.component.beauty.download

interface IFcrVirtualBackgroundDownloadObserver {
    fun onNewVirtualBackgroundChanged(type: FcrVirtualBackgroundDownloadFileType, files: List<String>)
}
