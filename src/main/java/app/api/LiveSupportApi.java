package app.api;

import com.cynorix.mobile.services.bean.chat.ChatRequestBody;
import com.cynorix.mobile.services.bean.chat.ChatResponseBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveSupportApi {

    /**
     * Unlike the other APIs here, this returns Observable rather than Single.
     */
    @POST("/liveSupport/chat")
    Observable<ChatResponseBody> postChat(@Body ChatRequestBody chatRequest);
}
