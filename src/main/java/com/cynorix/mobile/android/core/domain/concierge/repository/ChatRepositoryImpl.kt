/*
 * Runs a chat conversation over a WebSocket. initiateChat sends a GraphQL mutation through the
 * data source to create a conversation, stores the returned id, and then opens a socket whose
 * listener handles the rest of the exchange. When the socket connects, the listener subscribes to
 * chat events for that id. When the subscription is ready, it emits a greeting. Each later raw
 * frame goes through a MessageProcessor under a mutex, and the finished messages are emitted on
 * chatMessages while isThinking and connectionState are updated. resetForRelaunch closes the
 * socket and clears all conversation state so that initiateChat can start a new conversation.
 */
package com.cynorix.mobile.android.core.domain.concierge.repository

import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.sockets.WebSocketClient
import com.cynorix.mobile.dorlefen.sockets.WebSocketListener
import com.cynorix.mobile.dorlefen.sockets.model.SocketErrors
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.ConciergeAppSyncHandshakeAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConciergeConnectionInitializeAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConversationSendMessageAirlineRequest
import com.cynorix.mobile.android.core.domain.assist.SubscriptionAppSyncAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.datasource.ConciergeDataSource
import com.cynorix.mobile.android.core.domain.concierge.messaging.MessageProcessor
import com.cynorix.mobile.android.core.domain.concierge.request.ConciergeConnectionInitializeRequest
import com.cynorix.mobile.android.core.domain.concierge.request.ConversationSendMessageRequest
import com.cynorix.mobile.android.core.domain.concierge.request.SendMessageVariables
import com.cynorix.mobile.android.core.domain.concierge.request.SubscriptionAppSyncRequest
import com.cynorix.mobile.android.core.domain.concierge.request.SubscriptionVariables
import com.cynorix.mobile.android.core.domain.concierge.request.Variables
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConnectionInitializeResponse
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implementation of the ChatRepository interface.
 * Manages both the conversation lifecycle and WebSocket communication.
 */
