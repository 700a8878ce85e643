/*
 * Holds a departure date string and a list of leg view models, both set by load. load must run
 * before getLegs or getFormattedDate, since both fields stay null until then.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;

import java.util.List;

public class FlightLegsViewModel {
    private List<FlightLegViewModel2> legs;
    private String departureDate;

    @NonNull
    private Mapper<FlightLegDetailDto, FlightLegViewModel2> getLegFactory() {
        return FlightLegViewModel2::new;
    }

    public List<FlightLegViewModel2> getLegs() {
        return legs;
    }

    /**
     * Parses departureDate with the pattern yyyy-MM-dd'T'HH:mm:ss, then formats it in upper case
     * using the fixed flags value passed as the second argument.
     */
    public String getFormattedDate() {
        return DateFormatter.formatCalendarUpperCase(
                DateFormatter.parseCalendar(departureDate, "yyyy-MM-dd'T'HH:mm:ss"), 524310);
    }

    public void load(String departureDate, List<FlightLegDetailDto> legs) {
        this.departureDate = departureDate;
        // Each call replaces both fields, mapping every DTO to a new FlightLegViewModel2 through
        // the factory.
        this.legs = CollectionUtils2.mapList(getLegFactory(), legs);
    }
}
