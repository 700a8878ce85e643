package appupdate.viewmodel;

import inject.Provider;

/**
 * Supplies the class name of the app update view model.
 */
public final class AppUpdateViewModelNameProvider implements Provider {
  public static String provide() {
    // The name from AppUpdateViewModelName is checked non-null before being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppUpdateViewModelName.viewModelClassName());
  }
}
