/*
 * Fragment that lays out seat-map legend entries in a two-column grid through
 * DynamicSeatKeyAdapter, which also receives the icon map. Two footer links each join the
 * configured web base URL with a fixed path when tapped and open the result in the embedded web
 * activity.
 */
package com.cynorix.mobile.android.booking.seatmap;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DynamicSeatmapKeyDialogBinding;
import app.ui.expandable.DividerDecoration;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.booking.seatmap.adapter.DynamicSeatKeyAdapter;
import com.cynorix.mobile.android.booking.seatmap.services.model.LegendItemModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapMobileIcons;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.util.ServicesConstants;

import logging.Logger2;

import java.util.List;
import java.util.Map;

public class DynamicSeatKeyFragment extends BaseFragment {
    public static final String TAG = "DynamicSeatKeyFragment";
    /**
     * These package-visible fields are set only by newInstance, not stored in the fragment's
     * arguments bundle. An instance made through the no-arg constructor therefore has both fields
     * null when the adapter is built.
     */
    List<LegendItemModel> legendItemModelList;
    Map<String, SeatMapMobileIcons> mobileIconsMap;

    public DynamicSeatKeyFragment() {
    }

    @Nullable
    public static DynamicSeatKeyFragment newInstance(@NonNull List<LegendItemModel> legendItemModels, Map<String, SeatMapMobileIcons> mapHashMap) {
        DynamicSeatKeyFragment dynamicSeatKeyFragment = new DynamicSeatKeyFragment();
        dynamicSeatKeyFragment.setLegendModelList(legendItemModels);
        dynamicSeatKeyFragment.setSeatMapAssets(mapHashMap);
        return dynamicSeatKeyFragment;
    }

    private void setLegendModelList(List<LegendItemModel> legendModelList) {
        this.legendItemModelList = legendModelList;
    }

    private void setSeatMapAssets(Map<String, SeatMapMobileIcons> mobileIcons) {
        this.mobileIconsMap = mobileIcons;
    }


    /**
     * Logs the URL, then starts the embedded web activity with a load type of 20 and the URL as
     * the value to load.
     */
    private void tappedLink(String legendUrl) {
        Logger2.log(TAG, legendUrl);
        Intent intent = new Intent(getActivity(), DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, legendUrl);
        startActivity(intent);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DynamicSeatmapKeyDialogBinding binding = DataBindingUtil.inflate(inflater, ResourceIds2.dynamic_seatmap_key_dialog, container, false);
        View footView = binding.getRoot().findViewById(AppResourceIds.dynamicSeatKeyFooter);
        // The base web URL is read when the link is tapped, not when the view is built, so a
        // change to the services configuration made in between is picked up.
        footView.findViewById(AppResourceIds.cabinSeatingLink).setOnClickListener(view -> {
            String webUrl = ServicesConstants.getInstance().getWebUrl();
            String cabinPath = "gb/en/virgin-experience/cabins/economy/seating.html";
            String cabinsLegendUrl = ServicesConstants.resolveServerUrl(webUrl, cabinPath);
            tappedLink(cabinsLegendUrl);
        });

        footView.findViewById(AppResourceIds.flyingWithChildrenLink).setOnClickListener(view -> {
            String webUrl = ServicesConstants.getInstance().getWebUrl();
            String flyingWithChildrenPath = "gb/en/travel-information/special-flight-requirements/flying-with-children.html";
            String flyingWithChildrenUrl = ServicesConstants.resolveServerUrl(webUrl, flyingWithChildrenPath);
            tappedLink(flyingWithChildrenUrl);
        });

        RecyclerView recyclerView = binding.getRoot().findViewById(AppResourceIds.dynamicSeatKeyList);
        // Two columns, so legend entries fill rows in pairs from left to right.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the list and map as they are at view creation, and the fragment
        // keeps no handle with which to notify it later.
        RecyclerView.Adapter mAdapter = new DynamicSeatKeyAdapter(legendItemModelList, mobileIconsMap, getResources());
        recyclerView.setAdapter(mAdapter);
        // The divider is the current app theme's divider colour, so it follows theme changes made
        // before the view is created.
        int dividerId = DeltaApplication.getAppThemeManager().getColorResources().getDividerColor();
        // Hands DividerDecoration a Rect with only the bottom set to 1, together with the theme's
        // divider drawable.
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), new Rect(0, 0, 0, 1), ContextCompat.getDrawable(getContext(), dividerId)));
        return binding.getRoot();
    }

}
