/*
 * Display model for one booked trip product. The constructor looks up a view-detail descriptor for
 * the product, copies its icon and string ids, takes the product's sequence number, name and
 * confirmation number, and formats the given start and end into an upper-cased date range. The
 * getters then return these cached values, apart from the component name and cross-sell type,
 * which are read from the descriptor on each call.
 */
package app.trip.flightcard;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.services.bean.itineraries.BaseProduct;
import com.cynorix.mobile.trips.mytrips.viewmodel.TripComponentViewDetail;

import java.util.Calendar;

public class TripComponentModel implements TripComponentView {
    private int icon;
    private String name;
    private int type;
    private int seqNum;
    private TripComponentViewDetail viewDetail;
    private String confirmationNumber;
    private String dateRange;

    public TripComponentModel(BaseProduct product, Calendar start, Calendar end) {
        viewDetail = TripComponentViewDetail.getViewDetail(product);
        icon = viewDetail.getDrawableId();
        type = viewDetail.getDisplayStringId();
        seqNum = product.getSeqNum();
        name = product.getName();
        // Insurance products never keep a confirmation number, so for them getConfirmationNumber
        // returns null and getConfirmationVisibility returns View.GONE.
        if (!viewDetail.equals(TripComponentViewDetail.INSURANCE))
            confirmationNumber = product.getConfirmationNum();
        dateRange = DateFormatter.
                formatCalendarRangeUpperCase(start,
                        end,
                        524308);
    }

    @Override
    public String getDateRange() {
        return dateRange;
    }

    @Override
    public int getConfirmationVisibility() {
        // Other products are hidden here too when the product itself reports no confirmation
        // number.
        return confirmationNumber != null ? View.VISIBLE : View.GONE;
    }


    @Override
    public int getSeqNum() {
        return seqNum;
    }

    @Override
    public TripComponentViewDetail getViewDetail() {
        return viewDetail;
    }

    @Override
    public int getComponentNameRes() {
        return viewDetail.getComponentName();
    }

    @Override
    public int getCrossSellType() {
        return viewDetail.getCrossSellType();
    }

    @Override
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    @Override
    public int getIcon() {
        return icon;
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return type;
    }

}
