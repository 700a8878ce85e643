/*
 * Static provider that builds the V3 ApiClient through AppModule.apiClientV3 with the context and
 * interceptor set, throwing NullPointerException on a null client.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import java.util.Set;

import dagger.internal.Preconditions;
import apiclient.ApiClient;
import okhttp3.Interceptor;

public final class ApiClientV3Factory implements Provider {

	public static ApiClient provideApiClientV3(AppModule module, Context context, Set<Interceptor> interceptors) {
		return Preconditions.checkNotNullFromProvides(module.apiClientV3(context, interceptors));
	}
}
