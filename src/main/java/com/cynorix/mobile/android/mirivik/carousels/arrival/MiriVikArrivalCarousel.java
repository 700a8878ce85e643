/*
 * Builds the arrival carousel's item list once, in the constructor: first the items of a
 * RegularCarousel made from the same inputs, then the bag item as the last entry. getItems returns
 * that same list on each call.
 */
package com.cynorix.mobile.android.mirivik.carousels.arrival;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.mirivik.carousels.Carousel;
import com.cynorix.mobile.android.mirivik.carousels.CarouselListener;
import com.cynorix.mobile.android.mirivik.carousels.CarouselModel;
import com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem;

import java.util.ArrayList;
import java.util.List;

public class MiriVikArrivalCarousel extends Carousel {

    private EnvironmentsManager environmentsManager;
    // List of menu items for Today Mode Arrival carousel
    private List<CarouselItem> items;

    public MiriVikArrivalCarousel(Resources resources, CarouselModel carouselModel, CarouselListener carouselListener, boolean hasAirportMap, boolean hasGroundTransport, EnvironmentsManager environmentsManager){
        super(resources, carouselModel, carouselListener, hasAirportMap, hasGroundTransport, environmentsManager);
        // Assigned before getRegularCarousel runs below, because that call passes this field on.
        this.environmentsManager = environmentsManager;
        this.items = new ArrayList<>();

        items.addAll(getRegularCarousel());
        items.add(getBagCarouselItem());
    }

    @Override
    public List<CarouselItem> getItems(){
        return items;
    }

    private List<CarouselItem> getRegularCarousel(){
        // The cast requires the model handed to the constructor to be an ArrivalCarouselModel;
        // otherwise construction throws ClassCastException.
        return new RegularCarousel(resources,(ArrivalCarouselModel) carouselModel, carouselListener, hasAirportMap,
                hasGroundTransport, environmentsManager).getItems();
    }
}
