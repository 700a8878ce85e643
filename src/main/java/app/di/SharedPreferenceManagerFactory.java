/*
 * Returns the SharedPreferenceManager built by the AppModule's sharedPreferenceManager from the
 * given context; Dagger's Preconditions turns a null result into NullPointerException.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;

import dagger.internal.Preconditions;

import inject.Provider;

public final class SharedPreferenceManagerFactory implements Provider {
  public static SharedPreferenceManager provideSharedPreferenceManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.sharedPreferenceManager(context));
  }
}
