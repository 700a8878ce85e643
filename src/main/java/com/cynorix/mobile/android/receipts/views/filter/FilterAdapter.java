package com.cynorix.mobile.android.receipts.views.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.receipts.viewmodel.SelectableItemViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;

import receipts.presenter.ReceiptsFilterPresenter;

/**
 * The receipts filter list: its rows come from the presenter (the date range header first, then the receipt
 * types); a tap on the header asks the host for a date range.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterItemHolder> {

    /** Asked to let the member pick the date range of the filter. */
    public interface DateSelectionHandler {
        void selectDateRange(SelectableItemViewModel headerItem);
    }

    private final ReceiptsFilterPresenter presenter;
    private final DateSelectionHandler dateSelectionHandler;

    public FilterAdapter(ResourceHelper resources, DateSelectionHandler dateSelectionHandler) {
        this.dateSelectionHandler = dateSelectionHandler;
        this.presenter = new ReceiptsFilterPresenter(this, resources);
    }

    public ReceiptsFilterPresenter getPresenter() {
        return presenter;
    }

    public void showDateSelection(SelectableItemViewModel headerItem) {
        dateSelectionHandler.selectDateRange(headerItem);
    }

    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        return new FilterItemHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemHolder holder, int position) {
        presenter.bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
