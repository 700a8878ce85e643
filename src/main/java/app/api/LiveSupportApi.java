package app.api;

import com.cynorix.mobile.services.bean.chat.ChatRequestBody;
import com.cynorix.mobile.services.bean.chat.ChatResponseBody;

import io.reactivex.v_2;
import mr.a_2;
import mr.o_2;

public interface LiveSupportApi {

    /**
     * Unlike the other APIs here, this returns v_2 rather than p_2.
     */
    @o_2("/liveSupport/chat")
    v_2<ChatResponseBody> postChat(@a_2 ChatRequestBody chatRequest);
}
