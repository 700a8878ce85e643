/*
 * Shows a paged list of receipts followed by one footer row whose button loads the next page.
 * Receipts are appended or replaced together with the next-page link. Each receipt's layout id
 * serves as its view type, and onCreateViewHolder data-binds that layout, while the footer gets
 * its own plain layout. The presenter handed to the constructor both handles receipt clicks and
 * loads further pages.
 */
package receipts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ComponentClickListener;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import receipts.presenter.ReceiptsListPagePresenter;
import receipts.presenter.ReceiptsPager;

public class ReceiptListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer's view type is its layout id, so no receipt may use that same layout.
     */
    private static final int footerViewType = LayoutResourceIds.receiptListFooter;
    private static final String logTag = ReceiptListAdapter.class.getSimpleName();

    private List<ReceiptItemViewModel> receipts = new ArrayList<>();
    /**
     * Absent means there is no further page, and the footer button is then disabled.
     */
    private Optional<Link> nextLink = Optional.absent();

    private final ComponentClickListener itemActionHandler;
    private final ReceiptsPager linkHandler;

    public ReceiptListAdapter(ReceiptsListPagePresenter listPresenter) {
        this.itemActionHandler = listPresenter;
        this.linkHandler = listPresenter;
    }

    /**
     * Neither this nor replaceReceipts notifies the RecyclerView, so the caller must signal the
     * change for it to be drawn.
     */
    public void appendReceipts(List<ReceiptItemViewModel> moreReceipts, Optional<Link> link) {
        this.receipts.addAll(moreReceipts);
        this.nextLink = link;
    }

    public void replaceReceipts(List<ReceiptItemViewModel> allReceipts, Optional<Link> link) {
        // The caller's list itself is kept, so a later appendReceipts adds into that same list.
        this.receipts = allReceipts;
        this.nextLink = link;
    }

    @Override
    public int getItemCount() {
        // One row more than the receipts, for the footer: three receipts give a count of 4, with
        // the footer at position 3.
        return receipts != null ? receipts.size() + 1 : 1; // footer
    }

    @Override
    public int getItemViewType(int position) {
        // Every position but the last maps to a receipt, whose layout id doubles as its view type.
        if (position != (getItemCount() - 1)) {
            return receipts.get(position).layoutResId();
        }

        return footerViewType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReceiptViewHolder) {
            // All components implement the RecyclerComponent interface and receipts datasource is a list
            // of receipts. Hence the safe unchecked cast here.
            RecyclerComponent recyclerComponent = receipts.get(position);
            ReceiptViewHolder viewHolder = (ReceiptViewHolder) holder;
            viewHolder.bind(recyclerComponent);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindFooter(nextLink);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // RecyclerView passes back the view type from getItemViewType, which is a layout id, so it
        // can be inflated directly.
        if (layoutResId == footerViewType) {
            Logger.log(logTag, String.format("position=%s (itemCount - 1). ItemCount=%s Creating footer",
                    getItemCount() - 1, getItemCount()));
            final View footer = inflater.inflate(LayoutResourceIds.receiptListFooter, parent, false);
            return new FooterViewHolder(footer);
        }

        Logger.log(logTag, String.format("position=%s. ItemCount=%s Creating receipt", layoutResId, getItemCount()));
        // Receipt rows are inflated with data binding so bind can set the component as a binding
        // variable.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutResId, parent, false);
        return new ReceiptViewHolder(binding);

    }

    class ReceiptViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        ReceiptViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void setItemClickListener(final RecyclerComponent recyclerComponent) {
            itemView.setOnClickListener(v -> itemActionHandler.performClickAction(recyclerComponent));
        }

        /**
         * Sets the component on its declared variable and runs pending bindings at once, so a
         * recycled row shows the new data before drawing, then points the click handler at this
         * component.
         */
        @SuppressWarnings("unchecked") void bind(RecyclerComponent recyclerComponent) {
            binding.setVariable(recyclerComponent.dataBindingVariable(), recyclerComponent);
            binding.executePendingBindings();
            setItemClickListener(recyclerComponent);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
            // Binds with the adapter's link at creation; onBindViewHolder binds again with
            // whatever link is current then.
            bindFooter(nextLink);
        }

        private void onLinkClicked(Optional<Link> link, View v) {
            // Only reached through a listener that was set while the link was present.
            linkHandler.loadNextPage(link.get());
        }

        /**
         * When the link is absent the button is only disabled; a listener set by an earlier
         * binding stays attached.
         */
        void bindFooter(Optional<Link> link) {
            Button button = itemView.findViewById(AppResourceIds.nextPageButton);
            button.setEnabled(link.isPresent());

            if (!link.isPresent()) {
                return;
            }

            button.setOnClickListener(v -> onLinkClicked(link, v));
        }
    }
}
