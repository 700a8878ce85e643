/*
 * Fetches the alerts JSON feed as a raw body that the caller parses itself.
 */
package app.api;

import io.reactivex.Observable;
import retrofit2.http.GET;
import okhttp3.ResponseBody;

public interface AlertsApi {

    @GET("content/dam/mobile/applications/global/feeds/alerts.json")
    Observable<ResponseBody> getAlerts();
}
