/*
 * Sends a complimentary-upgrade request through one Retrofit POST, and the typed reply arrives on
 * an Observable.
 */
package app.api;

import com.cynorix.mobile.services.bean.managecomplimentaryupgrade.ManageComplimentaryUpgradeRequest;
import com.cynorix.mobile.services.bean.managecomplimentaryupgrade.ManageComplimentaryUpgradeResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The single call here always carries the session-check header, because the header is fixed in the
 * annotation rather than passed as a parameter.
 */
public interface ComplimentaryUpgradeApi {

    /**
     * RequiresSessionCheck: true is a fixed header here, the same value DralavikApi.searchDralavik sets.
     */
    @Headers({"RequiresSessionCheck: true"})
    @POST("manageComplimentaryUpgrade")
    Observable<ManageComplimentaryUpgradeResponse> manageComplimentaryUpgrade(@Body ManageComplimentaryUpgradeRequest manageComplimentaryUpgradeRequest);
}
