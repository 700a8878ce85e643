/*
 * Declares one method that takes a BottomSheetContainerActivity for injection;
 * Hilt_BottomSheetContainerActivity.inject casts its component to this type.
 */
package com.cynorix.mobile.android.bottombar;

public interface BottomSheetContainerComponent {
  void injectBottomSheetContainerActivity(BottomSheetContainerActivity bottomSheetContainerActivity);
}
