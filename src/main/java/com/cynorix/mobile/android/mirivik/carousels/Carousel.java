package com.cynorix.mobile.android.mirivik.carousels;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.models.BagTrackFlowParams;
import com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem;

import java.util.List;

/**
 * A row of Today action items built from a carousel model. Every item's action reports to the
 * carousel listener.
 */
public abstract class Carousel {

    protected final Resources resources;
    protected final CarouselModel carouselModel;
    protected final CarouselListener carouselListener;
    protected final boolean hasAirportMap;
    protected final boolean hasGroundTransport;
    protected final EnvironmentsManager environmentsManager;

    public Carousel(Resources resources, CarouselModel carouselModel, CarouselListener carouselListener,
                    boolean hasAirportMap, boolean hasGroundTransport, EnvironmentsManager environmentsManager) {
        this.resources = resources;
        this.carouselModel = carouselModel;
        this.carouselListener = carouselListener;
        this.hasAirportMap = hasAirportMap;
        this.hasGroundTransport = hasGroundTransport;
        this.environmentsManager = environmentsManager;
    }

    public abstract List<CarouselItem> getItems();

    /** The bags item: opens bag tracking. */
    protected CarouselItem getBagCarouselItem() {
        CarouselAction action = new CarouselAction.BagViewAction();
        action.setTag(new BagTrackFlowParams());
        action.setListener(carouselListener);
        return new CarouselItem(resources.getString(R.string.bags_label), R.drawable.track_bags_icon, action);
    }
}
