/*
 * Creates the login feature's dependencies: footer click handling, user repository, outward
 * navigator, session manager, reshop verifier, password key provider and the LoginOmniture object.
 * Most methods create a new object per call; provideLoginSession goes through
 * LoginManager.getInstance instead. Reshop setup takes two steps: provideReshopRetrofit builds a
 * V3 Retrofit client, and provideReshopGateway builds the reshop client from it and wraps it in a
 * service and verifier. The factory classes in this package call these methods and null-check
 * their results.
 */
package app.login;

import android.content.Context;

import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider;
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;
import app.navigation.ContactUsNavigator;
import app.navigation.DeltaNavigator;
import app.navigation.ReshopAccountVerifier;

import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.apiclient.ReshopAPIClient;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.login.LoginOmniture;
import com.cynorix.mobile.android.login.core.LoginManager;
import com.cynorix.mobile.android.login.core.LoginUserRepository;
import com.cynorix.mobile.android.login.view.FooterClickListener;

import crypto.RsaKeyProvider;

import java.util.Set;

import com.cynorix.mobile.android.basemodule.network.RetrofitBuilder;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;

import entrypoint.EntryPointAccessor;
import okhttp3.Interceptor;
import retrofit2.Retrofit;
import ticket.RequestInfo2;

public class LoginModule {

    public FooterClickListener provideLoginView(){
        return new ContactUsNavigator();
    }

    public LoginUserRepository provideLoginCore(Context context) {
        return new LoginUserRepository(context);
    }

    public LoginOutwardNavigator provideLoginRepository(){
        return new DeltaNavigator();
    }

    public LoginManager provideLoginSession(Context context, LoginSharedPrefManager loginSharedPref,
                                            LoginUserRepository loginUserGateway,
                                            UserSessionManager userSessionManager){
        // getInstance takes the user repository before the shared-preferences manager, the reverse
        // of this method's parameter order.
        return LoginManager.getInstance(context, loginUserGateway, loginSharedPref, userSessionManager);
    }

    /**
     * The V3 service client that the reshop calls go to (as the reshop screens reach them through
     * RequestType.V3), with the app's interceptors.
     */
    public Retrofit provideReshopRetrofit(Context context, Set<Interceptor> interceptors) {
        // The base URL comes from the environment manager's service URL for the V3 request type,
        // not from a constant here.
        String baseUrl = EntryPointAccessor.get(context, NetworkEntryPoint.class).getEnvironmentManager()
                .getServiceUrl(RequestType.V3.getValue());
        // The interceptors are attached as legacy interceptors, bodies use JSON, and a V3 service
        // ticket is set before build2 creates the client.
        return new RetrofitBuilder()
                .setBaseUrl(baseUrl)
                .setLegacyInterceptors(interceptors)
                .setContentType(RetrofitBuilder.ContentType.JSON)
                .setServiceTicket(new RequestInfo2(RequestType.V3))
                .build2(context, 10);
    }

    public ReshopVerificationProvider provideReshopGateway(Retrofit retrofit){
        // Retrofit generates the ReshopAPIClient implementation from the given client, so that
        // client's base URL and interceptors apply to every reshop call.
        return new ReshopAccountVerifier(new ReshopService(retrofit.create(ReshopAPIClient.class)));
    }

    public RsaKeyProvider providePasswordEncryptor(Context context) {
        // Every call passes the same alias string, so every provider built here names the same key
        // alias.
        return new RsaKeyProvider("password_encryption_alias", context);
    }

    public LoginOmniture provideLoginOmniture(Context context) {
        return new LoginOmniture(context);
    }
}
