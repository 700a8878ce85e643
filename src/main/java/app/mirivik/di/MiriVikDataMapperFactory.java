/*
 * Obtains the flow launcher from MiriVikModule, which returns a new RemovePnrRegistrar on each
 * call and needs no inputs. The launcher is later passed into the initializer.
 */
package app.mirivik.di;

import app.mirivik.MiriVikFlowLauncher;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikDataMapperFactory implements ProvisionFactory {
  /**
   * Static entry; a null from provideMiriVikDataMapper throws NullPointerException.
   */
  public static MiriVikFlowLauncher createMiriVikDataMapper(MiriVikModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikDataMapper());
  }
}
