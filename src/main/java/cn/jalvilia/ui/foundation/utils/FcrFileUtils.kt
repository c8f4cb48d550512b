/*
 * Copies bundled assets to storage, reads an asset as text, downloads over HTTP, unzips archives,
 * and deletes or moves files. copyFilesFromAssets walks the asset tree and hands each leaf asset
 * to readInputStream for writing. downloadFile records each open connection in a shared map keyed
 * by URL, and endDownload reads that map to disconnect transfers that may be running on other
 * threads. Most methods print IOExceptions instead of throwing, but getAssetsString rethrows them
 * wrapped and unzip lets them escape.
 */
package cn.jalvilia.ui.foundation.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream

object FcrFileUtils {
    private const val TAG = "FcrFileUtils"
    private val SEPARATOR = File.separator
    /**
     * downloadFile adds a connection here after connecting and removes it only after a 200
     * response has been fully written. The map is concurrent so downloads and endDownload can use
     * it from different threads.
     */
    private val map: MutableMap<String, HttpURLConnection> = ConcurrentHashMap()


    /**
     * Recursively copies an asset file or folder into storagePath, and an empty or separator-only
     * assetsPath means the asset root. Example: assetsPath "fonts/" and storagePath "/data/x/" are
     * trimmed to "fonts" and "/data/x", so asset "fonts/a.ttf" lands at "/data/x/a.ttf".
     */
    fun copyFilesFromAssets(context: Context, assetsPath: String, storagePath: String) {
        var storagePath = storagePath
        // Nothing is copied when no destination is given.
        if (TextUtils.isEmpty(storagePath)) {
            return
        }
        var assetsPath = assetsPath
        if (storagePath.endsWith(SEPARATOR)) {
            storagePath = storagePath.substring(0, storagePath.length - 1)
        }
        assetsPath = if (TextUtils.isEmpty(assetsPath) || assetsPath == SEPARATOR) {
            ""
        } else {
            if (assetsPath.endsWith(SEPARATOR)) {
                assetsPath.substring(0, assetsPath.length - 1)
            } else {
                assetsPath
            }
        }
        val assetManager = context.assets
        try {
            val file = File(storagePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            // A null listing ends the whole copy. An empty listing means assetsPath names a single
            // file, which the else branch handles.
            val fileNames = assetManager.list(assetsPath) ?: return
            if (fileNames.isNotEmpty()) {
                for (fileName in fileNames) {
                    val assetName = if (TextUtils.isEmpty(assetsPath)) {
                        fileName
                    } else {
                        "${assetsPath}$SEPARATOR${fileName}"
                    }
                    // An entry with children is a folder and is copied recursively into a matching
                    // subdirectory, and one without children is copied as a file. A null listing
                    // here also skips all remaining siblings.
                    val childFileNames = assetManager.list(assetName) ?: return

                    if (!TextUtils.isEmpty(assetName) && childFileNames.isNotEmpty()) {
                        copyFilesFromAssets(context, assetName, "${storagePath}$SEPARATOR$fileName")
                        continue
                    }

                    val inputStream = assetManager.open(assetName)
                    readInputStream("${storagePath}${SEPARATOR}${fileName}", inputStream)
                }
            } else {
                // Only the part of the asset path from its last separator onward is used as the
                // output name, so the asset's folder part is not recreated.
                val inputStream = assetManager.open(assetsPath)
                var formatAssetsPath = assetsPath
                if (formatAssetsPath.contains(SEPARATOR)) {
                    val startIndex = formatAssetsPath.lastIndexOf(SEPARATOR)
                    val endIndex = formatAssetsPath.length
                    formatAssetsPath = formatAssetsPath.substring(startIndex, endIndex)
                }
                readInputStream("${storagePath}${SEPARATOR}${formatAssetsPath}", inputStream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the stream to storagePath only when no file exists there. An existing file is left as
     * it is, so repeating an asset copy does not overwrite earlier output.
     */
    fun readInputStream(storagePath: String?, inputStream: InputStream) {
        val file = File(storagePath)
        try {
            if (!file.exists()) {
                val fos = FileOutputStream(file)
                // a zero-length buffer would make read() return 0 forever
                val buffer = ByteArray(inputStream.available().coerceAtLeast(1))
                var lenght: Int
                // Copies in buffer-sized chunks until read returns -1 at the end of the stream.
                while (inputStream.read(buffer).also { lenght = it } != -1) {
                    fos.write(buffer, 0, lenght)
                }
                fos.flush()
                fos.close()
                inputStream.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the asset's text with every line ended by a single "\n", so "\r\n" endings become
     * "\n" and a final newline is added even if the file had none. Read failures surface as a
     * RuntimeException rather than as an empty string.
     */
    fun getAssetsString(context: Context, path: String): String {
        val stringBuilder = StringBuilder()
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            inputStreamReader = InputStreamReader(context.resources.assets.open(path))
            bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append("\n")
            }
        } catch (e: IOException) {
            throw RuntimeException(e)
        } finally {
            try {
                inputStreamReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Turns the path into a File and delegates to the blocking overload below.
     */
    fun downloadFile(
        url: String,
        outputFileAbsolutePath: String,
        completeAction: (() -> Unit)? = null,
        errorAction: ((Exception, url: String) -> Unit)? = null
    ) {
        downloadFile(
            url, File(outputFileAbsolutePath), completeAction, errorAction
        )
    }

    /**
     * Blocks while downloading; call it off the main thread.
     */
    fun downloadFile(
        downloadUrl: String,
        outputFile: File,
        completeAction: (() -> Unit)?,
        errorAction: ((Exception, url: String) -> Unit)?
    ) {
        try {
            val url = URL(downloadUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.requestMethod = "GET"
            conn.connect()
            // The connection is registered only after connect succeeds, so endDownload can
            // disconnect a transfer that is still reading the body. A second download of the same
            // URL replaces the earlier entry.
            map[downloadUrl] = conn
            // Any status other than 200 writes nothing and calls neither callback.
            if (conn.responseCode == 200) {
                val `is` = conn.inputStream
                // Any earlier file at this path is deleted, and missing parent folders are
                // created, before writing.
                if (outputFile.exists()) {
                    outputFile.delete()
                }
                outputFile.parentFile?.mkdirs()
                outputFile.createNewFile()
                val fos = FileOutputStream(outputFile)
                val buffer = ByteArray(1024)
                var len: Int
                while (`is`.read(buffer).also { len = it } != -1) {
                    fos.write(buffer, 0, len)
                }
                fos.close()
                `is`.close()
                map.remove(downloadUrl)
                completeAction?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorAction?.invoke(e, downloadUrl)
        }
    }

    /**
     * Extracts every zip entry into destDir, optionally wiping the directory first, and then
     * passes response to completeAction. IOExceptions propagate; in that case completeAction is
     * not called and entries already written remain.
     */
    @Throws(IOException::class)
    fun <T> unzip(
        zipFilePath: String,
        destDir: String,
        clearDestDir: Boolean = false,
        response: T,
        completeAction: ((T) -> Unit)? = null
    ) {
        var dir = File(destDir)
        val buffer = ByteArray(1024)

        // With clearDestDir, the existing directory is removed entirely and then recreated empty
        // below.
        if (dir.exists() && clearDestDir) {
            deleteDirectory(dir)
        }
        // 创建目标目录
        if (!dir.exists()) {
            // mkdir creates only the last path level, but file entries later create any missing
            // parents themselves.
            dir.mkdir()
        }
        // 打开压缩文件
        ZipInputStream(FileInputStream(zipFilePath)).use { zis ->
            val destDirPath = dir.canonicalPath + File.separator

            // 读取文件条目
            var entry = zis.nextEntry
            while (entry != null) {
                val newFile = File(dir, entry.name)
                // Canonical paths resolve ".." and links. The trailing separator on destDirPath
                // keeps "/out" from matching "/out2/x", and an entry such as "../x" resolves
                // outside the directory and is skipped.
                if (!newFile.canonicalPath.startsWith(destDirPath)) {
                    // Skip entries that would end up outside the target directory
                } else if (entry.isDirectory) {
                    // 如果是目录，则创建目录
                    newFile.mkdirs()
                } else {
                    // 如果是文件，则解压文件内容
                    newFile.parentFile?.mkdirs()
                    FileOutputStream(newFile).use { fos ->
                        var len: Int
                        // ZipInputStream.read stops at the end of the current entry, so each
                        // output file receives only its own bytes.
                        while (zis.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                    }
                }
                zis.closeEntry()
                entry = zis.nextEntry
            }
            zis.closeEntry()

            // Runs inside use, before the zip stream is closed, and only after every entry has
            // been processed.
            completeAction?.invoke(response)
        }
    }

    /**
     * Deletes children depth first, then the directory itself. The result reflects only that last
     * delete, so a child that could not be removed, or a missing directory, gives false. Given a
     * plain file, listFiles is null and the file itself is deleted.
     */
    fun deleteDirectory(directory: File): Boolean {
        if (directory.exists()) {
            directory.listFiles()?.let {
                for (file in it) {
                    if (file.isDirectory) {
                        deleteDirectory(file)
                    } else {
                        file.delete()
                    }
                }
            }
        }
        return directory.delete()
    }

    /**
     * Moves the file by copying it with overwrite and then deleting the source. Returns false only
     * when an IOException is thrown; a missing source is logged and still returns true.
     */
    fun moveFile(sourcePath: String, destinationPath: String): Boolean {
        try {
            val sourceFile = File(sourcePath)
            val destinationFile = File(destinationPath)

            if (sourceFile.exists()) {
                sourceFile.copyTo(destinationFile, overwrite = true)
                sourceFile.delete()
                Log.i(TAG, "File moved successfully.")
            } else {
                Log.i(TAG, "Source file does not exist.")
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i(TAG, "Failed to move the file.")
            return false
        }
    }

    /**
     * Disconnects every connection still in the map and leaves the entries themselves in place.
     */
    fun endDownload() {
        for (entry in map) {
            entry.value.disconnect()
        }
    }
}
