package com.cynorix.form.builder.viewModel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.trips.cache.DatabaseHelper
import com.cynorix.mobile.android.core.domain.feedmessages.FeedMessagesRequest
import com.cynorix.mobile.android.feeds.fragments.notifications.FeedItem
import com.cynorix.mobile.android.feeds.fragments.notifications.MessageFeedItem
import com.cynorix.mobile.android.feeds.fragments.notifications.NotificationFeedItem
import com.cynorix.mobile.android.feeds.messages.MessagesRequestDataSource
import com.cynorix.mobile.android.feeds.models.Message
import com.cynorix.mobile.android.feeds.models.dto.messages.FeedDto
import com.cynorix.mobile.android.feeds.models.dto.messages.MessageDto
import com.cynorix.mobile.android.feeds.repositories.NotificationRepository
import com.cynorix.mobile.android.util.DateTimeUtils
import com.cynorix.mobile.dorlefen.models.SuccessResult
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import toggles.FeatureFlagChecker
import java.util.Locale

/**
 * Loads the messages feed for the notifications tab. A fetched feed is handed on as FeedLoaded; a
 * failed or empty answer as FeedCached, so the screen shows the messages stored earlier.
 */
class FeedMessagesViewModel(
    private val messagesRequestDataSource: MessagesRequestDataSource
) : ViewModel() {

    sealed class FeedUiState {
        data class FeedLoaded(val feed: FeedDto) : FeedUiState()
        object FeedCached : FeedUiState()
        data class FeedLoading(val isLoading: Boolean) : FeedUiState()
    }

    private val uiState = MutableLiveData<FeedUiState>()

    fun getUiState(): LiveData<FeedUiState> = uiState

    /** Asks for the same seven message types as FeedMessagesRepository. */
    fun fetchMessages(confirmationNumbers: List<String>, deviceResolution: String, togglesManager: FeatureFlagChecker) {
        uiState.value = FeedUiState.FeedLoading(true)
        viewModelScope.launch {
            val request = FeedMessagesRequest(
                confirmationNumbers,
                listOf("pSeats", "destination", "origin", "general", "priBrd", "drinkMessage", "wifiMessage")
            )
            val result = messagesRequestDataSource.getMessagesResponse(request, deviceResolution, togglesManager)
            uiState.value = FeedUiState.FeedLoading(false)
            val feed = (result as? SuccessResult)?.data
            uiState.value = if (feed != null) FeedUiState.FeedLoaded(feed) else FeedUiState.FeedCached
        }
    }

    /** Stores each message as FeedMessagesRepository does; the caller clears the table first. */
    fun saveMessages(messageDtoList: List<MessageDto>, dbHelper: DatabaseHelper) {
        messageDtoList.forEach {
            val flightDetails = it.flightDetails
            val messageCoreDetails = it.messageCoreDetails
            Message.Builder().messageId(messageCoreDetails.messageId)
                .title(messageCoreDetails.messageHeaderDesc)
                .message(messageCoreDetails.messageBodyDesc)
                .timeStamp(DateTime(DateTimeUtils.formatTime(messageCoreDetails.messageDate, messageCoreDetails.messageTime)).millis)
                .readStatus("UNREAD" != messageCoreDetails.messageStatusText)
                .type(messageCoreDetails.messageType.uppercase(Locale.US))
                .origin(flightDetails?.flightOriginCode)
                .destination(flightDetails?.flightDestinationCode)
                .flightNumber(flightDetails?.flightNum)
                .departureDate(flightDetails?.flightDepartureDate)
                .messageLink(messageCoreDetails.messageLink?.urlAdr)
                .messageLabel(messageCoreDetails.messageLabelText)
                .backgroundImage(messageCoreDetails.background)
                .build().saveToDatabase(dbHelper)
        }
    }

    /** The recent notifications (newest first) followed by the messages, as feed rows. */
    fun toFeedItems(context: Context, messages: List<Message>): List<FeedItem> =
        NotificationRepository(context).recentNotifications.map { NotificationFeedItem(it) } +
            messages.map { MessageFeedItem(it) }
}
