/*
 * Static provider returning AppModule's shared AppInfo instance, throwing NullPointerException if
 * that instance is null.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.core.domain.utils.AppInfo;

import dagger.internal.Preconditions;

public final class AppInfoFactory implements Provider {

	public static AppInfo provideAppInfo(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.appInfo());
	}
}
