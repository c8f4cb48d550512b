/*
 * Tests how the room client keeps its command stream whole and merges property changes, with a
 * local JDK HTTP server standing in for the room service and RtmHub pushing channel messages.
 * joinServedBy installs one handler for a room path, starts the server and joins user u1 through
 * it, so each test can record what the client requested. Two tests push numbered commands and
 * check that a gap or a reconnect makes the client fetch sequences and apply commands in order;
 * two call the merge processor directly on nested property paths; the last checks the request a
 * property delete sends. Teardown stops the server and releases the shared test room.
 */
package io.agora.agoracore.rte2

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.agora.agoracore.rte2.cmd.AgoraCMDDataMergeProcessor
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDRoomPropertyRes
import io.agora.agoracore.rte2.cmd.bean.AgoraPropertyChangeType
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.rtm.RtmHub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AgoraMessageSyncGapTest {
    /**
     * Bound to loopback on port 0, so the system picks a free port that joinServedBy reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * A thread-safe list, since handlers run on server threads while the test reads it.
     */
    private val fetches = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        server.stop(0)
        RteTestRoom.release()
    }

    /** A room property command of the room's command stream: sets "topic" to [topic]. */
    private fun command(sequence: Int, topic: String) =
        """{"cmd":4,"version":1,"ts":$sequence,"sequence":$sequence,
            "data":{"action":1,"changeProperties":{"topic":"$topic"},"cause":null}}"""

    /** The room service answers [path] with [data], handing each request to [note]; then u1 joins through it. */
    private fun joinServedBy(path: String, data: String, note: (HttpExchange) -> Unit): AgoraRteScene {
        // Only this path is served; other paths get the JDK server's 404.
        server.createContext("/scene/apps/${RteTestRoom.APP_ID}/v1/rooms/${RteTestRoom.ROOM}/$path") { exchange ->
            note(exchange)
            // The data is wrapped in a code 0 envelope; its byte length is sent up front as the
            // content length.
            val body = """{"code":0,"msg":"ok","ts":1,"data":$data}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The server starts after its context is added and before the engine is given its address.
        server.start()
        val engine = RteTestRoom.engine("u1", arrayListOf("http://127.0.0.1:${server.address.port}"))
        // Joins from the snapshot RteTestRoom builds for u1; a non-null error fails the test.
        val (scene, error) = RteTestRoom.join(engine, RteTestRoom.snapshot("u1", "1001"))
        assertNull(error)
        return scene
    }

    @Test
    fun missedCommandIsFetchedAndRunInSequenceOrder() {
        // The room service answers the lost-sequence request with the command the client missed.
        val scene = joinServedBy("sequences", """{"total":1,"nextId":3,"list":[${command(2, "t2")}]}""") { exchange ->
            fetches += "${exchange.requestURI.query} token=${exchange.requestHeaders.getFirst("token")}"
        }
        // Collects the topic of each property update in arrival order.
        val topics = CopyOnWriteArrayList<Any?>()
        scene.addObserver(object : AgoraRteSceneObserver {
            override fun onScenePropertiesUpdated(
                sceneId: String,
                event: AgoraRteScenePropertiesUpdatedEvent,
                lastSceneProperties: Map<String, Any?>?
            ) {
                topics += event.changedProperties?.get("topic")
            }
        })

        // The server pushes commands 1 and 3; 2 was lost on the way.
        for ((sequence, topic) in listOf(1 to "t1", 3 to "t3")) {
            // Pushes 1 then 3 as separate channel messages; seeing 3 after 1, the client must ask
            // for sequence 2 alone, as nextId=2&count=1 shows, and apply t2 before t3.
            RtmHub.publishToChannel(
                RteTestRoom.ROOM, "server",
                """{"fromRoomUuid":"${RteTestRoom.ROOM}","startSequence":$sequence,"version":1,"ts":1,"total":1,
                    "list":[${command(sequence, topic)}]}"""
            )
        }

        // Three updates mean the fetched command ran too; their order shows it ran before command
        // 3.
        RteTestRoom.waitFor { topics.size == 3 }
        assertEquals(listOf("t1", "t2", "t3"), topics)
        // Exactly one fetch, carrying u1's token header.
        assertEquals(listOf("nextId=2&count=1 token=token-u1"), fetches)
        assertEquals("t3", scene.getSceneProperties()?.get("topic"))
    }

    @Test
    fun commandAfterAReconnectFetchThatFindsNothingMissedStillRuns() {
        // The service reports nothing missed: total 0 and an empty list.
        val scene = joinServedBy("sequences", """{"total":0,"nextId":1,"list":[]}""") { fetches += it.requestURI.query }

        // The message service reconnects; the client asks for what it missed, and nothing was.
        scene.rtmClient.forEachObserver { it.onConnectionStateUpdated(AgoraRteConnectionState.RECONNECTING, "") }
        // Going from reconnecting to connected drives a fetch from next id 1 in a page of 100.
        scene.rtmClient.forEachObserver { it.onConnectionStateUpdated(AgoraRteConnectionState.CONNECTED, "") }
        RteTestRoom.waitFor { fetches.isNotEmpty() }
        // Command 1 is pushed only after that fetch, so it must still run though the fetch
        // returned nothing.
        RtmHub.publishToChannel(
            RteTestRoom.ROOM, "server",
            """{"fromRoomUuid":"${RteTestRoom.ROOM}","startSequence":1,"version":1,"ts":1,"total":1,
                "list":[${command(1, "t1")}]}"""
        )

        RteTestRoom.waitFor { scene.getSceneProperties()?.get("topic") == "t1" }
        assertEquals(listOf("nextId=1&count=100"), fetches)
    }

    @Test
    fun deletingAnAbsentNestedUserPropertyLeavesTheOthers() {
        // Deleting a.b where a holds no b must leave a's other key and b untouched.
        val user = AgoraRteUserInfo("u1", "Ann", AgoraRteRole.HOST, AgoraRteRoomConnectorType.NONE)
        user.userProperties = mutableMapOf("a" to mutableMapOf<String, Any>("x" to 1), "b" to "keep")

        AgoraCMDDataMergeProcessor.updateBatchUserProperties(user, AgoraPropertyChangeType.Delete.value, mapOf("a.b" to ""))

        assertEquals(mapOf("a" to mapOf("x" to 1), "b" to "keep"), user.userProperties)
    }

    @Test
    fun nestedPropertyPathThroughAPlainValueChangesOnlyThatPath() {
        // Here a is a plain number, so the path a.b runs through a value that cannot hold b.
        val room = mutableMapOf<String, Any>("a" to 5, "b" to "keep")
        // Applies a room property command with the given action, setting key to 1.
        fun change(action: AgoraPropertyChangeType, key: String) =
            AgoraCMDDataMergeProcessor.updateRoomProperties2(room, AgoraCMDRoomPropertyRes(action.value, mapOf(key to 1), null, null))
        val user = AgoraRteUserInfo("u1", "Ann", AgoraRteRole.HOST, AgoraRteRoomConnectorType.NONE)
        user.userProperties = mutableMapOf("a" to 5, "b" to "keep")

        // Deletes through a plain value and through an absent x both change nothing, for room and
        // user alike.
        change(AgoraPropertyChangeType.Delete, "a.b")
        change(AgoraPropertyChangeType.Delete, "x.b")
        AgoraCMDDataMergeProcessor.updateBatchUserProperties(user, AgoraPropertyChangeType.Delete.value, mapOf("a.b" to ""))
        assertEquals(mapOf("a" to 5, "b" to "keep"), room)
        assertEquals(mapOf("a" to 5, "b" to "keep"), user.userProperties)

        // On Upsert the plain value gives way to the nested path.
        change(AgoraPropertyChangeType.Upsert, "a.b")
        // Upsert of a.b replaces the number 5 with a map holding b = 1.
        assertEquals(mapOf("a" to mapOf("b" to 1), "b" to "keep"), room)
    }

    @Test
    fun roomPropertyIsDeletedThroughTheRoomService() {
        val deletes = CopyOnWriteArrayList<String>()
        // The properties path answers null data and records each request's method and body.
        val scene = joinServedBy("properties", "null") { exchange ->
            deletes += "${exchange.requestMethod} ${exchange.requestBody.bufferedReader().readText()}"
        }

        // Set from the callback and read by the polling wait.
        var deleted = false
        scene.getLocalUser()!!.deleteSceneProperties(listOf("topic"), mapOf(), object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                deleted = true
            }
        })

        RteTestRoom.waitFor { deleted }
        // The delete goes as an HTTP DELETE whose JSON body lists the keys and the empty cause
        // map.
        assertEquals(listOf("""DELETE {"properties":["topic"],"cause":{}}"""), deletes)
    }
}
