/*
 * Supplies LiveChatViewModel to ViewModelProvider, passing its data source and tracking
 * dependencies through the constructor.
 */
package com.cynorix.mobile.android.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.chat.ChatOmniture
import com.cynorix.mobile.android.core.domain.livechat.LiveChatDataSource

class LiveChatViewModelFactory(
    private val liveChatDataSource: LiveChatDataSource,
    private val chatOmniture: ChatOmniture
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Builds a new LiveChatViewModel from the two held dependencies on each create call.
        return LiveChatViewModel(liveChatDataSource, chatOmniture) as T
    }
}
