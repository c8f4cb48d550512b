/*
 * A local HTTP server stands in for the room API, and the tests send Retrofit calls to it through
 * FcrRequestManager. They check how a reply becomes either a success carrying the envelope's data
 * or a failure carrying the server code, message and HTTP status. Setup points the domain list and
 * the auth header at that server. Each result reaches the test through an HttpCallback turned into
 * an FcrCallback, and the test waits for it by running the main looper.
 */
package io.agora.core.common.http

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.helper.SPreferenceManager
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.http.core.CoreHostUtils
import io.agora.core.common.http.core.FcrDomainManager
import io.agora.core.common.http.interceptor.FcrHttpHeaderManager
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FcrRequestManagerTest {

    class RoomInfo(val roomName: String)

    interface RoomService {
        @GET("rooms/{roomUuid}")
        fun getRoom(@Path("roomUuid") roomUuid: String): Call<HttpBaseRes<RoomInfo>>

        /**
         * The retry header marks this call for the manager's retry across the domain list, which
         * the 503 test depends on.
         */
        @Headers("retry:true")
        @GET("rooms/{roomUuid}")
        fun getRoomWithRetry(@Path("roomUuid") roomUuid: String): Call<HttpBaseRes<RoomInfo>>
    }

    private lateinit var server: HttpServer
    /**
     * JUnit makes a new instance for each test, so both fields start null in every test. getRoom
     * returns once either one is set.
     */
    private var success: RoomInfo? = null
    private var failure: AgoraRteError? = null

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        LogX.init(context.cacheDir.absolutePath)
        SPreferenceManager.init(context)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Any request without the exact token header gets a 401. Otherwise the path chooses a
        // success envelope, an HTTP 200 with a non-zero code, or a 404 whose text is under
        // "message" rather than "msg".
        server.createContext("/rooms/") { exchange ->
            val (status, body) = when {
                exchange.requestHeaders.getFirst("Authorization") != "agora token=\"t1\"" ->
                    401 to """{"code":401001,"msg":"no token"}"""
                exchange.requestURI.path == "/rooms/r1" ->
                    200 to """{"code":0,"msg":"ok","ts":1,"data":{"roomName":"Daily"}}"""
                exchange.requestURI.path == "/rooms/locked" ->
                    200 to """{"code":20403001,"msg":"room locked"}"""
                else -> 404 to """{"code":20404100,"message":"room not found"}"""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Every test starts with only this server in the domain list.
        FcrDomainManager.setIpList(arrayListOf("http://127.0.0.1:${server.address.port}"))
        // The header must match the string the server compares, or every request gets the 401
        // reply.
        FcrHttpHeaderManager.addHeader("Authorization", FcrHttpHeaderManager.getToken("t1"))
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The header is cleared so the token does not carry over into other tests.
        FcrHttpHeaderManager.clear()
    }

    /** Runs the call the way the core's repositories do, turning the result into an FcrCallback. */
    private fun getRoom(roomUuid: String, retry: Boolean = false) {
        val callback = object : FcrCallback<RoomInfo> {
            override fun onSuccess(res: RoomInfo?) {
                success = res
            }

            override fun onFailure(error: AgoraRteError) {
                failure = error
            }
        }
        val service = FcrRequestManager.build(CoreHostUtils.getCoreHostUrl()).create(RoomService::class.java)
        val call = if (retry) service.getRoomWithRetry(roomUuid) else service.getRoom(roomUuid)
        FcrRequestManager.exc(call, object : HttpCallback<HttpBaseRes<RoomInfo>>() {
            override fun onSuccess(result: HttpBaseRes<RoomInfo>?) {
                callback.onSuccess(result?.data)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
        // Polls for up to 10 s, running queued main-looper tasks on each pass. On timeout both
        // fields stay null and the asserts fail.
        val end = System.currentTimeMillis() + 10_000
        while (success == null && failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun successEnvelopeGivesItsData() {
        getRoom("r1")
        assertNull(failure)
        assertEquals("Daily", success?.roomName)
    }

    @Test
    fun failureEnvelopeGivesTheServerCode() {
        getRoom("r2")
        assertNull(success)
        assertEquals(20404100, failure?.code)
        // The message is read from the "message" key of the 404 body.
        assertEquals("room not found", failure?.message)
        assertEquals(404, failure?.httpCode)
    }

    @Test
    fun errorCodeInAnHttpOkReplyIsAFailure() {
        getRoom("locked")
        assertNull(success)
        assertEquals(20403001, failure?.code)
        assertEquals(200, failure?.httpCode)
    }

    @Test
    fun retriedRequestGoesOnPastADomainAnswering503() {
        // The port is freed at once, so the first address refuses the connection. The second
        // address answers 503, and only the third, the room server, returns the envelope. Success
        // therefore means the call went past both failures.
        val closedPort = ServerSocket(0).use { it.localPort }
        val busy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        busy.createContext("/") { exchange ->
            val bytes = """{"code":503,"msg":"busy"}""".toByteArray()
            exchange.sendResponseHeaders(503, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        busy.start()
        FcrDomainManager.setIpList(arrayListOf("http://127.0.0.1:$closedPort",
            "http://127.0.0.1:${busy.address.port}", "http://127.0.0.1:${server.address.port}"))

        getRoom("r1", retry = true)
        busy.stop(0)

        assertNull(failure)
        assertEquals("Daily", success?.roomName)
    }

    @Test
    fun unreachableServerGivesTheUnknownCode() {
        // With the server stopped, no HTTP status comes back, so httpCode stays 0 and the code is
        // the manager's unknown code.
        server.stop(0)
        getRoom("r1")
        assertEquals(FcrRequestManager.UNKNOWN_CODE, failure?.code)
        assertEquals(0, failure?.httpCode)
    }
}
