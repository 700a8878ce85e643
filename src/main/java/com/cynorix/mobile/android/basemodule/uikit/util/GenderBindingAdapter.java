package com.cynorix.mobile.android.basemodule.uikit.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.InverseBindingListener;

/**
 * Two-way binding of a spinner's selected text (gender, name prefix and suffix, countries) and its
 * selection listener, as the generated binding classes call them.
 */
public final class GenderBindingAdapter {

    private GenderBindingAdapter() {
    }

    public static void setOnItemSelectedListener(Spinner spinner, AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    /** The selected entry's text, or "" when nothing is selected. */
    public static String getSelectedValue(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        return item == null ? "" : item.toString();
    }

    /**
     * Shows the adapter's entries, selects the one equal to the value (none when the adapter does
     * not hold it) and tells the listener of each selection, so the bound value follows the spinner.
     */
    public static void setSelectedValue(Spinner spinner, String value, final InverseBindingListener listener,
                                        ArrayAdapter<String> adapter) {
        if (adapter != null && spinner.getAdapter() != adapter) {
            spinner.setAdapter(adapter);
        }
        if (adapter != null && value != null) {
            int position = adapter.getPosition(value);
            if (position >= 0 && position != spinner.getSelectedItemPosition()) {
                spinner.setSelection(position);
            }
        }
        if (listener == null) {
            spinner.setOnItemSelectedListener(null);
        } else {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    listener.onChange();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    listener.onChange();
                }
            });
        }
    }
}
