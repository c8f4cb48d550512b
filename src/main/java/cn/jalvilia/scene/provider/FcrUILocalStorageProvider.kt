/*
 * Holds the shared storage control, FcrUILocalStorageControlImpl by default, and can be
 * reassigned.
 */
package cn.jalvilia.scene.provider

/**
 * 文件描述：本地存储 Provider
 */
object FcrUILocalStorageProvider {
    var localStorageControl: FcrUILocalStorageControl = FcrUILocalStorageControlImpl()
}
