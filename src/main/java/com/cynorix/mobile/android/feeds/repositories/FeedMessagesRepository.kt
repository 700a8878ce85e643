/*
 * Fetches feed messages for a set of confirmation numbers, copies them into the local database,
 * and then reports to a callback. fetchMessages asks for a fixed list of message categories on the
 * io scheduler. For each emitted feed it deletes every stored Message, saves the new ones through
 * saveMessages and sends a local broadcast, all before switching to the main thread. On success
 * the callback gets messages built directly from the feed; on error it gets whatever the database
 * then holds.
 */
package com.cynorix.mobile.android.feeds.repositories

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.trips.cache.DatabaseHelper
import com.cynorix.mobile.android.core.domain.feedmessages.FeedMessagesRequest
import com.cynorix.mobile.android.feeds.messages.MessagesRequestDataSource
import com.cynorix.mobile.android.feeds.models.Message
import com.cynorix.mobile.android.feeds.models.dto.messages.MessageDto
import com.cynorix.mobile.android.util.DateTimeUtils
import com.cynorix.mobile.services.notification.FetchMessagesCallBack
import com.cynorix.mobile.util.db.mapper.DatabaseRecord
import toggles.FeatureFlagChecker
import org.joda.time.DateTime
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class FeedMessagesRepository(
    private val messagesRequestDataSource: MessagesRequestDataSource,
    private val context: Context,
    private val togglesManager: FeatureFlagChecker
) {

    /**
     * Runs on the io thread inside fetchMessages. Each DTO is mapped and saved one at a time, and
     * the broadcast still goes out when the list is empty.
     */
    private fun saveMessages(messageDtoList: List<MessageDto>) {
        messageDtoList.forEach {
            val flightDetails = it.flightDetails
            val messageCoreDetails = it.messageCoreDetails
            // Any status other than exactly "UNREAD" is stored as read. The type is uppercased
            // with Locale.US, and the date and time are joined into epoch millis.
            val message = Message.Builder().messageId(messageCoreDetails.messageId)
                .title(messageCoreDetails.messageHeaderDesc)
                .message(messageCoreDetails.messageBodyDesc).timeStamp(
                    DateTime(
                        DateTimeUtils.formatTime(
                            messageCoreDetails.messageDate,
                            messageCoreDetails.messageTime
                        )
                    ).millis
                ).readStatus("UNREAD" != messageCoreDetails.messageStatusText)
                .type(messageCoreDetails.messageType.uppercase(Locale.US))
                .origin(flightDetails?.flightOriginCode)
                .destination(flightDetails?.flightDestinationCode)
                .flightNumber(flightDetails?.flightNum)
                .departureDate(flightDetails?.flightDepartureDate)
                .messageLink(messageCoreDetails.messageLink?.urlAdr)
                .messageLabel(messageCoreDetails.messageLabelText)
                .backgroundImage(messageCoreDetails.background)
            // Creates a new DatabaseHelper for every saved message.
            message.build().saveToDatabase(DatabaseHelper(context))
        }
        // The bottom bar recounts its unread badge on this event.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("MESSAGES_SAVED_TO_DB_EVENT"))
    }

    /**
     * The result of subscribe is not kept. The annotation silences the lint check for the unused
     * result, so nothing here can dispose the request.
     */
    @SuppressLint("CheckResult")
    fun fetchMessages(
        confirmationNumbers: List<String>,
        deviceResolution: String,
        fetchMessagesCallBack: FetchMessagesCallBack
    ) {
        // The server is asked for exactly these seven message categories, whatever the
        // confirmation numbers are.
        messagesRequestDataSource.getMessagesResponseViaRxSingle(
            FeedMessagesRequest(
                confirmationNumbers, listOf(
                    "pSeats", "destination", "origin",
                    "general", "priBrd", "drinkMessage", "wifiMessage"
                )
            ), deviceResolution, togglesManager
        ).subscribeOn(Schedulers.io())
            .doOnNext { feedDto ->
                DatabaseRecord.deleteAll(Message::class.java, context)
                // Because the table is cleared before saving, it holds only the latest feed. A
                // null feed or a null message list empties the table and saves nothing.
                saveMessages(feedDto?.messages.orEmpty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feedDto ->
                fetchMessagesCallBack.onSuccess(Message.createFromFeed(feedDto))
            }, {
                // Any upstream error lands here and falls back to the database contents, including
                // an error thrown while deleting or saving. If the delete already ran, this can be
                // fewer messages than before.
                fetchMessagesCallBack.onFailure(Message.retrieveAll(DatabaseHelper(context)))
            })
    }

    /**
     * The companion object declares no members.
     */
    companion object
}
