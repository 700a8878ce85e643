/*
 * Chat presenter that changes only the descriptor label sent beside the external customer ID in
 * each request, passing its own label to the five-argument parent constructor; all behaviour is
 * inherited.
 */
package app.chat;

import chatview.ChatView;
import com.cynorix.mobile.android.chat.ChatOmniture;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dropdown.DropDownDataProvider;

public class FlyingClubChatPresenter extends ChatPresenter {

    public FlyingClubChatPresenter(ChatView navigator,
                                   DropDownDataProvider dataSource, ChatOmniture chatSession,
                                   UserSessionManager userSessionManager) {
        super(navigator, dataSource, chatSession, "Flying Club Number", userSessionManager);
    }
}
