/*
 * Data-binding mapper for this module that binds no layouts itself: both getDataBinder overloads
 * return null for every layout, and getLayoutId finds nothing in its empty tag map. It supplies
 * two things. One is a table from property ids 0 to 22 to their names, filled in the static block.
 * The other is the list of mappers from other modules that collectDependencies returns. Class
 * initialization fills the table before convertBrIdToString can read it.
 */
package com.cynorix.mobile.android.explore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
  /**
   * Empty, so get returns the SparseIntArray default of 0 for any layout id and the tag checks
   * below never throw.
   */
  private static final SparseIntArray tagRequiredBindingIds = new SparseIntArray(0);

  static
  {
    InnerBrLookup.sKeys.put(0, "_all");
    InnerBrLookup.sKeys.put(1, "callback");
    InnerBrLookup.sKeys.put(2, "cancelVerifyButtonVisibility");
    InnerBrLookup.sKeys.put(3, "continueAsGuestLinkVisibility");
    InnerBrLookup.sKeys.put(4, "continueAsGuestPurchaseMilesLinkVisibility");
    InnerBrLookup.sKeys.put(5, "customDialogHandler");
    InnerBrLookup.sKeys.put(6, "customDialogViewModel");
    InnerBrLookup.sKeys.put(7, "ebpToggle");
    InnerBrLookup.sKeys.put(8, "forgotLoginAndPasswordVisibility");
    InnerBrLookup.sKeys.put(9, "joinSkyMilesLinkVisibility");
    InnerBrLookup.sKeys.put(10, "lastNameVisibility");
    InnerBrLookup.sKeys.put(11, "listPickerViewModel");
    InnerBrLookup.sKeys.put(12, "loginButtonText");
    InnerBrLookup.sKeys.put(13, "loginTitle");
    InnerBrLookup.sKeys.put(14, "presenter");
    InnerBrLookup.sKeys.put(15, "privacyPolicyLinkVisibility");
    InnerBrLookup.sKeys.put(16, "rememberMeVisibility");
    InnerBrLookup.sKeys.put(17, "reshopVerifyDescriptionVisibility");
    InnerBrLookup.sKeys.put(18, "reshopVerifySkyMilesLoginHelpVisibility");
    InnerBrLookup.sKeys.put(19, "shouldNavigateToConnectedCabin");
    InnerBrLookup.sKeys.put(20, "skyMilesNumberErrorText");
    InnerBrLookup.sKeys.put(21, "skyMilesUserNumberHint");
    InnerBrLookup.sKeys.put(22, "viewModel");
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (tagRequiredBindingIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new java.lang.RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty view array gets null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredBindingIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new java.lang.RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or a tag absent from the empty map, yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 22, the SparseArray result for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below; each new dependency needs its own
    // add line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.basemodule.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.chat.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.commons.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.customerinsights.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.data.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.flydeltaui.common.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.login.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Sized for the 23 entries put in by the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
