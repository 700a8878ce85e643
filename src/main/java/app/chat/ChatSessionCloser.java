/*
 * Wraps the chat tracker so close() only records the phone-number entry success event.
 */
package app.chat;

import com.cynorix.mobile.android.chat.ChatOmniture;

public class ChatSessionCloser {

    private ChatOmniture chatSession;

    public ChatSessionCloser(ChatOmniture chatSession) {
        this.chatSession = chatSession;
    }

    public void close() {
        chatSession.trackPhoneNumberEntrySuccess();
    }
}
