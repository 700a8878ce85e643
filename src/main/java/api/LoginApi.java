package api;

import com.cynorix.mobile.android.core.domain.oauth.model.LoginRequest;
import com.cynorix.mobile.android.core.domain.oauth.model.LoginResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The login service of the sign-in flow without OAuth (LoginManager): the same `user/login`
 * endpoint the app's BffLoginRequest posts to.
 */
public interface LoginApi {

    @POST("user/login")
    Observable<LoginResponse> login(@Body LoginRequest loginRequest);
}
