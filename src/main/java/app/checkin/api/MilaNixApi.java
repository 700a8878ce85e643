package app.checkin.api;

import com.cynorix.mobile.android.checkin.model.MilaNixResponseModel;

import io.reactivex.p_2;

import http.GET;

/**
 * Single endpoint that returns the safer-travel JSON document as MilaNixResponseModel.
 */
public interface MilaNixApi {

    @GET("content/dam/mobile/applications/global/checkin/standard_safer_travel.json")
    p_2<MilaNixResponseModel> fetchMilaNix();

}
