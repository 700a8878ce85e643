/*
 * Assembles the set of OkHttp interceptors for API clients: a session cookie interceptor taken
 * from the DomainEntryPoints entry point, an ApiClientInterceptor bound to the application
 * context, and, when the quantum_metric_enabled toggle is on, a CustomerInsights interceptor.
 * InterceptorSetFactory calls provideInterceptors to expose this set.
 */
package app.di;

import android.content.Context;

import com.cynorix.apiclient.ApiClientInterceptor;
import com.cynorix.mobile.android.CurrentActivityProvider;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;

import app.insights.CustomerInsights;
import entrypoint.EntryPointAccessor;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;

public class InterceptorProvider {

    private Interceptor createApiClientInterceptor(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The application context must implement CurrentActivityProvider; otherwise this throws
        // IllegalArgumentException and provideInterceptors returns no set at all.
        if (applicationContext instanceof CurrentActivityProvider) {
            return new ApiClientInterceptor((CurrentActivityProvider) applicationContext);
        }
        throw new IllegalArgumentException("Application must implement " + CurrentActivityProvider.class.getSimpleName());
    }

    private Interceptor createSessionCookieInterceptor(Context context) {
        return EntryPointAccessor.get(context, DomainEntryPoints.class).sessionCookieInterceptor();
    }

    public Set<Interceptor> provideInterceptors(Context context) {
        // A HashSet keeps no insertion order, so the order of interceptors in the result is
        // unspecified.
        final Set<Interceptor> interceptors = new HashSet<>();
        final ToggleManager environmentsManager = DeltaApplication.getEnvironmentsManager();

        final Interceptor sessionCookieInterceptor = createSessionCookieInterceptor(context);
        interceptors.add(sessionCookieInterceptor);

        final Interceptor apiClientInterceptor = createApiClientInterceptor(context);
        interceptors.add(apiClientInterceptor);

        if (environmentsManager.isToggleOn("quantum_metric_enabled")) {
            final Interceptor interceptor = CustomerInsights.createInterceptor();
            // A null from createInterceptor is skipped, so the set holds only the interceptors
            // actually created.
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
        }

        return interceptors;
    }
}
