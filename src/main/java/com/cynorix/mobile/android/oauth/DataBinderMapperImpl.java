/*
 * Resolves data binding lookups for this module and hands the ones it cannot answer to other
 * modules' mappers. collectDependencies lists the library base adapters and five other module
 * mappers, which the data binding runtime consults alongside this one. The module's own layout
 * tables are empty, so getDataBinder returns null for every layout and getLayoutId returns 0 for
 * every tag. Real bindings are therefore left to the dependencies, and only binding ids 0 to 4 are
 * named here.
 */
package com.cynorix.mobile.android.oauth;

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
  /**
   * Empty table, so get returns its default 0 for any layout id and the tag checks below never
   * throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.basemodule.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.analytics.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.commons.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.customerinsights.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty view array yields null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown layout tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids without an entry, meaning anything outside 0 to 4, return null from the SparseArray.
    String tmpVal = BrIdNameMap.brIdNames.get(id);
    return tmpVal;
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdNameMap {
    static final SparseArray<String> brIdNames = new SparseArray<String>(5);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "customDialogHandler");
      brIdNames.put(2, "customDialogViewModel");
      brIdNames.put(3, "listPickerViewModel");
      brIdNames.put(4, "viewModel");
    }
  }
}
