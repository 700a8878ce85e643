/*
 * Fills the seat key list in a RecyclerView with one row per legend item. Each bind wraps the
 * legend item and the shared icon map in a new view model and binds it to the row's data binding
 * layout. It then sets the icon's image URL and, when the view model reports a gradient, a
 * gradient background built from the item's brand colors.
 */
package com.cynorix.mobile.android.booking.seatmap.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.seatmap.services.model.LegendItemModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapMobileIcons;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.DynamicSeatKeyViewModel;
import com.cynorix.mobile.android.DrawableResources;
import com.cynorix.mobile.android.AppResourceIds;

import java.util.List;
import java.util.Map;

/**
 * DynamicSeatKeyAdapter binds the recycler view and  populate the
 * respective seat icon in the recycler item view of the seat key drawer
 */
public class DynamicSeatKeyAdapter extends RecyclerView.Adapter<DynamicSeatKeyAdapter.DynamicSeatKeyViewHolder> {

    private final List<LegendItemModel> legendItemModelList;
    /**
     * Icon lookup shared by all rows and handed to each row's view model.
     */
    private final Map<String, SeatMapMobileIcons>  seatMapMobileIcons;
    /**
     * Angle "0" and radius 10 are passed unchanged to GradientUtil for every gradient seat icon.
     */
    private final static String SEAT_ICON_ANGLE = "0";
    private final static int SEAT_ICON_CORNER_RADIUS = 10;
    private final Resources resources;
    public static final int EMPTY_LIST_COUNT = 0;

    public DynamicSeatKeyAdapter(List<LegendItemModel> legendItemModelList, Map<String, SeatMapMobileIcons> seatMapMobileIcons, Resources resources) {
        this.legendItemModelList = legendItemModelList;
        this.seatMapMobileIcons  = seatMapMobileIcons;
        this.resources = resources;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty key rather than throwing.
        return legendItemModelList != null ? legendItemModelList.size() : EMPTY_LIST_COUNT;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicSeatKeyViewHolder holder, int position) {

        DynamicSeatKeyViewModel dynamicSeatKeyViewModel = new DynamicSeatKeyViewModel(legendItemModelList.get(position), seatMapMobileIcons);
        holder.getViewDataBinding().setVariable(BR.dynamicSeatKeyItemViewModel, dynamicSeatKeyViewModel);
        // Applies the binding now, so the row is complete before RecyclerView measures it instead
        // of on the next frame.
        holder.getViewDataBinding().executePendingBindings();
        // The background is set only when the view model reports a gradient; otherwise this method
        // leaves the icon's background as it is.
        if(dynamicSeatKeyViewModel.isGradientAvailableForSeatIcon()){
            Drawable gradientDrawable;
            // A fresh base drawable is fetched on each bind and filled with the item's start and
            // end brand colors.
            Drawable seatIconNoDrawable = ResourcesCompat.getDrawable(resources, DrawableResources.seat_icon_background, null);
            gradientDrawable = GradientUtil.getGradientDrawable(seatIconNoDrawable,
                    legendItemModelList.get(position).getBrandGradientColorStart(),
                    legendItemModelList.get(position).getBrandGradientColorEnd(),  SEAT_ICON_ANGLE , SEAT_ICON_CORNER_RADIUS);
            holder.dynamicSeatIcon.setBackground(gradientDrawable);
        }

        // The image URL is set on every bind, whether or not a gradient was applied.
        holder.dynamicSeatIcon.setUrl(dynamicSeatKeyViewModel.getSeatMapAssetURL());
    }

    @NonNull
    @Override
    public DynamicSeatKeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.dynamic_seat_key_item, parent, false);
        return new DynamicSeatKeyViewHolder(view);
    }

    class DynamicSeatKeyViewHolder extends RecyclerView.ViewHolder {

        ImageFetcherView dynamicSeatIcon;
        private final ViewDataBinding viewDataBinding;

        /**
         * Looks up the icon view and binding once per holder, so later binds reuse them.
         */
        private DynamicSeatKeyViewHolder(View itemView) {
            super(itemView);
            dynamicSeatIcon = itemView.findViewById(AppResourceIds.dynamic_seat_icon);
            viewDataBinding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getViewDataBinding() {
            return viewDataBinding;
        }
    }
}
