package upsellcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.android.upsell.alacarte.clicklistener.UpsellPromoClickListener;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;

import java.util.List;

import app.databinding.OptionsBinding;
import promo.ListItemModel;
import promo.PromoActionListener;

/**
 * The trip's upsell cards as a list (TripUtils.addFlightsRecycler), one item_option row per card,
 * as the promo carousel shows them: a card with an upsell fare opens that offer's seat map, the
 * seat map card (no fare) the plain seat map.
 */
public class ItineraryAdapter extends RecyclerView.Adapter<ItineraryAdapter.CardViewHolder> {

    private final List<ListItemModel> upsellCards;
    private final PromoActionListener promoActionListener;

    public ItineraryAdapter(List<ListItemModel> upsellCards, PromoActionListener promoActionListener) {
        this.upsellCards = upsellCards;
        this.promoActionListener = promoActionListener;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OptionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                LayoutIds.item_option, parent, false);
        return new CardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        ListItemModel itemModel = upsellCards.get(position);
        // As in the carousel, the card's button takes the promo's own id, so a click tells the
        // promos apart.
        holder.binding.actionButton.setId(itemModel.getViewId());
        holder.binding.setItemModel(itemModel);
        AlaCarteUpsellFare upsellFare = itemModel.getUpsellFare();
        if (upsellFare != null) {
            holder.binding.setClickListener(new UpsellPromoClickListener(promoActionListener,
                    SeatMapChannel.getUpsellChannel(upsellFare.isWUpsell()), upsellFare));
        } else {
            holder.binding.setClickListener(view -> {
                // As in the carousel: only the seat map promo's button opens the seat map.
                if (view.getId() == AppResourceIds.seat_map_promo_button) {
                    promoActionListener.onSeatMapSelected(SeatMapChannel.MY_TRIPS);
                }
            });
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return upsellCards == null ? 0 : upsellCards.size();
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        final OptionsBinding binding;

        CardViewHolder(OptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
