package cn.jalvilia.scene.provider

/**
 * Key-value store; the caller must pass matching types on write and read.
 */
interface FcrUILocalStorageControl {
    /**
     * 写入数据
     *
     * @return ErrorCode
     */
    fun <T> write(key: String, value: T): Int

    /**
     * 读取数据
     *
     * @return T
     */
    fun <T> read(key: String, type: T): T
}