class ChatRepositoryImpl(
    private val conciergeDataSource: ConciergeDataSource,
    private val sessionManager: UserSessionManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ChatRepository {

    /**
     * Set either by establishWebSocketConnection or through createWebSocketClient, and null until
     * one of them runs; each use is null-safe, so calls made before then do nothing.
     */
    private var webSocketClient: WebSocketClient? = null
    /**
     * The SupervisorJob stops one failing child coroutine from cancelling the scope, so later
     * listener callbacks can still launch on it.
     */
    private val repositoryScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    // SharedFlow to broadcast received messages to observers
    private val _chatMessages = MutableSharedFlow<ChatMessage>()
    /**
     * A MutableSharedFlow with default settings has no replay, so a message emitted while nothing
     * is collecting is lost, and emit suspends until the current collectors receive it.
     */
    override val chatMessages = _chatMessages.asSharedFlow()

    /**
     * Starts as true so observers see a waiting state until the greeting arrives. It is cleared
     * after each completed or failed reply and set again by sendMessage and by each incoming
     * frame.
     */
    private val _isThinking = MutableStateFlow(true)
    override val isThinking = _isThinking.asStateFlow()

    /**
     * Moves from Disconnected to Connecting in establishWebSocketConnection, then to Connected in
     * onConnect, then to Subscribed in onSubscription. Error is set only when conversation
     * creation returns an ErrorResult.
     */
    private val _connectionState = MutableStateFlow<ConnectionStatus>(ConnectionStatus.Disconnected)
    val connectionState: StateFlow<ConnectionStatus> = _connectionState

    /**
     * Holds the id from the last successful createConversation. A null value makes onConnect skip
     * the subscription and makes sendMessage start a new chat instead of sending.
     */
    private var conversationData: ConversationData? = null
    private val messageProcessor = MessageProcessor()
    private val messageMutex = Mutex()

    @VisibleForTesting
    override fun createWebSocketClient(mockWebSocketClient: WebSocketClient) {
        webSocketClient = mockWebSocketClient
    }

    /**
     * Each callback from the socket client turns a socket event into updates on the flows above.
     */
    val webSocketListener = object : WebSocketListener {
        override fun onConnect() {
            _connectionState.value = ConnectionStatus.Connected
            // With no stored conversation id there is nothing to subscribe to, so connectionState
            // stays at Connected.
            conversationData?.let { data ->
                webSocketClient?.startSubscription(
                    SubscriptionAppSyncAirlineRequest(
                        sessionManager.oAuthAccessToken,
                        SubscriptionAppSyncRequest(
                            query = """
                                    subscription MySubscription(${'$'}conversationId: ID!) {
                                      chat(conversationId: ${'$'}conversationId) {
                                        chosen_playbook
                                        conversationId
                                        role
                                        text
                                        timestamp
                                        type
                                      }
                                    }
                                """.trimIndent(),
                            SubscriptionVariables(data.conversationId)
                        )
                    )
                )

            }
        }

        fun onTimeOut() {
        }

        override fun onSubscription() {
            _connectionState.value = ConnectionStatus.Subscribed
            val message = ChatMessage("""Hello ${sessionManager.userSession?.firstName}, I'm here to help with Skyward-related travel topics. Ask a question.""")
            // The greeting is emitted inside a coroutine because emit can suspend. isThinking is
            // cleared only after observers have taken the greeting.
            repositoryScope.launch {
                _chatMessages.emit(message) // Notify observers of the new message
                _isThinking.value = false
            }
        }
        override fun onClose(code: Int, reason: String) {

        }
        override fun onMessage(message: String, subscriptionId: String) {
            // Handle message on a background thread and update observers
            _isThinking.value = true
            // UNDISPATCHED runs the coroutine on the callback's thread up to its first suspension.
            // Each frame therefore reaches the fair mutex in the order the callbacks arrive, not
            // in dispatcher order.
            repositoryScope.launch(start = CoroutineStart.UNDISPATCHED) {
                messageMutex.withLock {
                    // Both callbacks emit the resulting ChatMessage and clear isThinking, so
                    // observers show an error reply the same way as a normal one.
                    messageProcessor.processMessage(
                        rawMessage = message,
                        onMessageComplete = { chatMessage ->
                            _chatMessages.emit(chatMessage)
                            _isThinking.value = false
                        },
                        onError = { chatMessage ->
                            _chatMessages.emit(chatMessage)
                            _isThinking.value = false
                        }
                    )
                }
            }
        }

        override fun onError(error: Throwable) {
        }

        override fun onSocketError(error: SocketErrors) {
        }

    }

    private suspend fun closeWebSocket() {
        // Passes the same listener instance that the client was built with or that receives its
        // events.
        webSocketClient?.closeConnection(webSocketListener)
    }

    /**
     * Creates the conversation with consentReceived set to true and empty Variables. The ApiResult
     * is returned unchanged for initiateChat to branch on.
     */
    private suspend fun createConversation(): ApiResult<ConciergeConnectionInitializeResponse, NetworkError> {
        val conciergeConnectionInitializeAirlineRequest = ConciergeConnectionInitializeAirlineRequest(
            ConciergeConnectionInitializeRequest(
                """
      mutation {
        createConversation(consentReceived: true) {
          conversation {
            conversationId
            conversationStartTime
          }
          error {
            causedBy
            code
            message
          }
        }
      }
    """,
                Variables()
            )
        )

        return conciergeDataSource.startConnectionInitializeRequest(conciergeConnectionInitializeAirlineRequest)
    }

    private suspend fun establishWebSocketConnection() {
        // Publishes Connecting before the handshake, so observers see the attempt even if connect
        // suspends for a long time.
        _connectionState.value = ConnectionStatus.Connecting
        // Lazily initialize the WebSocketClient with our listener
        if (webSocketClient == null) {
            // Builds a client around the shared listener only when none exists, so a client
            // supplied through createWebSocketClient is kept and reused.
            setupWebSocketListener()
        }
        // The access token is read from the session at each connect, so a reconnect after
        // resetForRelaunch uses the current token.
        webSocketClient?.connect(ConciergeAppSyncHandshakeAirlineRequest(sessionManager.oAuthAccessToken))
    }

    private fun setupWebSocketListener() {
        webSocketClient = WebSocketClient(webSocketListener)
    }

    override suspend fun initiateChat() {
        val result = createConversation()

        when (result) {
            is SuccessResult2 -> {
                // A null anywhere along this chain counts as having no conversation. Nothing is
                // stored, no socket is opened, and connectionState is left unchanged.
                val conversation = result.data?.connectionInitializeResponseData?.createConversation?.conversation
                if (conversation != null) {
                    conversationData = ConversationData(
                        conversationId = conversation.conversationId,
                        timeStamp = conversation.conversationStartTime
                    )
                    establishWebSocketConnection()
                }
            }
            is ErrorResult -> {
                // When the error or its message is null, observers get an Error whose Throwable
                // has a null message.
                _connectionState.value = ConnectionStatus.Error(Throwable(result.error?.errorMessage))
            }
        }
    }

    override val isConsentRequired: Consent
        get() = Consent.NOT_REQUIRED

    override suspend fun resetForRelaunch() {
        // The socket is closed first so that no further frames reach the processor between the
        // reset steps below.
        closeWebSocket()
        messageProcessor.reset()
        conversationData = null
        // Returns isThinking to its starting value, so the next conversation again waits for a
        // greeting.
        _isThinking.value = true
        _connectionState.value = ConnectionStatus.Disconnected
        // Cancelling the scope's children also cancels any pending emits. The scope itself
        // stays active, so later launches on it from the listener still run.
        repositoryScope.coroutineContext.cancelChildren()
    }

    override suspend fun sendFeedback() {

    }

    override suspend fun sendMessage(message: String) {
        _isThinking.value = true
        // Sending needs a conversation id. Without one, the else branch calls initiateChat, and
        // the text itself is not sent.
        conversationData?.let { data ->
            val query = """
    mutation SendMessage(${'$'}conversationId: ID!, ${'$'}text: String!) {
      sendMessage(
        input: {conversationId: ${'$'}conversationId, text: ${'$'}text}
      ) {
        conversationId
        messageId
        status
      }
    }
  """.trim()
            val variables = SendMessageVariables(
                conversationId = data.conversationId,
                text = message.ifBlank { null }
            )

            val request = ConversationSendMessageRequest(query, variables)
            val conversationSendMessageAirLineRequest = ConversationSendMessageAirlineRequest(request)
            // A null result from the data source also calls initiateChat, which creates a new
            // conversation and opens a new socket connection.
            conciergeDataSource.sendConversationUserMessage(conversationSendMessageAirLineRequest) ?: initiateChat()
        } ?: initiateChat()
    }
}
