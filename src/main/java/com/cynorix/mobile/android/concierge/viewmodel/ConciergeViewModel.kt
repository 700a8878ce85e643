/*
 * Runs a streaming chat session with a concierge backend and exposes its state to Compose as
 * MutableState values and snapshot lists. initializeConcierge sends a warm-up mutation and a
 * createConversation mutation. On success, the conversation id is stored in initializeState, the
 * WebSocket handshake starts, and config values load the recommendations and feedback options.
 * Once connected, the listener subscribes to that conversation's chat, and each streamed bot
 * message is parsed and written into conversationViewStates at selectedIndex, the slot that
 * sendUserMessage inserts before posting the user's text. Two coroutine loops guard the session:
 * one marks a reply as failed after 30 quiet seconds, the other closes an idle subscribed socket
 * after 1800 seconds; initializeConcierge must run before the first subscription, because the
 * listener restarts the idle job it creates.
 */
package com.cynorix.mobile.android.concierge.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.insights.CustomerInsights
import chat.state.ConversationStartResult
import chat.state.RecommendedChatState
import chat.state.ConciergeStatus
import chat.state.FeedbackResult
import chat.state.MessageActionResult
import chat.state.RecommendationsResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.sockets.WebSocketClient
import com.cynorix.mobile.dorlefen.sockets.WebSocketListener
import com.cynorix.mobile.dorlefen.sockets.model.SocketErrors
import com.cynorix.mobile.android.core.domain.assist.model.ConversationFeedback
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.concierge.ConciergeResponseDeserializer
import com.cynorix.mobile.android.concierge.model.AssistantMessagesModel
import com.cynorix.mobile.android.concierge.model.NextBestActionResponse
import com.cynorix.mobile.android.concierge.model.RecommendedChatResponseModel
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.android.core.domain.concierge.ConciergeAppSyncHandshakeAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConciergeConnectionInitializeAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConciergeWarmUpAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConversationFeedbackAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConversationSendMessageAirlineRequest
import com.cynorix.mobile.android.core.domain.assist.SubscriptionAppSyncAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.datasource.ConciergeDataSource
import com.cynorix.mobile.android.core.domain.concierge.request.AssistWarmUpRequest
import com.cynorix.mobile.android.core.domain.concierge.request.ConciergeConnectionInitializeRequest
import com.cynorix.mobile.android.core.domain.concierge.request.ConversationFeedbackRequest
import com.cynorix.mobile.android.core.domain.concierge.request.ConversationSendMessageRequest
import com.cynorix.mobile.android.core.domain.concierge.request.FeedbackVariables
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import com.cynorix.mobile.android.core.domain.concierge.request.SendMessageVariables
import com.cynorix.mobile.android.core.domain.concierge.request.SubscriptionAppSyncRequest
import com.cynorix.mobile.android.core.domain.concierge.request.SubscriptionVariables
import com.cynorix.mobile.android.core.domain.concierge.request.Variables
import com.cynorix.mobile.android.core.domain.concierge.response.ButtonData
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeBotResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConfigData
import com.cynorix.mobile.android.core.domain.concierge.response.ConfigOption
import com.cynorix.mobile.android.core.domain.concierge.response.QueryResponse
import com.cynorix.mobile.android.core.domain.concierge.response.Recommendation
import com.cynorix.mobile.android.core.domain.concierge.response.SendMessageState
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.google.gson.GsonBuilder
import tracking.AnalyticsTracker
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ConciergeStatus is used as a three-step connection status: ConciergeLoaded while connecting,
 * ConciergeEmpty once the chat subscription is confirmed, and ConciergeInitial after a close, a
 * failure or an idle timeout. Every backend mutation goes through conciergeDataSource, while
 * streamed replies arrive through webSocketListener.
 */
