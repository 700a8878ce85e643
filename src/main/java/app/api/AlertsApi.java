package app.api;

import io.reactivex.p_2;
import mr.f;
import okhttp3.ResponseBody;

public interface AlertsApi {

    /**
     * Fixed feed path with no parameters; the JSON comes back unparsed.
     */
    @f("content/dam/mobile/applications/global/feeds/alerts.json")
    p_2<ResponseBody> getAlerts();
}
