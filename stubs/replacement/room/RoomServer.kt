// Stand-in for the room service that the room core (io.agora.agoracore) calls over HTTP: a small server on
// 127.0.0.1 that answers the calls of the core's Retrofit services (conference/apps/{appId}/v1/... and
// scene/apps/{appId}/v1|v2/...) in the HttpBaseRes envelope {code, msg, ts, data} (code 0 is success), keeps
// its state in memory and pushes every change over the message-service stand-in. The core reaches it through
// the engine parameters core.coreIpList and rte.rteIpList ([engineParameters]); the meeting service's
// stand-in hands out its room tokens through [grant].
package replacement.room

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class RoomServer {
    private val lock = Any()
    private val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val apps = HashMap<String, App>()
    private val push = RoomPush(gson)
    private val presence: PresenceWatch = PresenceWatch { channel, userId -> synchronized(lock) { api.left(channel, userId) } }
    private val api: RoomApi = RoomApi(apps, push, presence) { delayMs, job ->
        executor?.schedule({ synchronized(lock) { job() } }, delayMs, TimeUnit.MILLISECONDS)
    }
    private var http: HttpServer? = null
    private var executor: ScheduledExecutorService? = null

    /** Starts the server on 127.0.0.1 at a free port. */
    fun start(): RoomServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        server.createContext("/") { handle(it) }
        val pool = Executors.newSingleThreadScheduledExecutor { Thread(it, "room-server").apply { isDaemon = true } }
        server.executor = pool
        server.start()
        http = server
        executor = pool
        return this
    }

    /** The base URL of the core's services, with its closing slash: http://127.0.0.1:<port>/ */
    val baseUrl: String
        get() = "http://127.0.0.1:${http?.address?.port ?: error("not started")}/"

    /**
     * The engine parameters that point a core engine here (FcrCoreEngineConfig.parameters):
     * {"core": {"coreIpList": [baseUrl]}, "rte": {"rteIpList": [baseUrl]}}.
     */
    fun engineParameters(): Map<String, Any> = mapOf(
        "core" to mapOf("coreIpList" to arrayListOf(baseUrl)),
        "rte" to mapOf("rteIpList" to arrayListOf(baseUrl))
    )

    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        presence.stop()
        http = null
        executor = null
    }

    /**
     * Lets a user into a room (made on the first grant, with its name and password; a host's first grant
     * makes that user the room's creator) and returns the room token the entry then accepts, in the
     * Authorization header the core sends. [role] is a role name (host, cohost, participant) or its index.
     */
    fun grant(
        appId: String, roomUuid: String, roomName: String, password: String?, userUuid: String,
        userName: String, role: String
    ): String = synchronized(lock) {
        val app = apps.getOrPut(appId) { App(appId) }
        val token = newToken()
        val grant = Grant(token, appId, roomUuid, userUuid, userName, Roles.normalize(role))
        app.grants[token] = grant
        api.prepareRoom(app, grant, roomName, password ?: "")
        token
    }

    private fun handle(exchange: HttpExchange) {
        var status = 200
        val text = try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
            val call = Call(exchange.requestMethod.uppercase(), segments, query(exchange.requestURI.rawQuery),
                exchange.requestHeaders, body, gson)
            synchronized(lock) {
                val data = api.dispatch(call)
                gson.toJson(obj("code" to 0, "msg" to "Success", "ts" to now(), "data" to data))
            }
        } catch (refusal: Refusal) {
            status = refusal.httpStatus
            gson.toJson(obj("code" to refusal.code, "msg" to refusal.message, "ts" to now()))
        } catch (e: Exception) {
            status = 500
            gson.toJson(obj("code" to 500, "msg" to (e.message ?: e.toString()), "ts" to now()))
        }
        if (status != 200) System.err.println("room service: ${exchange.requestMethod} ${exchange.requestURI} -> $status $text")
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun query(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        } ?: emptyMap()

    private fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")
}

/** One request: its method, path segments, query, headers and body. */
internal class Call(
    val method: String, val segments: List<String>, val query: Map<String, String>,
    private val headers: Headers, private val text: String, private val gson: Gson
) {
    lateinit var app: App
    var params: Map<String, String> = emptyMap()

    fun param(name: String): String = params[name] ?: refuse(400, Codes.BAD_REQUEST, "missing $name")

    fun header(name: String): String? = headers.getFirst(name)

    /** The JSON body as a map; an empty body reads as an empty map. */
    val body: Map<String, Any?> by lazy {
        if (text.isBlank()) emptyMap() else try {
            gson.fromJson(text, Map::class.java).asMap() ?: emptyMap()
        } catch (e: Exception) {
            refuse(400, Codes.BAD_REQUEST, "body is not a JSON object")
        }
    }
}
