/*
 * Shows a list of data-binding view models in a RecyclerView, each inflated from the layout that
 * view model names. Because getItemViewType returns the position, onCreateViewHolder can look up
 * the item being created and inflate its own layout. Every position therefore has its own view
 * type. Each bind first pushes the view model into the holder's binding. It then adds
 * strike-through to six original-price text views, which the holder finds once when it is created.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation.adapter;

import static android.graphics.Paint.STRIKE_THRU_TEXT_FLAG;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel.ConfirmationBaggageFeeItemViewModel;

import java.util.List;

public class BaggageFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 rows and no view is ever created or bound.
     */
    private List<? extends ViewModel> viewModelList;

    public BaggageFeeAdapter(List<? extends ViewModel> viewModelList) {
        this.viewModelList = viewModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewModel viewModel = viewModelList.get(position);
        // The cast holds because onCreateViewHolder only ever returns BaggageFeeViewHolder
        // instances.
        BaggageFeeViewHolder baggageFeeViewHolder = (BaggageFeeViewHolder) holder;
        baggageFeeViewHolder.bind(viewModel);
        // OR-ing STRIKE_THRU_TEXT_FLAG into the current flags keeps any other paint flags already
        // set, such as anti-aliasing. Repeating it on every bind does no harm, since setting a set
        // bit again changes nothing.
        baggageFeeViewHolder.firstBagOriginalPriceMoney.setPaintFlags(baggageFeeViewHolder.firstBagOriginalPriceMoney.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);
        baggageFeeViewHolder.firstBagOriginalPriceMiles.setPaintFlags(baggageFeeViewHolder.firstBagOriginalPriceMiles.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);
        baggageFeeViewHolder.firstBagOriginalPriceConjunction.setPaintFlags(baggageFeeViewHolder.firstBagOriginalPriceConjunction.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);
        baggageFeeViewHolder.secondBagOriginalPriceMoney.setPaintFlags(baggageFeeViewHolder.secondBagOriginalPriceMoney.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);
        baggageFeeViewHolder.secondBagOriginalPriceMiles.setPaintFlags(baggageFeeViewHolder.secondBagOriginalPriceMiles.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);
        baggageFeeViewHolder.secondBagOriginalPriceConjunction.setPaintFlags(baggageFeeViewHolder.secondBagOriginalPriceConjunction.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the adapter position (see getItemViewType), so this fetches the very
        // item this holder is being created for and takes its layout.
        ViewModel viewModel = viewModelList.get(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewModel.layoutResId(), parent, false);
        return new BaggageFeeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return viewModelList != null ? viewModelList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row a distinct view type. RecyclerView then never
        // reuses one row's holder for another position, so a holder's layout always matches its
        // view model's layoutResId. For example, items 0 and 1 get types 0 and 1 and separate
        // holder pools.
        return position;
    }

    public class BaggageFeeViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        TextView firstBagOriginalPriceMoney;
        TextView firstBagOriginalPriceMiles;
        TextView firstBagOriginalPriceConjunction;
        TextView secondBagOriginalPriceMoney;
        TextView secondBagOriginalPriceMiles;
        TextView secondBagOriginalPriceConjunction;

        private BaggageFeeViewHolder(View itemView) {
            super(itemView);
            // Attaches a data binding to the already inflated row, so bind can later set a
            // variable on it without inflating again.
            binding = DataBindingUtil.bind(itemView);
            firstBagOriginalPriceMoney = itemView.findViewById(R.id.confirmation_bag_first_price_original_money);
            firstBagOriginalPriceMiles = itemView.findViewById(R.id.confirmation_bag_first_price_original_miles);
            firstBagOriginalPriceConjunction = itemView.findViewById(R.id.confirmation_bag_first_price_original_conjunction);
            secondBagOriginalPriceMoney = itemView.findViewById(R.id.confirmation_bag_second_price_original_money);
            secondBagOriginalPriceMiles = itemView.findViewById(R.id.confirmation_bag_second_price_original_miles);
            secondBagOriginalPriceConjunction = itemView.findViewById(R.id.confirmation_bag_second_price_original_conjunction);
        }

        public void bind(ViewModel viewModel) {
            binding.setVariable(viewModel.dataBindingVariable(), viewModel);
            // Applies the binding at once, before onBindViewHolder goes on to set paint flags, so
            // the row shows its values in this pass rather than on a later frame.
            binding.executePendingBindings();
        }
    }

}
