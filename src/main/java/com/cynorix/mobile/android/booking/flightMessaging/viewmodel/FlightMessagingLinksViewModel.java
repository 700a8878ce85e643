/*
 * Adapts a FlightMessagingLinksModel into a recycler row. It names the layout resource and the
 * binding variable id the recycler uses, and passes the link title and URL straight through from
 * the wrapped model for binding.
 */
package com.cynorix.mobile.android.booking.flightMessaging.viewmodel;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingLinksModel;

public class FlightMessagingLinksViewModel implements RecyclerComponent {

    private FlightMessagingLinksModel flightMessagingLinksModel;

    public FlightMessagingLinksViewModel(@NonNull FlightMessagingLinksModel flightMessagingLinksModel) {
        this.flightMessagingLinksModel = flightMessagingLinksModel;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.flightMessagingLinksLayout;
    }

    /**
     * The returned id must stay in step with the variable that the links layout's binding expects.
     */
    @Override
    public int dataBindingVariable() {
        // data binding variable id
        return 338;
    }

    /**
     * No empty-string fallback here, unlike the properties row, so a missing title or URL reaches
     * the binding as whatever the model returns.
     */
    public String getTitle() {
        return flightMessagingLinksModel.getTitle();
    }

    public String getUrl() {
        return flightMessagingLinksModel.getUrl();
    }
}
