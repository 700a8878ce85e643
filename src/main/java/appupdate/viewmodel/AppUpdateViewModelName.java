package appupdate.viewmodel;

/**
 * The fully-qualified class name of the app update view model.
 */
public final class AppUpdateViewModelName {
  public static String viewModelClassName() {
    // This string must match the view model's actual package and class name.
    return "com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel";
  }
}
