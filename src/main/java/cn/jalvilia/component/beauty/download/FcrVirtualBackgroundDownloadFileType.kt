/*
 * Distinguishes image from video virtual-background downloads, which decides their storage
 * folders.
 */
package cn.jalvilia.component.beauty.download

enum class FcrVirtualBackgroundDownloadFileType {
    IMAGE,
    VIDEO
}
