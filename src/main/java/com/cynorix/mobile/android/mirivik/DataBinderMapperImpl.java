/*
 * Maps this module's data-binding layouts to their binding classes for the androidx data-binding
 * runtime. getDataBinder turns a layout id into a local index 1–4 through layoutIdToBrId, then
 * checks the root view's tag string before it builds the matching binding. getLayoutId goes the
 * other way, from tag to layout id. collectDependencies hands the runtime five mappers from other
 * modules, and convertBrIdToString resolves binding variable ids through a fixed table of ten
 * names. Every lookup table is filled once in a static initializer and is only read afterwards.
 */
package com.cynorix.mobile.android.mirivik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityBoardingStatusBindingImpl;
import databinding.BoardingStatusFragmentBindingImpl;
import databinding.BoardingStatusViewBindingImpl;
import databinding.ScheduledTimeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are four layout ids from LayoutResources, and values are the case labels of
   * getDataBinder's switch. Zero is never stored, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as unknown.
   */
  private static final SparseIntArray layoutIdToBrId = new SparseIntArray(4);

  static {
    layoutIdToBrId.put(LayoutResources.layoutActivityBoardingStatus, 1);

    layoutIdToBrId.put(LayoutResources.layoutBoardingStatusFragment, 2);

    layoutIdToBrId.put(LayoutResources.layoutBoardingStatusView, 3);

    layoutIdToBrId.put(LayoutResources.layoutScheduledTimeLayout, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the five mappers added below; each one lets the runtime resolve
    // bindings declared in another module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.basemodule.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.commons.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.customerinsights.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get yields null for ids outside 0–9, so an id of 10 gives null.
    return BrIdNameLookup.brIdToName.get(brId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unmapped layout id yields 0 here, which skips the switch and returns null.
    int localizedLayoutId = layoutIdToBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      // A mapped layout requires a tag on the root view; without one it can't be matched, and the
      // call throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly. A mapped layout id with any other tag, such as one ending
          // in "_1", throws rather than returning null.
          if ("layout/activity_boarding_status_0".equals(tag)) {
            return new ActivityBoardingStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boarding_status is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/boarding_status_fragment_0".equals(tag)) {
            return new BoardingStatusFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boarding_status_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/boarding_status_view_0".equals(tag)) {
            return new BoardingStatusViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boarding_status_view is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/scheduled_time_layout_0".equals(tag)) {
            return new ScheduledTimeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scheduled_time_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the value getDataBinder treats as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
    // Guards the unboxing of a missing entry, which would otherwise throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is read, and a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(4);

    static {
      layoutIdByTag.put("layout/activity_boarding_status_0", LayoutResources.layoutActivityBoardingStatus);
      layoutIdByTag.put("layout/boarding_status_fragment_0", LayoutResources.layoutBoardingStatusFragment);
      layoutIdByTag.put("layout/boarding_status_view_0", LayoutResources.layoutBoardingStatusView);
      layoutIdByTag.put("layout/scheduled_time_layout_0", LayoutResources.layoutScheduledTimeLayout);
    }
  }

  private static class BrIdNameLookup {
    /**
     * Id 0 holds "_all", and the other nine names sit at ids 1–9 in alphabetical order.
     */
    static final SparseArray<String> brIdToName = new SparseArray<>(10);

    static {
      brIdToName.put(0, "_all");

      brIdToName.put(1, "boardingStatusViewModel");

      brIdToName.put(2, "customDialogHandler");

      brIdToName.put(3, "customDialogViewModel");

      brIdToName.put(4, "listPickerViewModel");

      brIdToName.put(5, "presenter");

      brIdToName.put(6, "temperature");

      brIdToName.put(7, "time");

      brIdToName.put(8, "timeVisibility");

      brIdToName.put(9, "viewModel");
    }
  }
}
