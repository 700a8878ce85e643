/*
 * Maps this module's one data-bound layout to its binding class and names other mappers for the
 * rest. A layout id is first translated through layoutIds into a local constant; only then is the
 * view's tag checked against the single known tag before a LoginLayoutBinding is built.
 * Tag-to-layout lookups and binding-id names come from two static tables in nested holder classes,
 * each filled once when its class loads.
 */
package com.cynorix.mobile.android.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LOGINLAYOUT = 1;

  /**
   * SparseIntArray.get returns 0 for an absent key, which is why callers treat any value above 0
   * as a known layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutIds.layoutSecondary, LAYOUT_LOGINLAYOUT);
  }

  /**
   * Returns the five other mappers this one depends on, one new instance of each per call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.basemodule.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.commons.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.customerinsights.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, skips the switch and ends in null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag fails with a RuntimeException, and a tag other than
      // "layout/login_layout_0" fails with IllegalArgumentException naming the tag received.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINLAYOUT: {
          if ("layout/login_layout_0".equals(tag)) {
            return new databinding.LoginLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so 0 means no layout here.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from the table, so any id outside 0 to 22
    // yields null.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only views with tags are supported by this DataBinderMapper
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Nested holder, so the tag map is built on first use of getLayoutId rather than when the outer
   * class loads.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap(1);
    static {
      layoutIdsByTag.put("layout/login_layout_0", LayoutIds.layoutSecondary);
    }
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray(23);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "callback");
      brIdNames.put(2, "cancelVerifyButtonVisibility");
      brIdNames.put(3, "continueAsGuestLinkVisibility");
      brIdNames.put(4, "continueAsGuestPurchaseMilesLinkVisibility");
      brIdNames.put(5, "customDialogHandler");
      brIdNames.put(6, "customDialogViewModel");
      brIdNames.put(7, "ebpToggle");
      brIdNames.put(8, "forgotLoginAndPasswordVisibility");
      brIdNames.put(9, "joinSkyMilesLinkVisibility");
      brIdNames.put(10, "lastNameVisibility");
      brIdNames.put(11, "listPickerViewModel");
      brIdNames.put(12, "loginButtonText");
      brIdNames.put(13, "loginTitle");
      brIdNames.put(14, "presenter");
      brIdNames.put(15, "privacyPolicyLinkVisibility");
      brIdNames.put(16, "rememberMeVisibility");
      brIdNames.put(17, "reshopVerifyDescriptionVisibility");
      brIdNames.put(18, "reshopVerifySkyMilesLoginHelpVisibility");
      brIdNames.put(19, "shouldNavigateToConnectedCabin");
      brIdNames.put(20, "skyMilesNumberErrorText");
      brIdNames.put(21, "skyMilesUserNumberHint");
      brIdNames.put(22, "viewModel");
    }
  }
}
