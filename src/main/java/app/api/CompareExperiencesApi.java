/*
 * Posts a comparison request and maps the reply straight onto a view model.
 */
package app.api;

import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesViewModel;
import com.cynorix.mobile.services.bean.compareexperiences.CompareExperienceRequestObject;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompareExperiencesApi {

    /**
     * The leading slash resolves from the host root, ignoring any path in the base URL.
     */
    @POST("/compareExperiences")
    Observable<CompareExperiencesViewModel> compareExperiences(@Body CompareExperienceRequestObject compareExperienceRequestObject);
}
