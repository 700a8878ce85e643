package upsell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableViewModel;

import java.util.List;

import app.databinding.MilesUpsellBindingBase;

/** The legs of the upsell miles dialog, one seatmap_upsell_miles_dialog_item row each. */
public class UpsellMilesUnavailableAdapter extends RecyclerView.Adapter<UpsellMilesUnavailableAdapter.ViewHolder> {

    private final List<UpsellMilesUnavailableViewModel> viewModels;

    public UpsellMilesUnavailableAdapter(List<UpsellMilesUnavailableViewModel> viewModels) {
        this.viewModels = viewModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MilesUpsellBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                ResourceIds2.seatmap_upsell_miles_dialog_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setMilesViewModel(viewModels.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MilesUpsellBindingBase binding;

        ViewHolder(MilesUpsellBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
