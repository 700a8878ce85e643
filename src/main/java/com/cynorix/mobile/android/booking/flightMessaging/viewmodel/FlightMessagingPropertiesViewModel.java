/*
 * Adapts a FlightMessagingPropertiesModel into a recycler row, supplying the layout, the binding
 * variable id and three bindable strings: an image URL, a description and a header. Each getter
 * reads the wrapped model again on every call, so it reflects the model's current values. The
 * description and header getters return "" instead of a null or empty value.
 */
package com.cynorix.mobile.android.booking.flightMessaging.viewmodel;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingImageModel;
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingPropertiesModel;
import com.cynorix.mobile.android.util.ListUtils;

public class FlightMessagingPropertiesViewModel implements RecyclerComponent {

    private FlightMessagingPropertiesModel flightMessagingPropertiesModel;

    public FlightMessagingPropertiesViewModel(@NonNull FlightMessagingPropertiesModel flightMessagingPropertiesModel) {
        this.flightMessagingPropertiesModel = flightMessagingPropertiesModel;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.flightMessagingPropertiesLayout;
    }

    @Override
    public int dataBindingVariable() {
        // data binding variable id
        return 339;
    }

    /**
     * With no image model this returns "". Otherwise the raw URL is resolved through ListUtils
     * before binding.
     */
    public String getPropertiesImage() {
        // Optional.fromNullable turns a missing image model into an absent optional, so the else
        // branch returns "" instead of dereferencing null.
        Optional<FlightMessagingImageModel> flightMessagingImageModelOptional = Optional.fromNullable(flightMessagingPropertiesModel.getFlightMessagingImageModel());
        if (flightMessagingImageModelOptional.isPresent()) {
            String url = flightMessagingImageModelOptional.get().getImageUrl();
            return ListUtils.resolveUrl(url);
        } else {
            return "";
        }
    }

    public String getPropertyDescription() {
        // isNullOrEmpty treats null and "" alike, so both take the "" fallback; any other
        // description is returned unchanged, after a second call to the getter.
        if (!StringUtils2.isNullOrEmpty(flightMessagingPropertiesModel.getDescription())) {
            return flightMessagingPropertiesModel.getDescription();
        } else {
            return "";
        }
    }

    public String getPropertyHeader() {
        // Same rule as the description: for example, a null header becomes "", and "Wi-Fi" is
        // returned as is.
        if (!StringUtils2.isNullOrEmpty(flightMessagingPropertiesModel.getPropertyHeader())) {
            return flightMessagingPropertiesModel.getPropertyHeader();
        } else {
            return "";
        }
    }
}
