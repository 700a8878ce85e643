/*
 * A data binding mapper for a module with no binding layouts, so its tables are empty.
 * getDataBinder returns null, getLayoutId returns 0, and only BR id 0 has a name. The framework
 * consults the base adapters mapper returned by collectDependencies for bindings this one does not
 * know.
 */
package com.github.fendevio.scrollpicker;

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
   * Nothing adds to this map, so get returns the SparseIntArray default of 0 for every layout id
   * and the tag checks below never throw.
   */
  private static final SparseIntArray tagRequirements = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> bindingMappers = new ArrayList<DataBinderMapper>(1);
    bindingMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return bindingMappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIds.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early on a null or empty array keeps views[0] from being read out of range.
    if (views == null || views.length == 0) {
      return null;
    }
    int requirement = tagRequirements.get(layoutId);
    if (requirement > 0) {
      View view = views[0];
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Same tag check as the array overload, applied to the single root view.
    if (tagRequirements.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // A missing tag gives null, which is mapped to 0 rather than unboxed, since unboxing null
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class BrIds {
    /**
     * Only key 0 is stored, so any other id makes convertBrIdToString return null.
     */
    static final SparseArray<String> brIds = new SparseArray<String>(2);

    static {
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
