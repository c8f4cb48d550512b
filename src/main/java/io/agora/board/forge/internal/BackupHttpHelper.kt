/*
 * Talks to a persistence HTTP service for one room: it uploads history and snapshot bytes and
 * client logs, and downloads the latest snapshot. Every request shares one OkHttpClient, carries
 * the room token in a "Token" header and runs synchronously through execute(), so it blocks the
 * calling thread. Both byte uploads go through send, which turns any failed response into an
 * IOException. downloadSnapshot instead logs failures and returns null.
 */
package io.agora.board.forge.internal

import io.agora.board.forge.Logger
import io.agora.board.forge.Utils
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class BackupHttpHelper(
    private val roomId: String,
    private val roomToken: String,
    private val region: String?,
    private val userId: String,
) {
    /**
     * A null region or one missing from the map falls back to the CN host; "dev" picks the dev
     * host, while "us" would get the CN host.
     */
    private val endpoint = endpoints[region] ?: endpoints[CN]
    private val client = OkHttpClient()
    private val mediaType = "application/octet-stream".toMediaTypeOrNull()

    private fun send(
        method: String,
        url: String,
        body: ByteArray,
    ): String {
        val request =
            Request
                .Builder()
                .url(url)
                .method(method, body.toRequestBody(mediaType))
                .header("Token", roomToken)
                .build()
        // use closes the response on every path, including the throws below.
        client.newCall(request).execute().use {
            if (it.isSuccessful) {
                // A successful response with no body is still treated as a failure.
                return it.body?.string() ?: throw IOException("Empty response body")
            } else {
                // A 401 gets the message "Unauthorized"; every other failed status carries the
                // HTTP status message.
                if (it.code == 401) {
                    throw IOException("Unauthorized")
                } else {
                    throw IOException("Request failed: ${it.message}")
                }
            }
        }
    }

    /**
     * Two steps: fetch JSON naming the snapshot location, then fetch the bytes from it. A failed
     * status, a missing body or an IOException at either step gives null; only IOException is
     * caught here.
     */
    fun downloadSnapshot(): ByteArray? {
        try {
            var url = ""
            var req =
                Request
                    .Builder()
                    .url("$endpoint/snapshot/$roomId")
                    .header("Token", roomToken)
                    .build()
            client.newCall(req).execute().use {
                if (!it.isSuccessful) {
                    Logger.e("Failed to get snapshot info: ${it.code}")
                    return null
                }
                val body = it.body?.string() ?: return null
                val resp = Utils.fromJson(body, SnapshotResp::class.java)
                // The second request goes to this returned url with the same Token header.
                url = resp.url
            }

            req =
                Request
                    .Builder()
                    .url(url)
                    .header("Token", roomToken)
                    .build()
            client.newCall(req).execute().use {
                if (!it.isSuccessful) {
                    Logger.e("Failed to download snapshot: ${it.code}")
                    return null
                }
                // A missing body here gives null rather than an empty array.
                return it.body?.bytes()
            }
        } catch (e: IOException) {
            Logger.e("downloadSnapshot error: ${e.message}")
            return null
        }
    }

    class SnapshotResp(
        val url: String,
    )

    /**
     * Both PUT uploads send raw octet-stream bytes and return the response text.
     */
    fun uploadHistory(history: ByteArray): String = send("PUT", "$endpoint/history", history)

    fun uploadSnapshot(snapshot: ByteArray): String = send("PUT", "$endpoint/snapshot", snapshot)

    /**
     * Failures are logged and then thrown as IOException, so the caller keeps its local copy.
     */
    fun uploadLogs(logs: List<LogItem>) {
        try {
            val url = "$endpoint/client/logs"
            // Room and user ids travel beside the log list in one JSON object.
            val body =
                mapOf(
                    "logs" to logs,
                    "roomId" to roomId,
                    "userId" to userId,
                )
            val req =
                Request
                    .Builder()
                    .url(url)
                    .method(
                        "PUT",
                        Utils.toJson(body).toRequestBody("application/json".toMediaTypeOrNull()),
                    ).header("Token", roomToken)
                    .build()
            // Only the status is checked; the response body is ignored.
            client.newCall(req).execute().use {
                if (!it.isSuccessful) {
                    throw IOException("Failed to upload logs: ${it.code}")
                }
            }
        } catch (e: IOException) {
            Logger.e("uploadLogs error: ${e.message}")
            throw e
        }
    }

    companion object {
        private const val CN = "cn-hz"
        private const val DEV = "dev"

        /**
         * Keys are region codes; the lookup above matches them exactly.
         */
        private val endpoints =
            mapOf(
                CN to "https://persistence-cn.example",
                DEV to "https://persistence-dev.example",
            )
    }
}