class ConciergeViewModel(
    private val conciergeDataSource: ConciergeDataSource,
    val sessionManager: UserSessionManager,
    private val conciergeAnalytics: ConciergeAnalytics
) : ViewModel() {

    /**
     * Lateinit: it must be assigned before connectToWebSocketClient or ensureWebSocketConnected
     * needs to create a conversation, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var zaltaFenBannerLocation: String
    /**
     * Holds the idle-timeout job. initializeConcierge stores an unstarted lazy job here and
     * resetWebSocketManagement starts or replaces it, so a subscription confirmed before
     * initializeConcierge ran would throw UninitializedPropertyAccessException.
     */
    lateinit var manageWebSocketConnection: Job

    /**
     * Epoch second of the latest user send or accepted bot chunk; handleMessageTimeout measures
     * silence against it.
     */
    var lastMessageEpochSecond = 0L

    /**
     * Cleared by sendUserMessage and set by a FINAL chunk; every running handleMessageTimeout loop
     * stops once it is true.
     */
    var isMessageComplete = false

    val analytics: ConciergeAnalytics = conciergeAnalytics
    /**
     * Backing state for sendMessageState; it is null until the first rendered reply, and null
     * counts as not FINAL in getInputEnabledState.
     */
    private val sendMessageStateHolder: MutableState<SendMessageState?> = mutableStateOf(null)
    private val nextBestAction: MutableState<NextBestActionResponse> =
        mutableStateOf(
            NextBestActionResponse(
                "[Next Best Action Title]",
                "[Next Best Action Content]",
                "Primary CTA"
            )
        )

    /**
     * Receives Success or Error from sendConversationFeedbackRequest through postFeedbackResult.
     */
    private val mutableFeedbackResult: MutableLiveData<FeedbackResult> = MutableLiveData()
    private val feedbackResult: LiveData<FeedbackResult> = mutableFeedbackResult

    /**
     * Starts as loading; getConfigValues replaces it with Success or Error, and a successful call
     * with null data leaves it loading.
     */
    val recommendationsState: MutableState<RecommendationsResult> =
        mutableStateOf(RecommendationsResult.RecommendationsLoading)
    /**
     * Starts as ConciergeLoaded, which ensureWebSocketConnected treats as a connection already in
     * progress.
     */
    val connectionState: MutableState<ConciergeStatus> = mutableStateOf(ConciergeStatus.ConciergeLoaded)
    /**
     * Written only by conciergeWarmUpRequest.
     */
    private val warmUpState: MutableState<MessageActionResult> =
        mutableStateOf(MessageActionResult.MessageActionSent)
    /**
     * Stays idle until createConversation returns a conversation. onConnect, getConfigValues and
     * sendConversationFeedbackRequest cast it straight to Success, so they must not run before
     * then or they throw ClassCastException.
     */
    val initializeState: MutableState<ConversationStartResult> =
        mutableStateOf(ConversationStartResult.ConversationStartIdle)

    /**
     * Gets one entry per sendUserMessage call: the text and whether to show it. Its size plus the
     * size of conversationViewStates is the activity count the idle timeout watches.
     */
    val sentMessages = mutableStateListOf<Pair<String, Boolean>>()
    /**
     * Holds one chat turn per sent message, inserted as RecommendedChatIdle and later replaced by
     * Success or Error at the same index.
     */
    val conversationViewStates = mutableStateListOf<RecommendedChatState>()

    // Passport scan parameters
    val passportScanState: MutableState<Pair<PassportScannable, Int>?> = mutableStateOf(null)


    /**
     * Index of the newest turn in conversationViewStates, or -1 before any send; the first
     * sendUserMessage moves it to 0 and the third to 2. Replies and timeouts write to whatever
     * index it holds when they arrive.
     */
    val selectedIndex: MutableState<Int> = mutableStateOf(-1)

    val sendMessageState: SendMessageState?
        get() = sendMessageStateHolder.value

    fun setSendMessageState(state: SendMessageState?) {
        sendMessageStateHolder.value = state
    }

    // States for Input bar
    val loadingFlags = mutableStateListOf<Boolean?>(null)

    /**
     * Computed once at construction from the current session, so later session changes do not
     * alter it; the status falls back to an empty string when there is no session.
     */
    val userNameAndStatus: Pair<List<String>, String> =
        buildUserNameParts(
            sessionManager.userSession?.getFirstName(),
            sessionManager.userSession?.getLastName()
        ) to (sessionManager.userSession?.getMedallionStatus() ?: "")

    /**
     * Remembers whether a FINAL chunk has been accepted; validateSendMessageState uses it to drop
     * late UPDATE chunks.
     */
    private var currentSendMessageState = SendMessageState.START
    /**
     * Set before and cleared after the createConversation call, so repeated starts while one is
     * pending are ignored.
     */
    private var conversationStartInProgress = false
    /**
     * Declared above webSocketClient because property initializers run top to bottom and
     * createWebSocketClient passes this listener; declared below it, the client would receive
     * null.
     */
    val webSocketListener = object : WebSocketListener {
        // Fires when the chat subscription is confirmed. ConciergeEmpty is the status the idle
        // loop runs under and the one closeWebSocketConnection requires, so it is set before the
        // idle timer restarts and the new loop sees it.
        override fun onSubscription() {
            AnalyticsTracker.stopTrace("Concierge Loading")
            AnalyticsTracker.startTrace("Concierge Websocket Connection")
            setConnectionState(ConciergeStatus.ConciergeEmpty)
            resetWebSocketManagement()
        }

        // Runs after the handshake and subscribes to chat events for the stored conversation id,
        // which requires initializeState to be Success.
        override fun onConnect() {
            webSocketClient.startSubscription(
                SubscriptionAppSyncAirlineRequest(
                    sessionManager.getOAuthAccessToken(),
                    SubscriptionAppSyncRequest(
                        "subscription MySubscription(\$conversationId: ID!) {\n  chat(conversationId: \$conversationId) {\n    chosen_playbook\n    conversationId\n    role\n    text\n    timestamp\n    type\n  }\n}",
                        SubscriptionVariables(
                            (initializeState.value as ConversationStartResult.Success).conversationId
                        )
                    )
                )
            )
        }

        override fun onMessage(message: String, subscriptionId: String) {
            // Unparseable JSON yields null, and the message is dropped.
            val conciergeBotResponse = parseBotResponse(message)
                ?: return
            val messageData = conciergeBotResponse.chatBotResponseData.chat.messageData

            // A null result means an UPDATE arrived after FINAL; such a chunk is dropped without
            // touching timers or state.
            validateSendMessageState(messageData.state)
                ?: return

            logSendMessageState(messageData.state)
            // Each accepted chunk resets the 30-second reply timeout, so the limit counts silence
            // between chunks, not total reply time.
            lastMessageEpochSecond = Clock.systemDefaultZone().instant().epochSecond

            if (messageData.state == SendMessageState.FINAL) {
                isMessageComplete = true
            }

            // START chunks are logged and timed but not rendered.
            if (isFinalOrUpdateState(messageData.state.name)) {
                // Text and button fragments are keyed by their position in the fragment list.
                val (fragmentText, fragmentButton) = mapFragmentsByType(conciergeBotResponse)

                // No next best actions are passed on from the stream.
                val nextBestActions = emptyList<String>()
                val recommendedQuestions = toRecommendedChatModels(messageData.recommendations)

                val textAssistantModel = AssistantMessagesModel(
                    fragmentText,
                    nextBestActions,
                    fragmentButton,
                    recommendedQuestions,
                    messageData.messageId,
                    getFragmentClasses(messageData.fragments)
                )
                // The view state changes only through handleTextMessage, which may still skip this
                // chunk.
                handleTextMessage(textAssistantModel, conciergeBotResponse)
            }
        }

        // ConciergeInitial ends the idle loop and lets the next ensureWebSocketConnected
        // reconnect.
        override fun onClose(code: Int, reason: String) {
            AnalyticsTracker.stopTrace("Concierge Websocket Connection")
            setConnectionState(ConciergeStatus.ConciergeInitial)
        }

        override fun onError(error: Throwable) {
            // Errors while subscribed are ignored here and leave the status at ConciergeEmpty; in
            // any other status they are tracked and the status drops to ConciergeInitial.
            if (connectionState.value !is ConciergeStatus.ConciergeEmpty){
                AnalyticsTracker.trackError("Concierge Connection Error",
                    0, error.message)
                setConnectionState(ConciergeStatus.ConciergeInitial)
            }
        }
        // Unlike onError, this always resets the status and reconnects at once with a new client
        // and a freshly read access token. The status stays ConciergeInitial until the new
        // subscription is confirmed.
        override fun onSocketError(error: SocketErrors){
            AnalyticsTracker.trackError("Concierge Connection Error",
                0, error.toString())
            setConnectionState(ConciergeStatus.ConciergeInitial)
            viewModelScope.launch {
                webSocketClient = createWebSocketClient()
                webSocketClient.connect(
                    ConciergeAppSyncHandshakeAirlineRequest(
                        sessionManager.getOAuthAccessToken()
                    )
                )
            }
        }
    }
    /**
     * Replaced by a new client on every reconnect; all clients share webSocketListener.
     */
    var webSocketClient: WebSocketClient = createWebSocketClient()

    private fun setConnectionState(status: ConciergeStatus) {
        connectionState.value = status
    }

    private fun setRecommendationsState(recommendations: RecommendationsResult) {
        recommendationsState.value = recommendations
    }

    private fun setWarmUpState(state: MessageActionResult) {
        warmUpState.value = state
    }

    /**
     * Inserts the turn and shifts later turns up by one.
     */
    private fun addConversationViewState(index: Int, state: RecommendedChatState) {
        conversationViewStates.add(index, state)
    }

    /**
     * Replaces a turn in place; an index of -1 or one past the end throws
     * IndexOutOfBoundsException.
     */
    private fun setConversationViewStateAtIndex(index: Int, state: RecommendedChatState) {
        conversationViewStates[index] = state
    }

    /**
     * Closes the WebSocket connection if it is currently connected.
     */
    fun closeWebSocketConnection(lifecycleScope: CoroutineScope) {
        // The status is checked inside the launched coroutine, so the status at the time that
        // coroutine runs decides whether the socket closes.
        lifecycleScope.launch {
            if (connectionState.value is ConciergeStatus.ConciergeEmpty) {
                webSocketClient.closeConnection(webSocketListener)
            }
        }
    }

    /**
     * Sends the CreateContext mutation and records the outcome only in warmUpState;
     * initializeConcierge starts the conversation alongside it without waiting for it. The trace
     * is stopped on both branches.
     */
    @VisibleForTesting
    fun conciergeWarmUpRequest() {
        //Initial warm up request for the session
        viewModelScope.launch {
            AnalyticsTracker.startTrace("Concierge Warm Up")
            val response = conciergeDataSource.initiateAssistWarmUp(
                ConciergeWarmUpAirlineRequest(
                    AssistWarmUpRequest("mutation CreateContext {\n      createContext {\n        ... on ContextResponse {\n          __typename\n          message\n          success\n        }\n        ... on ErrorObject {\n          causedBy\n          errorMessage\n        }\n      }\n    }".trim())
                )
            )
            when (response) {
                is SuccessResult -> {
                    AnalyticsTracker.stopTrace("Concierge Warm Up")
                    setWarmUpState(MessageActionResult.MessageActionDone)
                }

                is ErrorResult -> {
                    AnalyticsTracker.trackError("Concierge Connection Error",
                        0, response.error.toString())
                    AnalyticsTracker.stopTrace("Concierge Warm Up")
                    setWarmUpState(MessageActionResult.Error(response.error as NetworkError?))
                }
            }
        }
    }

    /**
     * Sets ConciergeLoaded first, so an ensureWebSocketConnected call made meanwhile does not
     * start a second connection. Without a conversation it creates one, which connects on success;
     * otherwise it connects a fresh client.
     */
    fun connectToWebSocketClient() {
        setConnectionState(ConciergeStatus.ConciergeLoaded)
        viewModelScope.launch {
            if (initializeState.value !is ConversationStartResult.Success) {
                startConnectionInitializeRequest(zaltaFenBannerLocation)
            } else {
                webSocketClient = createWebSocketClient()
                webSocketClient.connect(
                    ConciergeAppSyncHandshakeAirlineRequest(
                        sessionManager.getOAuthAccessToken()
                    )
                )
            }
        }
    }

    /**
     * Builds a Gson with ConciergeResponseDeserializer registered for QueryResponse, so each
     * fragment becomes its concrete subtype. A new Gson is built for every message, and any
     * exception returns null, which onMessage treats as a message to drop.
     */
    @VisibleForTesting
    fun parseBotResponse(message: String): ConciergeBotResponse? {
        return try {
            GsonBuilder()
                .registerTypeAdapter(QueryResponse::class.java, ConciergeResponseDeserializer())
                .create()
                .fromJson(
                    message,
                    ConciergeBotResponse::class.java
                )
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * On success the conversation is stored before connect is called, because onConnect reads the
     * conversation id from initializeState. A success without a conversation sets
     * ConciergeInitial; a success with no data or no createConversation changes no state; an error
     * stores the error and sets ConciergeInitial.
     */
    @VisibleForTesting
    fun startConnectionInitializeRequest(zaltaFenLocation: String) {
        // The check and the set happen before launch on the calling thread, so a second call made
        // before the request returns does nothing.
        if (conversationStartInProgress) return
        conversationStartInProgress = true
        viewModelScope.launch {
            val result = conciergeDataSource.startConnectionInitializeRequest(
                ConciergeConnectionInitializeAirlineRequest(
                    ConciergeConnectionInitializeRequest(
                        "\n      mutation {\n        createConversation(consentReceived: true) {\n          conversation {\n            conversationId\n            conversationStartTime\n          }\n          error {\n            causedBy\n            code\n            message\n          }\n        }\n      }\n    ",
                        Variables()
                    )
                ))
            // Cleared as soon as the call returns, on success or error, so a retry is possible
            // afterwards.
            conversationStartInProgress = false
            when (result) {
                is SuccessResult -> {
                    result.data?.let { response ->
                        response.connectionInitializeResponseData?.createConversation?.let { createConversation ->
                            createConversation.conversation
                                ?.let {
                                    setInitializeState(
                                        ConversationStartResult.Success(
                                            it.conversationId,
                                            it.conversationStartTime
                                        )
                                    )
                                    webSocketClient.connect(
                                        ConciergeAppSyncHandshakeAirlineRequest(
                                            sessionManager.getOAuthAccessToken()
                                        )
                                    )
                                    // Config values are fetched only after a conversation exists,
                                    // because the request needs its id.
                                    getConfigValues()
                                } ?: setConnectionState(ConciergeStatus.ConciergeInitial)
                        }
                    }
                }

                is ErrorResult -> {
                    setInitializeState(ConversationStartResult.Error(result.error as NetworkError?))
                    setConnectionState(ConciergeStatus.ConciergeInitial)
                }
            }
        }
    }

    /**
     * Creates a fresh lazy idle job with a new baseline and starts it at once.
     */
    private fun startWebSocketManagement() {
        manageWebSocketConnection = handleWebSocketTimeout()
        manageWebSocketConnection.start()
    }

    @VisibleForTesting
    fun createWebSocketClient(): WebSocketClient {
        return WebSocketClient(webSocketListener)
    }

    // Returns null when an update arrives after the final message, so that update is ignored.
    @VisibleForTesting
    fun validateSendMessageState(messageDataState: SendMessageState): Unit? =
        if (messageDataState == SendMessageState.FINAL) {
            // The assignment makes this branch yield Unit, so the chunk is accepted; a repeated
            // FINAL is also accepted.
            currentSendMessageState = SendMessageState.FINAL
        } else if (messageDataState == SendMessageState.UPDATE && (currentSendMessageState == SendMessageState.FINAL)) {
            // Example: for chunks START, UPDATE, FINAL, UPDATE, the first three pass and the last
            // one lands here.
            null
        } else {
            // A START, or an UPDATE before any FINAL, resets the tracker, so the next reply's
            // START allows updates again.
            currentSendMessageState = SendMessageState.START
        }

    /**
     * Only messages whose first fragment is non-blank text reach handleTextResponse. A message
     * that starts with a button, or with blank or null text, leaves the view state unchanged even
     * when later fragments carry text.
     */
    @VisibleForTesting
    fun handleTextMessage(
        messageModel: AssistantMessagesModel,
        conciergeBotResponse: ConciergeBotResponse
    ) {
        val messageData = conciergeBotResponse.chatBotResponseData.chat.messageData
        messageData.fragments.firstOrNull()
            ?.takeIf { it is QueryResponse.AppSyncFragmentText }
            ?.let { it as QueryResponse.AppSyncFragmentText }
            ?.takeIf { !it.value.isNullOrBlank() }?.let { queryResponse ->
                handleTextResponse(
                    textResponse = queryResponse,
                    appSyncFragmentState = messageData.state,
                    messageModel = messageModel
                )
            }
    }

    @VisibleForTesting
    fun setInitializeState(state: ConversationStartResult) {
        initializeState.value = state
    }

    /**
     * Requires initializeState to be Success. On error it tracks an event with the error message,
     * or an empty string, and marks the recommendations as Error.
     */
    fun getConfigValues() {
        viewModelScope.launch {
            val result = conciergeDataSource.retrieveConfigValues(
                (initializeState.value as ConversationStartResult.Success)
                    .conversationId
            )
            when (result) {
                is ErrorResult -> {
                    CustomerInsights.trackEvent(3, (result.error as NetworkError?)?.getErrorMessage() ?: "")
                    setRecommendationsState(RecommendationsResult.Error())
                }

                is SuccessResult -> {
                    result.data?.let { response ->
                        val data = response.conciergeConfigValuesResponseData.configValues
                        val configData = data?.configData
                        val recommendations = configData?.recommendations
                        // configValues, configData and recommendations must all be present, and
                        // feedback options are stored only in that case.
                        if (data != null && configData != null && recommendations != null) {
                            setRecommendationsState(RecommendationsResult.Success(recommendations))
                            storeFeedbackOptions(configData)
                        } else {
                            setRecommendationsState(RecommendationsResult.Error())
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the values of the last option whose key matches the feedback options key; null
     * configValues or no match leaves feedbackOptions as it was.
     */
    @VisibleForTesting
    fun storeFeedbackOptions(configData: ConfigData) {
        configData.configValues?.forEach { configOption ->
            if (configOption.key == ConfigOption.FEEDBACK_OPTIONS.configOption) {
                feedbackOptions = configOption.values
            }
        }
    }

    fun getSelectedIndex(): Int {
        return selectedIndex.value
    }

    /**
     * Returns a new MutableState holding the current answer, so it does not update later on its
     * own. The result is true when the selected turn is still idle, when a turn is selected and
     * the last rendered state is not FINAL, or when the socket is not subscribed. For example, a
     * subscribed socket, a selected Success turn and a FINAL state give false.
     */
    fun getInputEnabledState(): MutableState<Boolean> {
        return if (getSelectedIndex() != -1 && this.conversationViewStates[getSelectedIndex()] is RecommendedChatState.RecommendedChatIdle) {
            mutableStateOf(true)
        } else if (getSelectedIndex() != -1 && sendMessageState != SendMessageState.FINAL) {
            mutableStateOf(true)
        } else if (this.connectionState.value !is ConciergeStatus.ConciergeEmpty) {
            mutableStateOf(true)
        } else {
            mutableStateOf(false)
        }
    }

    /**
     * Returns a new MutableState holding the current answer; with no turn the answer is false. A
     * Success turn shows feedback when its response's recommendedChatResponseModel list is not
     * empty. An idle or errored turn defers to the turn before it, using that turn's model list if
     * it succeeded or its recommendedChatResponse if it failed.
     */
    fun getShowFeedbackState(): MutableState<Boolean> {
        return when {
            getSelectedIndex() == -1 -> mutableStateOf(false)
            this.conversationViewStates.isNotEmpty() && this.conversationViewStates[getSelectedIndex()] is RecommendedChatState.RecommendedChatSuccess -> {
                val successState =
                    this.conversationViewStates[getSelectedIndex()] as RecommendedChatState.RecommendedChatSuccess
                mutableStateOf(successState.response.recommendedChatResponseModel.isNotEmpty())
            }

            // Example: with turns [Success with two models, Idle] and selected index 1, the branch
            // above fails, this one checks turn 0, and the result is true.
            this.conversationViewStates.size > 1 &&
                    this.conversationViewStates[getSelectedIndex() - 1] is RecommendedChatState.RecommendedChatSuccess &&
                    (this.conversationViewStates[getSelectedIndex()] is RecommendedChatState.RecommendedChatIdle ||
                            this.conversationViewStates[getSelectedIndex()] is RecommendedChatState.RecommendedChatError) -> {
                val successState =
                    this.conversationViewStates[getSelectedIndex() - 1] as RecommendedChatState.RecommendedChatSuccess
                mutableStateOf(successState.response.recommendedChatResponseModel.isNotEmpty())
            }

            this.conversationViewStates.size > 1 &&
                    this.conversationViewStates[getSelectedIndex() - 1] is RecommendedChatState.RecommendedChatError &&
                    (this.conversationViewStates[getSelectedIndex()] is RecommendedChatState.RecommendedChatIdle ||
                            this.conversationViewStates[getSelectedIndex()] is RecommendedChatState.RecommendedChatError) -> {
                val errorState =
                    this.conversationViewStates[getSelectedIndex() - 1] as RecommendedChatState.RecommendedChatError
                mutableStateOf(!errorState.recommendedChatResponse.isNullOrEmpty())
            }

            else -> {
                mutableStateOf(false)
            }
        }
    }

    /**
     * Records which turn was selected when the scan arrived, alongside the scan itself.
     */
    fun setPassportScan(passportScannable: PassportScannable) {
        passportScanState.value = Pair(passportScannable, getSelectedIndex())
    }

    /**
     * Restarts the idle timer on each confirmed subscription. A finished or cancelled job is
     * replaced. The unstarted lazy job from initializeConcierge reports isActive false and is
     * started. A running job is cancelled and replaced, so its baseline count and time start over.
     */
    @VisibleForTesting
    fun resetWebSocketManagement() {
        if (manageWebSocketConnection.isCancelled || manageWebSocketConnection.isCompleted) {
            startWebSocketManagement()
        } else {
            if (!manageWebSocketConnection.isActive) {
                manageWebSocketConnection.start()
            } else {
                manageWebSocketConnection.cancel()
                startWebSocketManagement()
            }
        }
    }

    /**
     * Keys are fragment positions in one shared index space, so the two maps together keep the
     * original order. For example, [text, button, text] gives text keys 0 and 2 and button key 1.
     */
    @VisibleForTesting
    fun mapFragmentsByType(conciergeBotResponse: ConciergeBotResponse): Pair<HashMap<Int, String>, HashMap<Int, ButtonData>> {
        return conciergeBotResponse.chatBotResponseData.chat.messageData.fragments.foldIndexed(
            HashMap<Int, String>() to HashMap<Int, ButtonData>()
        ) { index, (textMap, buttonMap), fragment ->
            when (fragment) {
                is QueryResponse.AppSyncFragmentText -> textMap.also {
                    it[index] = fragment.value
                }

                is QueryResponse.AppSyncFragmentButton -> buttonMap.also {
                    it[index] = fragment.buttonData
                }
            }
            // The same two maps are threaded through every step, and each branch mutates one of
            // them in place.
            textMap to buttonMap
        }
    }

    /**
     * Converts the recommendations of a bot message into [RecommendedChatResponseModel]s.
     */
    fun toRecommendedChatModels(recommendationList: List<Recommendation>?): List<RecommendedChatResponseModel> =
        when {
            // Null and empty input both give an empty list.
            recommendationList.isNullOrEmpty() -> emptyList()
            else -> {
                val newList = mutableListOf<RecommendedChatResponseModel>()
                // Produces one model per recommendation, carrying its text, in the same order;
                // three recommendations give three models.
                newList.addAll(List(recommendationList.size) { i ->
                    if (i < recommendationList.size) RecommendedChatResponseModel(
                        recommendationList[i].text
                    ) else null
                }
                    .filterNotNull())
                newList
            }
        }

    /**
     * Drops null and blank parts: (null, "B") gives ["B"], and (" ", " ") gives an empty list.
     */
    @VisibleForTesting
    fun buildUserNameParts(firstName: String?, lastName: String?): List<String> {
        return listOfNotNull(firstName, lastName).filter(String::isNotBlank)
    }

    /**
     * Polls once a second until the reply completes. If 30 or more seconds pass since
     * lastMessageEpochSecond, the selected turn becomes RecommendedChatError(null) and the loop
     * stops. Math.abs makes a backwards clock change count as elapsed time.
     */
    @VisibleForTesting
    fun handleMessageTimeout() {
        viewModelScope.launch {
            while (!isMessageComplete) {
                val diff = Math.abs(
                    Clock.systemDefaultZone().instant().epochSecond - lastMessageEpochSecond
                )
                if (diff >= 30) {
                    val recommendedChatErrorState =
                        RecommendedChatState.RecommendedChatError(null)
                    // Writes to the index that is selected when the timeout fires.
                    setConversationViewStateAtIndex(getSelectedIndex(), recommendedChatErrorState)
                    return@launch
                }
                delay(1_000)
                // Rechecked after the delay, so a FINAL that arrives during the wait ends the loop
                // without another clock read.
                if (isMessageComplete) {
                    return@launch
                }
            }
        }
    }

    /**
     * Creates, but does not start, a lazy job that closes a subscribed socket after 1800 seconds
     * with no change in the combined size of sentMessages and conversationViewStates. A non-null
     * defaultTimeout replaces the measured time, so a value of 1800 closes on the first pass.
     */
    @VisibleForTesting
    fun handleWebSocketTimeout(defaultTimeout: Long? = null): Job {
        return viewModelScope.launch(start = CoroutineStart.LAZY) {
            var lastKnownDataSize = sentMessages.size + conversationViewStates.size
            var lastElapsedTimestamp = Clock.systemDefaultZone().instant().epochSecond
            lastElapsedTimestamp = Math.abs(lastElapsedTimestamp)
            while (connectionState.value is ConciergeStatus.ConciergeEmpty) {
                val diff = defaultTimeout ?: (Math.abs(
                    Clock.systemDefaultZone().instant().epochSecond - lastElapsedTimestamp
                ))
                // Any send or new turn moves the baseline to the current count and time, and the
                // loop rechecks without waiting.
                if (sentMessages.size + conversationViewStates.size != lastKnownDataSize) {
                    lastElapsedTimestamp = Clock.systemDefaultZone().instant().epochSecond
                    lastElapsedTimestamp = Math.abs(lastElapsedTimestamp)
                    lastKnownDataSize = sentMessages.size + conversationViewStates.size
                    continue
                } else if (diff >= 1800) {
                    // Closing is requested before the status drops to ConciergeInitial;
                    // closeWebSocketConnection closes only when it finds ConciergeEmpty.
                    closeWebSocketConnection(viewModelScope)
                    setConnectionState(ConciergeStatus.ConciergeInitial)
                    return@launch
                }
                // delay takes milliseconds, so the check repeats about every 1.8 seconds while the
                // threshold is 1800 seconds.
                delay(1800)
                // Once the socket leaves ConciergeEmpty, the stored idle job is cancelled, and the
                // loop condition also fails.
                if (!(connectionState.value is ConciergeStatus.ConciergeEmpty)) {
                    manageWebSocketConnection.cancel()
                }
            }
        }
    }

    /**
     * Records each fragment's concrete class in list order, alongside the maps from
     * mapFragmentsByType.
     */
    private fun getFragmentClasses(fragments: List<QueryResponse>): List<Class<out QueryResponse>> {
        return fragments.map { queryResponse -> queryResponse.javaClass }
    }

    /**
     * Starts the warm-up and the conversation creation as separate coroutines, then stores the
     * idle-timeout job unstarted for onSubscription to start.
     */
    fun initializeConcierge(zaltaFenLocation: String) {
        conciergeWarmUpRequest()
        startConnectionInitializeRequest(zaltaFenLocation)
        manageWebSocketConnection = handleWebSocketTimeout()
    }

    /**
     * valueOf throws IllegalArgumentException for a name that is not a SendMessageState constant;
     * onMessage passes the name of an existing constant.
     */
    @VisibleForTesting
    fun isFinalOrUpdateState(name: String) =
        SendMessageState.valueOf(name) == SendMessageState.FINAL || SendMessageState.valueOf(name) == SendMessageState.UPDATE

    /**
     * Sends the SendMessage mutation; the reply is not read here but arrives as chunks on the
     * subscription.
     */
    @VisibleForTesting
    fun makeUserMessageRequest(userMessage: String, inputActionInfo: InputActionInfo?) {
        viewModelScope.launch {
            val index = getSelectedIndex()

            // A structured input action clears any pending passport scan.
            if (inputActionInfo != null) {
                passportScanState.value = null
            }

            // Without a conversation the request is skipped, and the turn stays idle until
            // handleMessageTimeout marks it failed.
            val conversationId = (initializeState.value as? ConversationStartResult.Success)?.conversationId
                ?: return@launch
            // Blank text is sent as null.
            conciergeDataSource.sendConversationUserMessage(
                ConversationSendMessageAirlineRequest(
                    ConversationSendMessageRequest(
                        "\n    mutation SendMessage(\$conversationId: ID!, \$text: String!) {\n      sendMessage(\n        input: {conversationId: \$conversationId, text: \$text}\n      ) {\n        conversationId\n        messageId\n        status\n      }\n    }\n  ".trim(),
                        SendMessageVariables(
                            conversationId,
                            userMessage.ifBlank { null }
                        )
                    )
                )
            )
        }
    }

    /**
     * Decides whether a text chunk may replace the selected turn, looking only at the text after
     * the last complete [label](target) link. The chunk is rendered when the state is FINAL, when
     * that tail holds a '[' followed later by ')', or when the tail holds no '['. A tail with an
     * open '[' and no later ')' waits for more text: "see [a](b) and [c" waits, while "see [a](b)
     * done" renders.
     */
    @VisibleForTesting
    fun handleTextResponse(textResponse: QueryResponse.AppSyncFragmentText,
                                    appSyncFragmentState: SendMessageState,
                                    messageModel: AssistantMessagesModel) {
        val trimmedString = returnTextAfterCompleteHyperLink(textResponse.value)
        val containsRegex = Regex("\\[.*\\)").containsMatchIn(trimmedString)
        val containsPartialRegex = Regex("\\[.*").containsMatchIn(trimmedString)
        if (containsRegex || appSyncFragmentState == SendMessageState.FINAL) {
            val updatedState = RecommendedChatState.RecommendedChatSuccess(messageModel)
            setConversationViewStateAtIndex(getSelectedIndex(), updatedState)
            setSendMessageStateByName(appSyncFragmentState.name)
        } else if (!containsPartialRegex) {
            val updatedState = RecommendedChatState.RecommendedChatSuccess(messageModel)
            setConversationViewStateAtIndex(getSelectedIndex(), updatedState)
            setSendMessageStateByName(appSyncFragmentState.name)
        }
    }

    /**
     * valueOf throws for an unknown name; each known state is stored as it is.
     */
    @VisibleForTesting
    fun setSendMessageStateByName(appSyncFragmentState: String) {
        when (SendMessageState.valueOf(appSyncFragmentState)) {
            SendMessageState.START -> updateSendMessageState(SendMessageState.START)
            SendMessageState.FINAL -> updateSendMessageState(SendMessageState.FINAL)
            SendMessageState.UPDATE -> updateSendMessageState(SendMessageState.UPDATE)
            else -> {}
        }
    }

    private fun updateSendMessageState(state: SendMessageState) {
        setSendMessageState(state)
    }

    /**
     * ConciergeInitial ends the idle loop and makes the next ensureWebSocketConnected reconnect.
     */
    fun setConnectionIdle() {
        setConnectionState(ConciergeStatus.ConciergeInitial)
    }

    /**
     * Stops the traces that sendUserMessage starts: a START chunk ends the start trace and FINAL
     * ends the final trace, while UPDATE chunks are ignored.
     */
    @VisibleForTesting
    fun logSendMessageState(messageDataState: SendMessageState) {
        when (messageDataState) {
            SendMessageState.START -> AnalyticsTracker.stopTrace("Concierge User Request Start")
            SendMessageState.FINAL -> AnalyticsTracker.stopTrace("Concierge User Request Final")
            else -> return
        }
    }

    /**
     * Finds every complete [label](target) link and returns the text after the last one;
     * substringAfter cuts at the first occurrence of that link's text. "a [x](y) b" gives " b",
     * and text without a complete link is returned whole.
     */
    @VisibleForTesting
    fun returnTextAfterCompleteHyperLink(textResponse: String): String {
        val regex = Regex("\\[[^]]+]\\([^)]+\\)")
        val matches = regex.findAll(textResponse)
        val hyperlinkArray = matches.map { it.value }.toList()

        val responseText = if (hyperlinkArray.isNotEmpty()) {
            textResponse.substringAfter(hyperlinkArray.last())
        } else {
            textResponse
        }
        return responseText
    }

    // feedback functionality
    var feedbackOptions: List<String> = emptyList()
        /**
         * Only storeFeedbackOptions changes it.
         */
        private set
    /**
     * Holds a message id and the feedback chosen for it; both are empty strings until
     * setFeedbackSelection runs.
     */
    val feedbackSelection: MutableState<Pair<String, String>> = mutableStateOf(Pair("", ""))
    fun setFeedbackSelection(messageId: String, feedback: String) {
        feedbackSelection.value = Pair(messageId, feedback)
    }

    /**
     * Uses setValue, which LiveData requires on the main thread; callers here run in
     * viewModelScope, which uses the main dispatcher.
     */
    private fun postFeedbackResult(feedbackResultValue: FeedbackResult) {
        mutableFeedbackResult.value = feedbackResultValue
    }

    /**
     * The feedbackOptions parameter shadows the property, so the caller's list is sent rather than
     * the stored options. conversationFeedback must name a ConversationFeedback constant, or
     * valueOf throws inside the coroutine before anything is sent, and initializeState must be
     * Success.
     */
    fun sendConversationFeedbackRequest(messageId: String, conversationFeedback: String, feedbackOptions: SnapshotStateList<String>) {
        viewModelScope.launch {
            when (val feedbackResult = conciergeDataSource.sendConversationFeedback(
                ConversationFeedbackAirlineRequest(
                    ConversationFeedbackRequest(
                        "mutation submitFeedback(\$conversationId: String!, \$deviceId: String!, \$feedback: FeedBack!, \$messageId: String, \$feedbackMessage: [String]) {\n          submitFeedback(feedbackReq: {conversationId: \$conversationId, deviceId: \$deviceId, feedback: \$feedback, messageId: \$messageId, feedbackMessage: \$feedbackMessage}) {\n            ... on FeedbackResponse {\n              __typename\n              message\n              success\n            }\n            ... on ErrorObject {\n              causedBy\n              errorMessage\n            }\n          }\n        }",
                        FeedbackVariables("", messageId,
                            (initializeState.value as ConversationStartResult.Success).conversationId,
                            ConversationFeedback.valueOf(conversationFeedback),
                            feedbackOptions
                        )
                    )
                ))) {
                is SuccessResult -> postFeedbackResult(
                    FeedbackResult.Success(
                        ConversationFeedback.valueOf(conversationFeedback)
                    )
                )

                is ErrorResult -> postFeedbackResult(
                    FeedbackResult.Error(feedbackResult.error as NetworkError?)
                )
            }
        }
    }

    /**
     * Sends a user message and starts the related tracking and timeout handling.
     */
    fun sendUserMessage(userMessage: String, showUserMessage: Boolean = true, inputActionInfo: InputActionInfo? = null) {

        // Runs first, so a dropped or missing connection starts recovering before the message is
        // posted.
        ensureWebSocketConnected()

        AnalyticsTracker.startTrace("Concierge User Request Start")
        lastMessageEpochSecond = Clock.systemDefaultZone().instant().epochSecond
        // Cleared before handleMessageTimeout starts; otherwise its loop would see the previous
        // reply's true value and exit at once.
        isMessageComplete = false

        handleMessageTimeout()
        // Called before the index moves, so the first send adds nothing and each later send adds
        // one null entry.
        addLoadingFlag()

        // The new Idle turn is inserted at the incremented index before the request is sent, so
        // chunks and the timeout find a slot there.
        setSelectedIndex(getSelectedIndex() + 1)
        this@ConciergeViewModel.addConversationViewState(
            getSelectedIndex(),
            RecommendedChatState.RecommendedChatIdle
        )
        sentMessages.add(userMessage to showUserMessage)
        makeUserMessageRequest(userMessage, inputActionInfo)
        // Stopped by logSendMessageState when the FINAL chunk arrives.
        AnalyticsTracker.startTrace("Concierge User Request Final")
    }


    /**
     * Changing it redirects where incoming chunks and timeouts write.
     */
    fun setSelectedIndex(selectedInd: Int) {
        selectedIndex.value = selectedInd
    }

    /**
     * Skips the first send, while the index is still -1. loadingFlags starts with one null entry,
     * so after three sends it holds three entries.
     */
    @VisibleForTesting
    fun addLoadingFlag() {
        if (getSelectedIndex() != -1) { //only show loading flags if there is at least a selected index
            this@ConciergeViewModel.loadingFlags.add(null)
        }
    }

    @VisibleForTesting
    fun ensureWebSocketConnected() {
        // Not initialized means create the conversation, which also connects. Initialized but
        // neither subscribed nor connecting (ConciergeLoaded) means reconnect. Otherwise nothing
        // is done.
        if (initializeState.value !is ConversationStartResult.Success) {
            // Reads zaltaFenBannerLocation, which must be set by then.
            startConnectionInitializeRequest(zaltaFenBannerLocation)
        } else if (connectionState.value !is ConciergeStatus.ConciergeEmpty &&
            connectionState.value !is ConciergeStatus.ConciergeLoaded
        ) {
            // Reached from ConciergeInitial; connectToWebSocketClient sets ConciergeLoaded, so
            // repeated calls during the attempt do nothing.
            this@ConciergeViewModel.connectToWebSocketClient()
        }
    }
}
