package chatview;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.services.bean.chat.ChatResponseBody;

/**
 * The chat start screen as its presenter drives it: the phone number to show, the profile look-up,
 * the outcome of the chat request and the web pages it opens.
 */
public interface ChatView {

    void renderPhoneNumber(String phoneNumber);

    void executeProfileRequest(boolean useSkyWagsResponse, @Nullable String actualServerPhoneNumber);

    Context getViewContext();

    void showGenericError();

    void showStatusResult(ChatResponseBody chatResponseBody);

    void showError(NetworkError networkError);

    void navigateToWebView(int webType);
}
