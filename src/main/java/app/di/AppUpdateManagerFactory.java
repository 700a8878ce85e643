/*
 * Wires an AppUpdateManager from three dependencies the caller supplies: the update data source,
 * the shared-preference manager and the app info, all handed to the AppModule's appUpdateManager
 * in that order.
 */
package app.di;

import com.cynorix.mobile.android.appupdate.AppUpdateManager;
import com.cynorix.mobile.android.core.data.appupdate.AppUpdateSharedPrefManager;
import com.cynorix.mobile.android.core.domain.appupdate.datasource.AppUpdateDataSource;
import com.cynorix.mobile.android.core.domain.utils.AppInfo;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AppUpdateManagerFactory implements Provider {
  public static AppUpdateManager provideAppUpdateManager(AppModule instance,
      AppUpdateDataSource appUpdateDataSource, AppUpdateSharedPrefManager appUpdateSharedPrefManager,
      AppInfo appInfo) {
    // A null from the module throws NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.appUpdateManager(appUpdateDataSource, appUpdateSharedPrefManager, appInfo));
  }
}
