/*
 * Runs one assistant chat session and holds everything the screen shows for it as Compose state
 * and LiveData. startAssist sends a warm-up mutation and a create-conversation mutation; a
 * successful creation stores the conversation id, sends a socket handshake and fetches opening
 * chip suggestions. The shared listener subscribes to the conversation once the socket connects,
 * and it writes each FINAL or UPDATE bot message into the chat slot that sendUserMessage reserved.
 * currentMessageIndex, chatMessages, lastMessageTimestamp and isFinalMessageReceived are shared by
 * the send path, the socket callbacks and a per-send silence timer, so the order of steps in
 * sendUserMessage matters.
 */
package com.cynorix.mobile.android.assist.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.sockets.WebSocketClient
import com.cynorix.mobile.dorlefen.sockets.WebSocketListener
import com.cynorix.mobile.dorlefen.sockets.model.SocketErrors
import com.cynorix.mobile.android.assist.QueryResponseAdapter
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentConfig
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.core.analytics.oauth.AssistAnalytics
import com.cynorix.mobile.android.core.domain.assist.AssistAppSyncHandshakeAirlineRequest
import com.cynorix.mobile.android.core.domain.assist.AssistConnectionInitializeAirlineRequest
import com.cynorix.mobile.android.core.domain.assist.AssistDataSource
import com.cynorix.mobile.android.core.domain.assist.AssistInitialChipRecommendationAirlineRequest
import com.cynorix.mobile.android.core.domain.assist.AssistWarmUpAirlineRequest
import com.cynorix.mobile.android.core.domain.assist.ConversationFeedbackAirlineRequest
import com.cynorix.mobile.android.core.domain.assist.ConversationSendMessageAirlineRequest
import com.cynorix.mobile.android.core.domain.assist.SubscriptionAppSyncAirlineRequest
import com.cynorix.mobile.android.core.domain.assist.model.ConversationFeedback
import com.cynorix.mobile.android.core.domain.assist.request.AssistConnectionInitializeRequest
import com.cynorix.mobile.android.core.domain.assist.request.AssistInitialChipRecommendationRequest
import com.cynorix.mobile.android.core.domain.assist.request.AssistInitialChipRecommendationVariables
import com.cynorix.mobile.android.core.domain.concierge.request.AssistRecommendationContext
import com.cynorix.mobile.android.core.domain.concierge.request.AssistWarmUpRequest
import com.cynorix.mobile.android.core.domain.concierge.request.ConversationFeedbackRequest
import com.cynorix.mobile.android.core.domain.assist.request.ConversationSendMessageRequest
import com.cynorix.mobile.android.core.domain.concierge.request.FeedbackVariables
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import com.cynorix.mobile.android.core.domain.assist.request.SendMessageVariables
import com.cynorix.mobile.android.core.domain.concierge.request.SubscriptionAppSyncRequest
import com.cynorix.mobile.android.core.domain.concierge.request.SubscriptionVariables
import com.cynorix.mobile.android.core.domain.assist.request.Variables
import com.cynorix.mobile.android.core.domain.assist.response.AssistBotResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ButtonData
import com.cynorix.mobile.android.core.domain.assist.response.QueryResponse
import com.cynorix.mobile.android.core.domain.concierge.response.SendMessageState
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.google.gson.GsonBuilder

import java.time.Clock

import kotlin.math.abs

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.cynorix.mobile.android.assist.model.AssistResponse
import com.cynorix.mobile.android.assist.model.NextBestActionModel

import com.cynorix.mobile.android.assist.states.AssistConnectionInitializeState
import com.cynorix.mobile.android.assist.states.AssistConversationViewState
import com.cynorix.mobile.android.assist.states.AssistWebSocketConnectionState
import com.cynorix.mobile.android.assist.states.AssistWebSocketConnectionState.AssistWebSocketConnectedState
import com.cynorix.mobile.android.assist.states.AssistWebSocketConnectionState.AssistWebSocketConnectingState
import com.cynorix.mobile.android.assist.states.AssistWebSocketConnectionState.AssistWebSocketErrorState
import com.cynorix.mobile.android.assist.states.ChipRecommendationState
import com.cynorix.mobile.android.assist.states.FeedbackState
import com.cynorix.mobile.android.assist.states.PassportScanState

