package app.api;

import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesViewModel;
import com.cynorix.mobile.services.bean.compareexperiences.CompareExperienceRequestObject;

import io.reactivex.p_2;
import mr.a_2;
import mr.o_2;

public interface CompareExperiencesApi {

    /**
     * The view model type doubles as the response type, so the call returns it directly.
     */
    @o_2("/compareExperiences")
    p_2<CompareExperiencesViewModel> compareExperiences(@a_2 CompareExperienceRequestObject compareExperienceRequestObject);
}
