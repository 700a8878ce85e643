/*
 * Data-binding mapper for a module that has no layouts of its own and defers to four dependency
 * mappers. Both getDataBinder overloads return null after a tag check that can never fail.
 * getLayoutId returns 0 for any tag, and convertBrIdToString maps the five binding-variable ids to
 * their names.
 */
package com.cynorix.mobile.android.chat;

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
        // The framework asks these dependency mappers for the layouts this mapper does not know.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cynorix.mobile.android.basemodule.DataBinderMapperImpl());
        result.add(new com.cynorix.mobile.android.core.commons.DataBinderMapperImpl());
        result.add(new com.cynorix.mobile.android.flydeltaui.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0 to 4 give null.
        return BrIdHolder.brIdNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // The table is empty, so get returns its default 0 and no tag is ever required.
        if (viewTagRequiredIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        if (viewTagRequiredIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    private static final SparseIntArray viewTagRequiredIds = new SparseIntArray(0);

    /**
     * Holder classes build their tables only when they are first used.
     */
    private static class BrIdHolder {
        static final SparseArray<String> brIdNames = new SparseArray<String>(5);
        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "customDialogHandler");
            brIdNames.put(2, "customDialogViewModel");
            brIdNames.put(3, "listPickerViewModel");
            brIdNames.put(4, "viewModel");
        }
    }

    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
