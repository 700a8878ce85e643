/*
 * Data-binding mapper for this module: it resolves layout tags and binding-variable ids locally
 * and lists five other modules' mappers as dependencies. Its own layout map and tag-requirement
 * table hold no entries, so every layout tag resolves to 0 and each getDataBinder call returns
 * null, leaving actual bindings to the listed dependencies.
 */
package com.cynorix.mobile.android.profile;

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

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.basemodule.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.commons.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.customerinsights.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag absent from the map, which here is every tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 give the names registered in BrIdNames; any other id yields null.
    String tmpVal = BrIdNames.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // tagRequirements is empty, so get returns 0 and this check never throws; the length test also
    // keeps views[0] from being read on an empty array.
    if (views != null && views.length != 0 && tagRequirements.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequirements.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIdMap {    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);  }

  /**
   * SparseIntArray.get returns 0 for a missing key, which is what the tag checks above rely on.
   */
  private static final SparseIntArray tagRequirements = new SparseIntArray(0);

  private static class BrIdNames {    static final SparseArray<String> sKeys = new SparseArray<String>(5);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "customDialogHandler");
      sKeys.put(2, "customDialogViewModel");
      sKeys.put(3, "listPickerViewModel");
      sKeys.put(4, "viewModel");
    }
  }
}
