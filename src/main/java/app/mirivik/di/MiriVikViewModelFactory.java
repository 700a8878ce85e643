/*
 * Builds the MiriVikInitializer through MiriVikModule.provideMiriVikViewModel from the main
 * service, the flow launcher, the application and the job scheduler, in that order. Throws
 * NullPointerException if the module returns null.
 */
package app.mirivik.di;

import android.app.Application;

import com.cynorix.mobile.android.mirivik.MiriVikInitializer;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;

import app.notify.JobScheduler2;
import app.mirivik.MiriVikFlowLauncher;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikViewModelFactory implements ProvisionFactory {
  public static MiriVikInitializer createMiriVikViewModel(MiriVikModule module,
      MiriVikService miriVikMainService,
      MiriVikFlowLauncher miriVikSettingsFlow, Application application, JobScheduler2 miriVikJobScheduler) {
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikViewModel(miriVikMainService, miriVikSettingsFlow, application, miriVikJobScheduler));
  }
}