/**
 * Dependencies come in through the constructor; every network call runs in viewModelScope, so it
 * is cancelled when the ViewModel is cleared.
 */
class AssistViewModel(
  private val assistDataSource: AssistDataSource,
  private val sessionManager: UserSessionManager,
  private val environmentConfig: EnvironmentConfig,
  val assistAnalytics: AssistAnalytics,
) : ViewModel() {
  /**
   * Refers to the same AssistAnalytics instance as assistAnalytics, under a second name.
   */
  val analytics = assistAnalytics

  /**
   * Set only through updateSendMessageState from bot responses, and read by loadingVisibility to
   * tell whether the current reply is still streaming.
   */
  var sendMessageState by mutableStateOf<SendMessageState?>(null)

  /**
   * Built once at construction from three separate getUserSession reads, so later session changes
   * are not reflected. Blank or missing names are dropped, and a missing session gives an empty
   * name list and an empty tier.
   */
  val userNameAndTier = Pair(
    filterBlankNames(
      sessionManager.getUserSession()?.firstName,
      sessionManager.getUserSession()?.lastName
    ),
    sessionManager.getUserSession()?.medallionStatus ?: ""
  )

  /**
   * Has one entry per sendUserMessage call, in send order, pairing the text with whether it should
   * be shown.
   */
  val userMessages = mutableStateListOf<Pair<String, Boolean>>()

  private val nextBestAction = mutableStateOf<NextBestActionModel?>(
    NextBestActionModel(
      "[Next Best Action Title]",
      "[Next Best Action Content]",
      "Primary CTA"
    )
  )

  /**
   * Pairs a scanned passport with the currentMessageIndex at scan time; makeUserMessageRequest
   * clears it when a send carries an InputActionInfo.
   */
  val passportScanPair: MutableState<Pair<PassportScannable, Int>?> = mutableStateOf(null)

  /**
   * The mutable holder stays private and is written only through setFeedbackState.
   */
  private val feedbackStateHolder = MutableLiveData<FeedbackState>()
  private val feedbackState: LiveData<FeedbackState> = feedbackStateHolder

  /**
   * Moves from Idle to Loaded or Error only after a successful chip-recommendation call.
   */
  val chipRecommendationState = mutableStateOf<ChipRecommendationState>(ChipRecommendationState.ChipRecommendationIdle)

  /**
   * Starts as Connecting, so loadingVisibility reports loading until a subscription is confirmed.
   */
  val webSocketConnectionState =
    mutableStateOf<AssistWebSocketConnectionState>(AssistWebSocketConnectingState)

  /**
   * Records the outcome of the warm-up request: Idle on success, or PassportScanError carrying the
   * error.
   */
  private val passportScanState =
    mutableStateOf<PassportScanState>(PassportScanState.PassportScanInitial)

  /**
   * Must be Success before onConnect, fetchRecommendedChipResponse, makeUserMessageRequest or
   * sendConversationFeedbackRequest runs, because each casts it to Success to read the
   * conversation id.
   */
  val connectionInitializeState =
    mutableStateOf<AssistConnectionInitializeState>(AssistConnectionInitializeState.ConnectionInitializeIdle)

  /**
   * Slot i holds the view state for the i-th sent message: Loading when sent, then Success from a
   * bot response or Error from the timer.
   */
  val chatMessages = mutableStateListOf<AssistConversationViewState>()

  /**
   * -1 means nothing has been sent yet; each send raises it by one before inserting the new slot.
   */
  private val currentMessageIndexState = mutableStateOf(-1)
  var currentMessageIndex: Int
    get() = currentMessageIndexState.value
    set(value) {
      currentMessageIndexState.value = value
    }



  /**
   * Starts with one null entry, and addSendFlagIfActive adds one more per send after the first.
   * After three sends it holds three entries, one for each chat slot 0 to 2.
   */
  val sendFlags = mutableStateListOf<Boolean?>(null)

  /**
   * Epoch seconds of the last send or the last parsed socket message; the silence timer measures
   * from it.
   */
  var lastMessageTimestamp = 0L
  /**
   * Becomes true when a FINAL message arrives and is reset by each send; it ends the timer loop.
   */
  var isFinalMessageReceived = false
  /**
   * Read by connectToWebSocketClient whenever no conversation exists yet.
   */
  lateinit var zaltaFenBannerLocation: String

  /**
   * A single listener is shared by every WebSocketClient this ViewModel creates, so callbacks from
   * a replacement client update the same state.
   */
  private val webSocketListener = object : WebSocketListener {
    // The subscription is confirmed, and only this callback moves the socket state to Connected.
    override fun onSubscription() {
      setWebSocketConnectionState(AssistWebSocketConnectedState)
    }

    // A close only marks the error state; no reconnect is started here.
    override fun onClose(code: Int, reason: String) {
      setWebSocketConnectionState(AssistWebSocketErrorState)
    }

    // Unlike onClose, a socket error also replaces the client and sends a new handshake, which
    // leads to onConnect and a fresh subscription.
    override fun onSocketError(error: SocketErrors) {
      setWebSocketConnectionState(AssistWebSocketErrorState)
      viewModelScope.launch {
        // The client is replaced before the handshake, so onConnect subscribes through the new
        // instance.
        webSocketClient = newWebSocketClient()
        webSocketClient.sendHandshake(
          AssistAppSyncHandshakeAirlineRequest(
            oAuthAccessToken = sessionManager.getOAuthAccessToken()
          )
        )
      }
    }

    // Runs after a handshake succeeds and subscribes to the current conversation's chat stream. It
    // relies on connectionInitializeState already being Success, which
    // startConnectionInitializeRequest sets before it sends the handshake.
    override fun onConnect() {
      val conversationId =
        (connectionInitializeState.value as AssistConnectionInitializeState.Success).conversationId
      // The subscription selects text fragments and CTA fragments, and splitFragments later
      // separates these two kinds.
      webSocketClient.subscribe(
        SubscriptionAppSyncAirlineRequest(
          oAuthAccessToken = sessionManager.getOAuthAccessToken(),
          SubscriptionAppSyncRequest(
            query = "subscription MySubscription(\$conversationId: ID!) {\n" +
              "  chat(conversationId: \$conversationId) {\n" +
              "    conversationId\n" +
              "    data {\n" +
              "      error\n" +
              "      messageId\n" +
              "      sequenceId\n" +
              "      state\n" +
              "      fragments {\n" +
              "  ... on FragmentText {\n" +
              "    __typename\n" +
              "    value\n" +
              "  }\n" +
              "  ... on FragmentCTA {\n" +
              "    __typename\n" +
              "    cta {\n" +
              "      actionType\n" +
              "      actionUrl\n" +
              "      buttonLabel\n" +
              "      content\n" +
              "      title\n" +
              "      ctaType\n" +
              "    }\n" +
              "  }\n" +
              "}\n" +
              "    }\n" +
              "  }\n" +
              "}",
            variables = SubscriptionVariables(conversationId = conversationId)
          )
        )
      )
    }

    // Receives each streamed bot message. It refreshes the silence timer, marks FINAL arrival and
    // renders FINAL and UPDATE states; START messages only refresh the timestamp.
    override fun onMessage(message: String, subscriptionId: String) {
      // Payloads that fail to parse are dropped before the timestamp is touched, so they do not
      // keep the timer alive.
      val assistBotResponse = parseAssistBotResponse(message) ?: return
      lastMessageTimestamp = Clock.systemDefaultZone().instant().epochSecond
      // Setting this flag stops the silence timer on its next check.
      if (assistBotResponse.chatBotResponseData.chat.messageData.state == SendMessageState.FINAL) {
        isFinalMessageReceived = true
      }
      // isFinalOrUpdate goes through valueOf on the state name, and a name outside
      // SendMessageState would throw there.
      if (isFinalOrUpdate(assistBotResponse.chatBotResponseData.chat.messageData.state.name)) {
        // Only the first CTA is used for the button text, URL and action type; any further buttons
        // are ignored.
        val (messages, ctas) = splitFragments(assistBotResponse = assistBotResponse)
        addBotResponseMessage(
          AssistResponse(
            texts = messages,
            emptyList(),
            buttonText = ctas.firstOrNull()?.buttonLabel,
            recommendations = emptyList(),
            ctaUrl = ctas.firstOrNull()?.actionUrl,
            messageId = assistBotResponse.chatBotResponseData.chat.messageData.messageId,
            actionType = ctas.firstOrNull()?.actionType
          ),
          assistBotResponse = assistBotResponse
        )
      }
    }

    // Generic errors after a confirmed subscription leave the Connected state alone; before that
    // point they mark the error state.
    override fun onError(error: Throwable) {
      if (webSocketConnectionState.value !is AssistWebSocketConnectedState) {
        setWebSocketConnectionState(AssistWebSocketErrorState)
      }
    }
  }

  /**
   * Builds a Gson instance with QueryResponseAdapter registered, so fragments can be decoded as
   * their text or button subtypes.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun parseAssistBotResponse(message: String): AssistBotResponse? {
    return try {
      GsonBuilder()
        .registerTypeAdapter(QueryResponse::class.java, QueryResponseAdapter())
        .create()
        .fromJson(message, AssistBotResponse::class.java)
    } catch (e: Exception) {
      // Any parse failure yields null, which onMessage treats as a message to skip.
      null
    }
  }

  /**
   * Each call returns a new client wired to the shared listener; tests can call it directly.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun newWebSocketClient(): WebSocketClient = WebSocketClient(webSocketListener)

  /**
   * This client is replaced by connectToWebSocketClient and onSocketError;
   * startConnectionInitializeRequest handshakes on whichever instance is current.
   */
  var webSocketClient: WebSocketClient = WebSocketClient(webSocketListener)

  /**
   * Called by startConnectionInitializeRequest right after the conversation becomes Success, which
   * the cast below needs.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun fetchRecommendedChipResponse() {
    viewModelScope.launch {
      val conversationId =
        (connectionInitializeState.value as AssistConnectionInitializeState.Success).conversationId
      val response = assistDataSource.retrieveInitialChipRecommendation(
        AssistInitialChipRecommendationAirlineRequest(
          AssistInitialChipRecommendationRequest(
            query = """
              mutation MyMutation(${"$"}conversationId: String!) {
                getInitialChipRecommendation(conversationId: ${"$"}conversationId) {
                  data {
                    recommendations {
                      text
                    }
                    sequenceId
                    error
                    state
                  }
                  conversationId
                }
              }
            """.trimIndent(),
            variables = AssistInitialChipRecommendationVariables(
              conversationId = conversationId
            )
          )
        )
      )

      // Only a SuccessResult with data changes the chip state; the recommendations field then
      // decides between Loaded and Error.
      when (response) {
        is ErrorResult -> {
        }

        is SuccessResult ->
          response.data?.let { rsp ->
            val initialChipRcmdn = rsp.initialChipRecommendationResponseData.initialChipRecommendation
            val recommendations = initialChipRcmdn?.data?.recommendations

            // A response whose recommendations are missing becomes an Error state rather than an
            // empty Loaded list.
            if (recommendations != null) {
              setChipRecommendationState(ChipRecommendationState.ChipRecommendationLoaded(recommendations))
            } else {
              setChipRecommendationState(ChipRecommendationState.ChipRecommendationError())
            }

          }
      }
    }
  }

  /**
   * Writes the bot reply over the pending slot at currentMessageIndex. Every UPDATE and the FINAL
   * for a turn overwrite the same slot, so the latest one wins.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun addBotResponseMessage(
    messageModel: AssistResponse,
    assistBotResponse: AssistBotResponse
  ) {
    val textFragment =
      assistBotResponse.chatBotResponseData.chat.messageData.fragments.firstOrNull() as? QueryResponse.AppSyncFragmentText
    // Only a response that starts with a non-blank text fragment replaces the pending message
    if (textFragment != null && !textFragment.value.isNullOrBlank()) {
      // The slot must already exist; sendUserMessage inserts it before the request is sent.
      replaceChatState(currentMessageIndex, AssistConversationViewState.Success(messageModel = messageModel))
      // sendMessageState changes only together with the rendered message, so a skipped response
      // leaves it as it was.
      updateSendMessageStateFromResponse(assistBotResponse = assistBotResponse)
    }
  }

  /**
   * Computes a fresh state from current values on each call rather than tracking later changes. It
   * is true when the current slot is Loading, a message was sent and the reply is not FINAL, or
   * the socket is not Connected. For example, with the socket connected, slot 0 Success and state
   * UPDATE, it returns true.
   */
  fun loadingVisibility(): MutableState<Boolean> = mutableStateOf(
    (currentMessageIndex != -1 && chatMessages[currentMessageIndex] is AssistConversationViewState.ConversationLoading) || (currentMessageIndex != -1
      && sendMessageState != SendMessageState.FINAL) || webSocketConnectionState.value !is AssistWebSocketConnectedState
  )

  /**
   * List.add(index, …) shifts later items; sendUserMessage always inserts at the new last index,
   * so it acts as an append.
   */
  private fun insertChatState(index: Int, state: AssistConversationViewState) {
    chatMessages.add(index, state)
  }

  /**
   * Set by index; the index must already exist in chatMessages.
   */
  private fun replaceChatState(index: Int, newState: AssistConversationViewState) {
    chatMessages[index] = newState
  }

  /**
   * Four exact location strings map to TRAVEL; any other value, including the empty string passed
   * for a null location, maps to the other context.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun getAssistRecommendationContext(location: String): String {
    return if (location.contentEquals("fda-mytrips-list") ||
      location.contentEquals("fda-mytrips-trip") ||
      location.contentEquals("fda-mytrips-flight-details") ||
      location.contentEquals("fda-mytrips-trip-affiliate")
    )
      AssistRecommendationContext.TRAVEL.toString()
    else AssistRecommendationContext.SKYMILES_INFO.toString()
  }


  /**
   * Keeps fragment order within each kind and drops fragments of any other subtype. For example,
   * Text "a", Button b, Text "c" gives (["a","c"], [b]).
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun splitFragments(assistBotResponse: AssistBotResponse): Pair<SnapshotStateList<String>, SnapshotStateList<ButtonData>> {
    val message = mutableStateListOf<String>()
    val ctaButton = mutableStateListOf<ButtonData>()
    assistBotResponse.chatBotResponseData.chat.messageData.fragments.forEachIndexed { index, fragment ->
      when (assistBotResponse.chatBotResponseData.chat.messageData.fragments[index]) {
        is QueryResponse.AppSyncFragmentText -> message.add((fragment as QueryResponse.AppSyncFragmentText).value)
        is QueryResponse.AppSyncFragmentButton -> ctaButton.add((fragment as QueryResponse.AppSyncFragmentButton).buttonData)
      }
    }
    return message to ctaButton
  }

  /**
   * Answers whether the latest exchange has content to show. A Success slot reports whether it has
   * texts; a Loading or Error slot defers to the previous slot, where a Success reports its texts
   * and an Error reports its recommendations.
   */
  fun hasConversationContent(): MutableState<Boolean> {
    return if (currentMessageIndex != -1) {
      // The Success check on the current slot comes first, so earlier slots are consulted only
      // when the current reply is not yet successful.
      if (chatMessages.isNotEmpty() && chatMessages[currentMessageIndex] is AssistConversationViewState.Success)
        mutableStateOf(((chatMessages[currentMessageIndex]) as AssistConversationViewState.Success).messageModel.texts.isNotEmpty())
      else if (chatMessages.size > 1 && chatMessages[currentMessageIndex - 1] is AssistConversationViewState.Success && (chatMessages[currentMessageIndex] is AssistConversationViewState.ConversationLoading || chatMessages[currentMessageIndex] is AssistConversationViewState.Error))
        // Indexing currentMessageIndex - 1 is reached only when the list has at least two entries,
        // so with sends made the previous slot exists.
        mutableStateOf(((chatMessages[currentMessageIndex - 1]) as AssistConversationViewState.Success).messageModel.texts.isNotEmpty())
      else if (chatMessages.size > 1 && chatMessages[currentMessageIndex - 1] is AssistConversationViewState.Error &&
        (chatMessages[currentMessageIndex] is AssistConversationViewState.ConversationLoading || chatMessages[currentMessageIndex] is AssistConversationViewState.Error)
      ) {
        // For a previous Error slot, content means a non-empty recommendations list; null counts
        // as none.
        mutableStateOf(
          !((chatMessages[currentMessageIndex - 1]) as AssistConversationViewState.Error).recommendations.isNullOrEmpty()
        )
      } else mutableStateOf(false)
    } else mutableStateOf(false)
  }

  /**
   * Drops null and whitespace-only parts, so ("A", " ") gives ["A"] and (null, null) gives an
   * empty list.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun filterBlankNames(firstName: String?, lastName: String?): List<String> {
    return listOfNotNull(firstName, lastName).filter { it.isNotBlank() }
  }

  /**
   * Ties the scan to the slot of the latest sent message.
   */
  fun setPassportScan(passportScannable: PassportScannable) {
    passportScanPair.value = passportScannable to currentMessageIndex
  }

  /**
   * Checked before sendUserMessage increments the index, so the first send adds nothing, which
   * keeps sendFlags the same length as chatMessages.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun addSendFlagIfActive() {
    if (currentMessageIndex != -1) {
      sendFlags.add(element = null)
    }
  }

  /**
   * Both requests are launched without waiting on each other, so their results can arrive in
   * either order.
   */
  fun startAssist(zaltaFenLocation: String?) {
    requestAssistWarmUp()
    startConnectionInitializeRequest(zaltaFenLocation)
  }

  /**
   * zaltaFenBannerLocation must be set before this is called when no conversation exists
   * yet; reading it unset throws. Without a conversation, creation is retried, and it handshakes
   * itself on success.
   */
  fun connectToWebSocketClient() {
    // Marking Connecting first makes loadingVisibility report loading while the reconnect runs.
    setWebSocketConnectionState(AssistWebSocketConnectingState)
    viewModelScope.launch {
      // Without a conversation the client is not replaced here; a successful creation handshakes
      // on the current client itself.
      if (connectionInitializeState.value !is AssistConnectionInitializeState.Success) {
        startConnectionInitializeRequest(zaltaFenBannerLocation)
      } else {
        // A fresh client is created for each reconnect, and the old instance is no longer
        // referenced by this ViewModel.
        webSocketClient = newWebSocketClient()
        webSocketClient.sendHandshake(
          AssistAppSyncHandshakeAirlineRequest(
            oAuthAccessToken = sessionManager.getOAuthAccessToken()
          )
        )
      }
    }
  }

  /**
   * The warm-up outcome feeds only passportScanState; it does not block conversation creation.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun requestAssistWarmUp() {
    viewModelScope.launch {
      val response = assistDataSource.initiateAssistWarmUp(
        AssistWarmUpAirlineRequest(
          AssistWarmUpRequest(
            query = """
mutation CreateContext {
      createContext {
        ... on ContextResponse {
          __typename
          message
          success
        }
        ... on ErrorObject {
          causedBy
          errorMessage
        }
      }
    }
    """.trimIndent().trim()
          )
        )
      )

      when (response) {
        is ErrorResult -> {
          setPassportScanState(
            PassportScanState.PassportScanError(
              response.error
            )
          )
        }

        is SuccessResult ->
          setPassportScanState(PassportScanState.PassportScanIdle)
      }
    }
  }

  // Marks the pending message as failed when no response arrives for 15 seconds
  private fun startTotalTimeTimer() {
    // The loop checks once per second. Because onMessage refreshes lastMessageTimestamp, the limit
    // is 15 seconds of silence, not total reply time. Sent at t=100 with an update at t=110 and
    // nothing more, the slot becomes Error at or after t=125.
    viewModelScope.launch {
      while (!isFinalMessageReceived) {
        val currentTimestamp = Clock.systemDefaultZone().instant().epochSecond
        // abs makes the comparison work even if the clock moves backward.
        if (abs(currentTimestamp - lastMessageTimestamp) >= 15) {
          // The Error goes into whatever slot is current when the limit is hit.
          replaceChatState(currentMessageIndex, AssistConversationViewState.Error(null))
          break
        }
        // The flag is checked again after the delay, so a FINAL that arrives during the wait ends
        // the loop without a further timestamp check.
        delay(1000)
        if (isFinalMessageReceived) {
          break
        }
      }
    }
  }

  /**
   * Creates the conversation. On success it sets Success before handshaking and fetching chips,
   * because onConnect and fetchRecommendedChipResponse both read the conversation id from that
   * state.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun startConnectionInitializeRequest(zaltaFenLocation: String?) {
    viewModelScope.launch {
      val response = assistDataSource.startConnectionInitializeRequest(
        AssistConnectionInitializeAirlineRequest(AssistConnectionInitializeRequest(
          query = "mutation CreateConversation(\$consentReceived: Boolean!, \$recommendationContext" +
            ": String) {\n" +
            "  createConversation(request: {\n" +
            "   consentReceived: \$consentReceived,\n" +
            "   recommendationContext: \$recommendationContext\n" +
            "   }\n" +
            "   ) {\n" +
            "    ... on ConversationMetaData {\n" +
            "      __typename\n" +
            "      conversationId\n" +
            "      conversationStartTime\n" +
            "    }\n" +
            "    ... on ErrorObject {\n" +
            "      causedBy\n" +
            "      errorMessage\n" +
            "    }\n" +
            "  }\n" +
            "}",
          variables = Variables(
            recommendationContext =getAssistRecommendationContext(location = zaltaFenLocation.orEmpty())
          )
        ))
        )

      // A failure marks both the initialization and the socket as errors; connectToWebSocketClient
      // can retry it.
      when (response) {
        is ErrorResult -> {
          setConnectionInitializeState(AssistConnectionInitializeState.ConnectionInitializeError(response.error))
          setWebSocketConnectionState(AssistWebSocketErrorState)
        }

        is SuccessResult -> {
          // If the data or the conversation is absent, no state changes, and the socket state
          // stays as it was.
          response.data?.let { data ->
            data.connectionInitializeResponseData.createConversation?.conversation?.let {
              setConnectionInitializeState(
                AssistConnectionInitializeState.Success(conversationId = it.conversationId, conversationStartTime = it.conversationStartTime)
              )
              // The handshake uses the current client and token; onConnect then subscribes with
              // the id stored just above.
              webSocketClient.sendHandshake(
                AssistAppSyncHandshakeAirlineRequest(
                  oAuthAccessToken = sessionManager.getOAuthAccessToken()
                )
              )
              fetchRecommendedChipResponse()
            }
          }
        }
      }
    }
  }

  /**
   * Sends the user's text or action as a mutation. The reply does not come back here; it arrives
   * as socket messages through onMessage.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun makeUserMessageRequest(userMessage: String, inputActionInfo: InputActionInfo?) {
    viewModelScope.launch {

      // Reading the index once gives this request a single sequence number; slot 0 sends
      // sequenceId 1.
      val currentMessageIndex = currentMessageIndex
      // A send with an action clears any pending passport scan.
      if(inputActionInfo != null) { passportScanPair.value = null }

      // The result is not inspected; the silence timer covers a reply that never arrives.
      assistDataSource.sendConversationUserMessage(
        ConversationSendMessageAirlineRequest(
          request = ConversationSendMessageRequest(
            query = """
      mutation sendMessage(
      ${"$"}conversationId: ID!,
       ${"$"}inputText: String, ${"$"}sequenceId: Int!, ${"$"}inputAction: InputActionInfo) {
  sendMessage(conversationInfo: {
      conversationId: ${"$"}conversationId,
      inputText: ${"$"}inputText,
      sequenceId: ${"$"}sequenceId,
      inputAction: ${"$"}inputAction
    }
  ) {
    ... on SendMessageAck {
      __typename
      message
      success
    }
    ... on ErrorObject {
      causedBy
    }
  }
}
    """.trimIndent().trim(),
            variables = SendMessageVariables(
              conversationId = (connectionInitializeState.value as AssistConnectionInitializeState.Success).conversationId,
              inputText = if(userMessage.isNotBlank()) userMessage else null,
              sequenceId = currentMessageIndex + 1,
              inputAction = inputActionInfo
            )
          )
        )
      )
    }
  }

  /**
   * Passes START, FINAL and UPDATE straight through to sendMessageState and ignores any other
   * constant. From onMessage it is reached only for FINAL or UPDATE.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun updateSendMessageStateFromResponse(
    assistBotResponse: AssistBotResponse
  ) = when (SendMessageState.valueOf(assistBotResponse.chatBotResponseData.chat.messageData.state.name)) {
    SendMessageState.START -> updateSendMessageState(SendMessageState.START)
    SendMessageState.FINAL -> updateSendMessageState(SendMessageState.FINAL)
    SendMessageState.UPDATE -> updateSendMessageState(SendMessageState.UPDATE)
    else -> Unit
  }


  /**
   * valueOf throws IllegalArgumentException for a name that is not a SendMessageState constant.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun isFinalOrUpdate(name: String): Boolean {
    return SendMessageState.valueOf(name) == SendMessageState.FINAL || SendMessageState.valueOf(
      name
    ) == SendMessageState.UPDATE
  }

  /**
   * Reserves a Loading slot for the reply and then sends the request; the order of the steps below
   * keeps the index, flags and timer consistent.
   */
  fun sendUserMessage(
    userMessage: String,
    showUserMessage: Boolean = true,
    inputActionInfo: InputActionInfo? = null
  ) {
    // The timestamp and flag are reset before the timer starts; otherwise a stale timestamp could
    // fail the new slot at once, or an old FINAL flag could end the loop immediately.
    lastMessageTimestamp = Clock.systemDefaultZone().instant().epochSecond
    isFinalMessageReceived = false
    startTotalTimeTimer()
    // This runs before the increment, so the first send is skipped and later sends add one flag
    // each.
    addSendFlagIfActive()
    // The slot is inserted at the new index, which makes this the slot that addBotResponseMessage
    // and the timer write to.
    currentMessageIndex++
    insertChatState(currentMessageIndex, AssistConversationViewState.ConversationLoading)
    // userMessages grows in step with chatMessages, one entry per send.
    userMessages.add(userMessage to showUserMessage)
    // The request runs last, so the reply slot exists before any bot message can arrive.
    makeUserMessageRequest(userMessage, inputActionInfo)
  }

  /**
   * Forces the socket state to Error without touching the client.
   */
  fun resetWebSocketErrorState() {
    setWebSocketConnectionState(AssistWebSocketErrorState)
  }

  private fun updateSendMessageState(state: SendMessageState) {
    sendMessageState = state
  }

  /**
   * conversationFeedback must exactly match a ConversationFeedback constant name, or valueOf
   * throws inside the coroutine.
   */
  fun sendConversationFeedbackRequest(
    messageId: String,
    conversationFeedback: String
  ) {
    viewModelScope.launch {
    val response = assistDataSource.sendConversationFeedback(ConversationFeedbackAirlineRequest(
      ConversationFeedbackRequest(query = """
mutation submitFeedback(${'$'}conversationId: String!, ${'$'}deviceId: String!, ${'$'}feedback: FeedBack!, ${'$'}messageId: String!) {
          submitFeedback(feedbackReq: {conversationId: ${'$'}conversationId, deviceId: ${'$'}deviceId, feedback: ${'$'}feedback, messageId: ${'$'}messageId}) {
            ... on FeedbackResponse {
              __typename
              message
              success
            }
            ... on ErrorObject {
              causedBy
              errorMessage
            }
          }
        }
      """.trimIndent(),
        variables = FeedbackVariables(
          conversationId = (connectionInitializeState.value as AssistConnectionInitializeState.Success).conversationId,
          feedback = ConversationFeedback.valueOf(conversationFeedback),
          messageId = messageId,
          deviceId = ""
        )
      )))

    // The outcome goes to the private feedback LiveData, and success echoes the submitted value.
    when (response) {
      is ErrorResult -> {
        setFeedbackState(
          FeedbackState.FeedbackFailed(
            response.error
          )
        )
      }

      is SuccessResult -> {
        setFeedbackState(
          FeedbackState.FeedbackSubmitted(
            ConversationFeedback.valueOf(conversationFeedback)
          )
        )
      }
    }
   }
  }

  /**
   * LiveData.value must be set on the main thread; the callers run in viewModelScope, which uses
   * the main dispatcher.
   */
  private fun setFeedbackState(state: FeedbackState) {
    feedbackStateHolder.value = state
  }

  /**
   * Reads of this state in casts elsewhere depend on the value set here.
   */
  private fun setConnectionInitializeState(state: AssistConnectionInitializeState) {
    connectionInitializeState.value = state
  }

  private fun setPassportScanState(state: PassportScanState) {
    passportScanState.value = state
  }

  /**
   * Every socket transition, from listener callbacks and request results alike, goes through this
   * setter.
   */
  private fun setWebSocketConnectionState(state: AssistWebSocketConnectionState) {
    webSocketConnectionState.value = state
  }

  private fun setChipRecommendationState(state: ChipRecommendationState) {
    chipRecommendationState.value = state
  }
}
