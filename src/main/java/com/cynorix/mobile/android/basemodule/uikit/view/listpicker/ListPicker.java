package com.cynorix.mobile.android.basemodule.uikit.view.listpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import options.CodeDescriptionModel;

/**
 * A titled field that shows the chosen entry; a tap opens the list of entries added with
 * {@link #addListElement}. The listener given to {@link #setOnClickListener} runs once an entry is
 * chosen, when {@link #getSelectedViewModel()} already holds it.
 */
public class ListPicker extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;
    private final List<CodeDescriptionModel> elements = new ArrayList<>();
    private final List<Integer> elementLayouts = new ArrayList<>();
    private ArrayAdapter<CodeDescriptionModel> adapter;
    private CodeDescriptionModel selected;
    private OnClickListener selectionListener;

    public ListPicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        valueView = new TextView(context);
        addView(titleView);
        addView(valueView);
        super.setOnClickListener(view -> showList());
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void addListElement(@LayoutRes int layoutId, CodeDescriptionModel element) {
        elements.add(element);
        elementLayouts.add(layoutId);
    }

    /** Makes the entries added so far the ones the list offers. */
    public void build() {
        adapter = new ArrayAdapter<CodeDescriptionModel>(getContext(), 0, new ArrayList<>(elements)) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View row = LayoutInflater.from(getContext()).inflate(elementLayouts.get(position), parent, false);
                TextView text = row instanceof TextView ? (TextView) row : row.findViewById(android.R.id.text1);
                if (text != null) {
                    text.setText(getItem(position).getDescription());
                }
                return row;
            }
        };
    }

    public CodeDescriptionModel getSelectedViewModel() {
        return selected;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        selectionListener = listener;
    }

    private void showList() {
        if (adapter == null) {
            build();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(titleView.getText())
                .setAdapter(adapter, (dialog, which) -> {
                    selected = adapter.getItem(which);
                    valueView.setText(selected.getDescription());
                    if (selectionListener != null) {
                        selectionListener.onClick(this);
                    }
                })
                .show();
    }
}
