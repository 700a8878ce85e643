package app.api;

import com.cynorix.mobile.services.bean.checkin.EmergencyContactManageProfileRequestBody;

import io.reactivex.p_2;
import mr.a_2;
import mr.o_2;
import okhttp3.ResponseBody;

public interface EmergencyContactApi {
    /**
     * A raw ResponseBody comes back, so callers parse the manageProfile reply.
     */
    @o_2("manageProfile")
    p_2<ResponseBody> manageProfile(@a_2 EmergencyContactManageProfileRequestBody emergencyContactManageProfileRequestBody);
}
