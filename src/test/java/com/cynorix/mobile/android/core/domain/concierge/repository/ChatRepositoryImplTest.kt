package com.cynorix.mobile.android.core.domain.concierge.repository

import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.database.models.UserEntity
import com.cynorix.mobile.android.core.domain.concierge.datasource.ConciergeDataSource
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The concierge chat: the greeting once subscribed, the assistant's streamed chunks joined into one reply, a bad frame shown as an error. */
@RunWith(RobolectricTestRunner::class)
class ChatRepositoryImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val session = UserSessionManagerImpl(
        CoreDataModule.getLoginSharedPrefManager(context),
        DefaultCdpManager(),
        DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(context)),
        context,
    ).apply { createUserSession(UserEntity().apply { firstName = "Ada" }) }

    private val repository = ChatRepositoryImpl(ConciergeDataSource(), session, Dispatchers.Unconfined)

    private fun frame(type: String, text: String? = null) =
        """{"data":{"chat":{"conversationId":"c1","role":"assistant","type":"$type","timestamp":"t1"${text?.let { ",\"text\":\"$it\"" } ?: ""}}}}"""

    @Test
    fun chunksBetweenStartAndStopTypingArriveAsOneReply() {
        val shown = mutableListOf<ChatMessage>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { repository.chatMessages.collect { shown += it } }
        val socket = repository.webSocketListener

        socket.onSubscription()
        assertTrue(shown.single().content.startsWith("Hello Ada,"))
        assertFalse(repository.isThinking.value)

        socket.onMessage(frame("start_typing"), "s1")
        socket.onMessage(frame("chat_message", "Your flight "), "s1")
        socket.onMessage(frame("chat_message", "is on time."), "s1")
        assertTrue(repository.isThinking.value)
        socket.onMessage(frame("stop_typing"), "s1")
        assertEquals(ChatMessage("Your flight is on time.", "t1", false, MessageType.TEXT), shown[1])
        assertFalse(repository.isThinking.value)

        socket.onMessage("not json", "s1")
        assertEquals(MessageType.ERROR_MESSAGE, shown[2].messageType)
        assertEquals(3, shown.size)
        collector.cancel()
    }

    @Test
    fun aChatRelaunchedOnTheSameRepositoryStillGreets() {
        val shown = mutableListOf<ChatMessage>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { repository.chatMessages.collect { shown += it } }

        runBlocking { repository.resetForRelaunch() }
        repository.webSocketListener.onSubscription()
        assertTrue(shown.single().content.startsWith("Hello Ada,"))
        assertFalse(repository.isThinking.value)
        collector.cancel()
    }
}
