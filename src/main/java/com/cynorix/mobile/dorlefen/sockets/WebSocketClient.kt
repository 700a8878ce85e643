/*
 * Opens a graphql-ws WebSocket through a Ktor OkHttp client, sends a connection-init message, and
 * routes each incoming text frame by its "type" field to handlers that report to the
 * WebSocketListener given at construction. makeSocketRequest must run first, because it creates
 * the client and, inside its coroutine, assigns the session that sendMessage, startSubscription,
 * stopSubscription and close use. Subscription-start acks record ids in subscriptionIds, and data
 * frames reach the listener only for recorded ids. A watchdog coroutine checks every 100 ms and
 * closes the client once the active timeout window has passed. close acts once per session,
 * guarded by an AtomicBoolean.
 */
package com.cynorix.mobile.dorlefen.sockets

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.sockets.model.AppSyncAuthorization
import com.cynorix.mobile.dorlefen.sockets.model.AppSyncSubscriptionExtensions
import com.cynorix.mobile.dorlefen.sockets.model.AppSyncSubscriptionPayload
import com.cynorix.mobile.dorlefen.sockets.model.AppSyncSubscriptionStart
import com.cynorix.mobile.dorlefen.sockets.model.SocketErrors
import com.cynorix.mobile.dorlefen.sockets.model.SocketMessageType
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.time.Clock
import java.time.Instant
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class WebSocketClient(private val webSocketListener: WebSocketListener) {

    /**
     * Set in makeSocketRequest before connecting; the watchdog measures initialConnectionTimeoutMs
     * from it until the first subscription ack arrives.
     */
    private lateinit var initialConnectionStartTime: Instant
    /**
     * Set by keep-alive messages and subscription-start acks. The watchdog reads it only when
     * subscribed is true, and the ack handler assigns it before setting subscribed, so it is
     * initialised before any read.
     */
    private lateinit var socketConnectionTime: Instant
    /**
     * 30 * 1000 = 30 000 ms allowed from connecting until the first subscription ack.
     */
    private var initialConnectionTimeoutMs: Long = 30 * 1000
    /**
     * Limit once subscribed, measured from the last keep-alive or subscription ack; replaced by
     * the server's value on connection ack.
     */
    private var connectionTimeoutMs: Long = 300 * 1000
    /**
     * Switches the watchdog from the initial window to the keep-alive window; set only in the
     * subscription-start ack handler.
     */
    private var subscribed = false
    /**
     * Exit flag for the watchdog loop: set by connectionTimeoutHandler and cleared whenever a new
     * session opens.
     */
    private var connectionTimedOut = false
    /**
     * Reset to false by makeSocketRequest, so each new session can be closed once.
     */
    private val closed = AtomicBoolean(false)
    /**
     * Serialized once as a JSON object with only a "type" field; it is the first frame sent on
     * every session.
     */
    private val connectInitMessage = Gson().toJson(
        Gson().toJsonTree(
            mapOf(
                "type" to SocketMessageType.CONNECTION_INIT.type,
            )
        )
    )

    /**
     * An ArrayList, so a repeated ack adds the same id again and a complete message removes only
     * one occurrence.
     */
    private val subscriptionIds = arrayListOf<String>()
    private lateinit var client: HttpClient
    /**
     * Assigned only inside the webSocket block. Any send before that throws
     * UninitializedPropertyAccessException, which sendMessage catches and reports through onError.
     */
    private lateinit var webSocketSession: DefaultClientWebSocketSession

    /**
     * Failures are reported through onError and not rethrown, so callers in launched coroutines
     * never see them.
     */
    private suspend fun sendMessage(message: String) {
        try {
            webSocketSession.send(Frame.Text(message))
        } catch (e: Exception) {
            webSocketListener.onError(e)
        }
    }

    /**
     * Makes one check per call. Example: connectionTime 1 000, now 31 000 and limit 30 000 give an
     * elapsed time of 30 000, which is at least 30 000, so the flag is set and the client closed.
     * The 100 ms delay paces the calling loop to about ten checks a second.
     */
    private suspend fun connectionTimeoutHandler(
        connectionTime: Long,
        connectionTimeoutMs: Long,
        webSocketListener: WebSocketListener
    ) {
        val now = Clock.systemDefaultZone().instant().toEpochMilli()
        val timeSinceLastConnectionMessage = now - connectionTime
        if (timeSinceLastConnectionMessage >= connectionTimeoutMs) {
            connectionTimedOut = true
            close(webSocketListener)
        }
        delay(100) // Delay for 100 milliseconds before checking again
    }

    /**
     * If the domain is not registered, a new AirlineLogger stands in, so its interceptor lists can
     * still be read. Interceptors are added in the order retry, request, domain, network, error,
     * and OkHttp runs them in that order. Pings go out every 10 000 ms.
     */
    private fun createHttpClient(airlineRequest: AirlineRequest): HttpClient {
        return HttpClient(OkHttp) {
            val requestDomain = (DorleFen.domains[airlineRequest.domainIdentifier.value]
                ?: AirlineLogger())
            install(Logging) {
                logger = Logger.DEFAULT
                level = LogLevel.ALL
            }
            install(WebSockets) {
                pingInterval = 10.seconds.inWholeMilliseconds
            }
            engine {
                airlineRequest.retryInterceptor?.let { addInterceptor(it) }
                airlineRequest.requestInterceptors
                    .forEach { interceptor -> addInterceptor(interceptor) }
                requestDomain.interceptors
                    .forEach { interceptor -> addInterceptor(interceptor) }
                requestDomain.networkInterceptors
                    .forEach { interceptor -> addInterceptor(interceptor) }
                airlineRequest.errorInterceptors
                    .forEach { interceptor -> addInterceptor(interceptor) }
            }
        }
    }

    /**
     * Non-object elements, a missing "type" and unknown types are ignored. A non-primitive "type"
     * makes asJsonPrimitive throw, and the frame loop reports that through onError.
     */
    private suspend fun dispatchMessage(
        data: JsonElement,
        webSocketListener: WebSocketListener
    ) {
        if (data is JsonObject) {
            val type = data["type"]?.asJsonPrimitive?.asString
            when (type) {
                SocketMessageType.CONNECTION_ACKNOWLEDGED.type -> {
                    handleConnectionAcknowledged(data, webSocketListener)
                }

                SocketMessageType.KEEP_ALIVE.type -> {
                    socketConnectionTime = Clock.systemDefaultZone().instant()
                }

                SocketMessageType.ERROR.type -> {
                    handleError(data, webSocketListener)
                }

                SocketMessageType.SUBSCRIPTION_START_ACKNOWLEDGED.type -> {
                    handleSubscriptionStartAcknowledged(data, webSocketListener)
                }

                SocketMessageType.DATA.type -> {
                    handleData(data, webSocketListener)
                }

                SocketMessageType.SUBSCRIPTION_COMPLETE.type -> {
                    handleSubscriptionComplete(data)
                }

                SocketMessageType.CONNECTION_ERROR.type -> {
                    handleConnectionError(data, webSocketListener)
                }
            }
        }
    }

    /**
     * With payload {"connectionTimeoutMs":300000} the limit becomes 300 000. A payload without
     * that field gives 30 000, and no payload keeps the current value. A non-object payload
     * throws, so the client closes without onConnect.
     */
    private suspend fun handleConnectionAcknowledged(
        data: JsonObject,
        webSocketListener: WebSocketListener
    ) {
        try {
            data["payload"]?.let {
                connectionTimeoutMs =
                    it.asJsonObject["connectionTimeoutMs"]?.asJsonPrimitive?.asLong
                        ?: 30 * 1000
            }
            webSocketListener.onConnect()
        } catch (e: Exception) {
            close(webSocketListener)
        }
    }

    /**
     * The payload must be a JSON string holding SocketErrors JSON. A non-primitive payload throws
     * before the try, so the frame loop reports it and this method's close is not reached.
     * Otherwise the connection is always closed after reporting.
     */
    private suspend fun handleConnectionError(
        data: JsonObject,
        webSocketListener: WebSocketListener
    ) {
        val payload = data["payload"]?.asJsonPrimitive?.asString
        if (payload != null) {
            try {
                val errorPayLoad = Gson().fromJson(payload, SocketErrors::class.java)
                webSocketListener.onSocketError(errorPayLoad)
            } catch (e: Exception) {
                webSocketListener.onError(e)
            }
        } else {
            webSocketListener.onError(Throwable(""))
        }
        close(webSocketListener)
    }

    /**
     * Frames whose id is null or was never acknowledged are dropped without any callback. The
     * payload is re-serialized to a JSON string and handed on with its id, and a missing payload
     * becomes onError with an empty message.
     */
    private fun handleData(
        data: JsonObject,
        webSocketListener: WebSocketListener
    ) {
        val subscriptionId = data["id"]?.asJsonPrimitive?.asString
        if (subscriptionIds.contains(subscriptionId) && subscriptionId != null) {
            if (data["payload"] != null) {
                try {
                    val dataPayload = Gson().toJson(data["payload"])
                    webSocketListener.onMessage(dataPayload, subscriptionId)
                } catch (e: Exception) {
                    webSocketListener.onError(e)
                }
            } else {
                webSocketListener.onError(Throwable(""))
            }
        }
    }


    /**
     * Decodes the same way as handleConnectionError but leaves the connection open.
     */
    private fun handleError(
        data: JsonObject,
        webSocketListener: WebSocketListener
    ) {
        val payload = data["payload"]?.asJsonPrimitive?.asString
        if (payload != null) {
            try {
                val errorPayLoad = Gson().fromJson(payload, SocketErrors::class.java)
                webSocketListener.onSocketError(errorPayLoad)
            } catch (e: Exception) {
                webSocketListener.onError(e)
            }
        } else {
            webSocketListener.onError(Throwable(""))
        }
    }

    /**
     * Once the id is removed, later data frames for it are dropped by handleData.
     */
    private fun handleSubscriptionComplete(data: JsonObject) {
        data["id"]?.asJsonPrimitive?.asString?.let {
            subscriptionIds.remove(it)
        }
    }

    /**
     * An ack without an id is ignored completely: the timer is not reset, the id is not recorded
     * and onSubscription is not called.
     */
    private fun handleSubscriptionStartAcknowledged(
        data: JsonObject,
        webSocketListener: WebSocketListener
    ) {
        data["id"]?.asJsonPrimitive?.asString?.let {
            socketConnectionTime = Clock.systemDefaultZone().instant()
            subscribed = true
            subscriptionIds.add(it)
            webSocketListener.onSubscription()
        }
    }

    /**
     * Returns at once, and the message is sent on a new IO scope. The random message id is not
     * returned, so the caller learns it from the subscriptionId passed to onMessage. The "host"
     * and "Authorization" header keys are matched exactly, and a missing key becomes an empty
     * string.
     */
    fun startSubscription(request: AirlineRequest) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val data = Gson().toJson(request.body)
            val messageId = UUID.randomUUID().toString()
            val type = SocketMessageType.SUBSCRIPTION_START.type
            val header = request.headers["host"] as String? ?: ""
            val authorization = request.headers["Authorization"] as String? ?: ""
            val appSyncSubscriptionStart = AppSyncSubscriptionStart(
                messageId,
                type,
                AppSyncSubscriptionPayload(
                    data,
                    AppSyncSubscriptionExtensions(
                        AppSyncAuthorization(
                            header,
                            authorization
                        )
                    )
                )
            )
            sendMessage(Gson().toJson(appSyncSubscriptionStart))
        }
    }

    /**
     * The server matches this id against the id of an earlier start message; sending happens
     * asynchronously on a new IO scope.
     */
    fun stopSubscription(id: UUID) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val message = Gson().toJson(
                Gson().toJsonTree(
                    mapOf(
                        "type" to SocketMessageType.SUBSCRIPTION_STOP.type,
                        "id" to id,
                    )
                )
            )
            sendMessage(message)
        }
    }


    /**
     * Only the first call per session acts: the client is then always closed and onClose reported
     * with code 0, even if closing the session fails.
     */
    suspend fun close(webSocketListener: WebSocketListener) {
        // A concurrent or repeated call, such as the watchdog closing after a timeout has already
        // closed the client, returns here.
        if (!closed.compareAndSet(false, true)) return
        try {
            webSocketSession.close(
                CloseReason(
                    code = CloseReason.Codes.NORMAL,
                    message = "Client closed connection"
                )
            )
        } catch (e: Exception) {
            webSocketListener.onError(e)
        } finally {
            // The client is closed even when closing the session throws.
            client.close()
            webSocketListener.onClose(0, "Client closed connection")
        }
    }

    /**
     * Returns right after launching, so the connection opens in the background. The client must be
     * created and closed reset before the coroutine starts. An unregistered domain yields a URL
     * built from an empty string.
     */
    suspend fun makeSocketRequest(airlineRequest: AirlineRequest) {
        val airlineLogger = DorleFen.domains[airlineRequest.domainIdentifier.value]
        client = createHttpClient(airlineRequest)
        closed.set(false)
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}")
        initialConnectionStartTime = Clock.systemDefaultZone().instant()
        val domain = airlineLogger?.domain ?: ""
        val urlBuilder = URLBuilder(domain)
        // The request headers travel as Base64 JSON in the "header" query parameter.
        urlBuilder.parameters.append("header", encodeHeader(Gson().toJson(airlineRequest.headers)))
        urlBuilder.parameters.append("payload", "e30=".trimEnd())
        val urlToSend = urlBuilder.buildString()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                // The graphql-ws subprotocol header is sent with the upgrade request.
                client.webSocket(urlToSend, request = {
                    header(HttpHeaders.SecWebSocketProtocol, "graphql-ws")
                }) {
                    webSocketSession = this
                    connectionTimedOut = false
                    if (this.isActive) {
                        sendMessage(connectInitMessage)
                    }
                    // Checks for a connection timeout while the session is active
                    launch {
                        do {
                            // Leaves without calling close once the session is no longer active;
                            // the code after the frame loop closes instead.
                            if (!webSocketSession.isActive) return@launch
                            // Before the first subscription ack the 30 s window from connect
                            // applies; afterwards the window since the last keep-alive or
                            // subscription ack applies.
                            if (subscribed) {
                                connectionTimeoutHandler(
                                    socketConnectionTime.toEpochMilli(),
                                    connectionTimeoutMs,
                                    webSocketListener
                                )
                            } else {
                                connectionTimeoutHandler(
                                    initialConnectionStartTime.toEpochMilli(),
                                    initialConnectionTimeoutMs,
                                    webSocketListener
                                )
                            }
                        } while (!connectionTimedOut)
                        // After a timeout, connectionTimeoutHandler has already called close, so
                        // this call stops at the guard.
                        this@WebSocketClient.close(webSocketListener)
                    }
                    // Ends when the server or close shuts the incoming channel; non-text frames
                    // are skipped.
                    for (frame in incoming) {
                        when (frame) {
                            is Frame.Text -> {
                                try {
                                    // Text that is not a JSON object throws here and is reported,
                                    // and the loop keeps reading.
                                    val jsonObject = JsonParser.parseString(frame.readText()).asJsonObject
                                    dispatchMessage(jsonObject, webSocketListener)
                                } catch (e: Exception) {
                                    webSocketListener.onError(e)
                                }
                            }

                            else -> {}
                        }
                    }
                }
                // Reached when the session ends normally; the guard prevents a second onClose
                // after a timeout close.
                close(webSocketListener)
            } catch (e: Exception) {
                webSocketListener.onError(e)
                close(webSocketListener)
                // Cancels the scope created for this connection.
                cancel()
            }
        }.start()
    }

    /** Header JSON as the AppSync real-time URL carries it: Base64. */
    private fun encodeHeader(headerJson: String): String =
        Base64.getEncoder().encodeToString(headerJson.toByteArray(Charsets.UTF_8))

    /** Opens the session (the handshake request), as makeSocketRequest. */
    suspend fun connect(airlineRequest: AirlineRequest) = makeSocketRequest(airlineRequest)

    /**
     * Same as connect: it opens a new session through makeSocketRequest.
     */
    suspend fun sendHandshake(airlineRequest: AirlineRequest) = makeSocketRequest(airlineRequest)

    /**
     * Returns immediately, as startSubscription does.
     */
    fun subscribe(request: AirlineRequest) = startSubscription(request)

    /**
     * Delegates to close, so it has the same once-per-session guard.
     */
    suspend fun closeConnection(webSocketListener: WebSocketListener) = close(webSocketListener)
}
