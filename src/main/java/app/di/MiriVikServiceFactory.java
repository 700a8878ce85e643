package app.di;

import android.content.Context;

import com.cynorix.mobile.android.mirivik.services.EbpService;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.internal.Preconditions;

import inject.Provider;

public final class MiriVikServiceFactory implements Provider {
  /**
   * Takes the interceptor set from the caller instead of building one, and passes it unchanged to
   * miriVikRepository.
   */
  public static EbpService provideMiriVikService(AppModule instance, Context context,
      Set<Interceptor> interceptorSet) {
    return Preconditions.checkNotNullFromProvides(instance.miriVikRepository(context, interceptorSet));
  }
}
