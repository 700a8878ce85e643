package com.cynorix.mobile.android.receipts.views.filter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.receipts.viewmodel.SelectableItemViewModel;

/**
 * One row of the receipts filter list: the item's name (and its extra line, e.g. the chosen date range) with a
 * tick for its selected state. A tap flips the state and tells the listener.
 */
public class FilterItemHolder extends RecyclerView.ViewHolder {

    private final CheckedTextView textView;
    private final FilterSelectionListener listener;

    public FilterItemHolder(@NonNull View itemView, FilterSelectionListener listener) {
        super(itemView);
        this.textView = itemView.findViewById(android.R.id.text1);
        this.listener = listener;
    }

    public void bind(SelectableItemViewModel viewModel) {
        String extra = viewModel.getExtra();
        textView.setText(TextUtils.isEmpty(extra) ? viewModel.getName() : viewModel.getName() + "\n" + extra);
        textView.setChecked(viewModel.isSelected());
        itemView.setOnClickListener(v -> {
            viewModel.toggleSelected();
            textView.setChecked(viewModel.isSelected());
            if (viewModel.isSelected()) {
                listener.onItemSelected(viewModel);
            } else {
                listener.onItemDeselected(viewModel);
            }
        });
    }
}
