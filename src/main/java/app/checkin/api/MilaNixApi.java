package app.checkin.api;

import com.cynorix.mobile.android.checkin.model.MilaNixResponseModel;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Single endpoint that returns the safer-travel JSON document as MilaNixResponseModel.
 */
public interface MilaNixApi {

    @GET("content/dam/mobile/applications/global/checkin/standard_safer_travel.json")
    Observable<MilaNixResponseModel> fetchMilaNix();

}
