/*
 * Passes the EbpService and application to MiriVikModule.provideMiriVikRepository and returns the
 * BoardingPassRepositoryImpl it builds. Throws NullPointerException if the module returns null.
 */
package app.mirivik.di;

import android.app.Application;

import com.cynorix.mobile.android.mirivik.services.EbpService;

import app.mirivik.MiriVikBoardingPassRepository;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikRepositoryFactory implements ProvisionFactory {
  public static MiriVikBoardingPassRepository createMiriVikRepository(MiriVikModule module,
      EbpService flightStatusService, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikRepository(flightStatusService, application));
  }
}
