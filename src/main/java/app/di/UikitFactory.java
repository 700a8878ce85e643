/*
 * Returns the ThemeResources supplied by the AppModule's appThemeManager, throwing
 * NullPointerException if it is null.
 */
package app.di;

import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;

import dagger.internal.Preconditions;

import inject.Provider;

public final class UikitFactory implements Provider {
  public static ThemeResources provideUikit(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.appThemeManager());
  }
}
