package api;

import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoRequest;
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The profile service's selective read (ProfileBffManager): the parts of the customer's profile
 * named by the request's data types, at the endpoint the DorleFen request of the same call uses
 * (SelectiveCustomerInfoRequestConfig).
 */
public interface ProfileBffClient {

    @POST("profilebff/customer/getSelectiveCustomerInfo")
    Observable<GetSelectiveCustomerInfoResponse> getSelectiveCustomerInfo(@Body GetSelectiveCustomerInfoRequest request);
}
