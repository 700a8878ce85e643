package networkerror;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class PopupPinger {

    /**
     * Fire-and-forget: POSTs an empty JSON body to the request URL plus "/popup", keeping the
     * original headers. The outcome is ignored.
     */
    public void sendPopup(Request request) {
        String requestUrl = request.url().toString();

        Request requestDisplayingPopup = request.newBuilder()
                .method("POST", RequestBody.create(MediaType.parse("application/json"), "")) //Reset the request type to post
                .url(requestUrl + "/popup")
                .build();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE means this interceptor logs nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        new OkHttpClient.Builder().addInterceptor(interceptor).build()
                .newCall(requestDisplayingPopup)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                      // do nothing
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // do nothing
                    }
                });
    }

}
