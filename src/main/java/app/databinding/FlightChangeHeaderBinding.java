/*
 * Holds four TextViews of a flight-change header and two bindable slots, one for the header view
 * model and one for the search-results header handler. Each slot has its own abstract nullable
 * setter, so model and handler can be set independently and in either order; how they reach the
 * views is up to the implementing subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.flightchange.legacy.FlightChangeHeaderBaseViewModel;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.handler.FlightChangeSearchResultsHeaderHandler;

public abstract class FlightChangeHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @Bindable
    protected FlightChangeHeaderBaseViewModel headerViewModel;

    /**
     * Typed as the search-results handler specifically, while the model slot above takes the base
     * header view model type.
     */
    @Bindable
    protected FlightChangeSearchResultsHeaderHandler headerHandler;

    protected FlightChangeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setHeaderViewModel(@Nullable FlightChangeHeaderBaseViewModel headerViewModel);

    public abstract void setHeaderHandler(@Nullable FlightChangeSearchResultsHeaderHandler headerHandler);

}
