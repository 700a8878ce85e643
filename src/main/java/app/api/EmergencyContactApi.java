/*
 * Posts an emergency-contact profile update and hands back the raw reply body on a Single, leaving
 * parsing to the caller.
 */
package app.api;

import com.cynorix.mobile.services.bean.checkin.EmergencyContactManageProfileRequestBody;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.ResponseBody;

public interface EmergencyContactApi {
    @POST("manageProfile")
    Single<ResponseBody> manageProfile(@Body EmergencyContactManageProfileRequestBody emergencyContactManageProfileRequestBody);
}
