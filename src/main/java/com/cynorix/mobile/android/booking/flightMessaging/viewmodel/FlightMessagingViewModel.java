/*
 * Exposes a FlightMessagingInfoModel to a modal's data binding as text, colors and visibility
 * flags. The optional header model is wrapped once in the constructor and shared by every header
 * getter. Body, title and button values are wrapped again on each call. When a part is absent,
 * text getters return "", color getters -1 and visibility getters View.GONE, so the header and
 * each button show only when the response supplied them.
 */
package com.cynorix.mobile.android.booking.flightMessaging.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.ColorResources;
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingHeaderModel;
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingImageModel;
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingInfoModel;
import com.cynorix.mobile.android.booking.flightsearch.model.TextAttributeModel;
import com.cynorix.mobile.android.util.ListUtils;

public class FlightMessagingViewModel {

    /**
     * Captured at construction, so if the info model's header reference changes later, the header
     * getters do not see it.
     */
    private Optional<FlightMessagingHeaderModel> flightMessagingHeaderModelOptional;
    private FlightMessagingInfoModel flightMessagingInfoModel;

    public FlightMessagingViewModel(@NonNull FlightMessagingInfoModel flightMessagingInfoModel) {
        this.flightMessagingInfoModel = flightMessagingInfoModel;
        flightMessagingHeaderModelOptional = Optional.fromNullable(flightMessagingInfoModel.getFlightMessagingHeaderModel());
    }

    public String getBodyHeader() {
        Optional<TextAttributeModel> bodyHeaderOptional = Optional.fromNullable(flightMessagingInfoModel.getBodyHeader());
        if (bodyHeaderOptional.isPresent()) {
            return bodyHeaderOptional.get().getText();
        } else {
            return "";
        }
    }

    public String getHeaderText() {
        return flightMessagingHeaderModelOptional.isPresent() ? flightMessagingHeaderModelOptional.get().getHeaderText().getText() : "";
    }

    public int getHeaderForegroundColor() {
        if (flightMessagingHeaderModelOptional.isPresent()) {
            return ColorResources.parseColorOrDefault(flightMessagingHeaderModelOptional.get().getForegroundColor());
        } else {
            // Returned without parsing when there is no header; as an ARGB int, -1 is 0xFFFFFFFF,
            // opaque white.
            return -1;
        }
    }

    public int getHeaderBackgroundColor() {
        if (flightMessagingHeaderModelOptional.isPresent()) {
            return ColorResources.parseColorOrDefault(flightMessagingHeaderModelOptional.get().getBackgroundColor());
        } else {
            return -1;
        }
    }

    public String getHeaderImage() {
        // Needs both the header and its image model; the image model is wrapped again on the next
        // line because the first Optional is not kept.
        if (flightMessagingHeaderModelOptional.isPresent() && Optional.fromNullable(flightMessagingHeaderModelOptional.get().getFlightMessagingImageModel()).isPresent()) {
            String imageUrl = Optional.fromNullable(flightMessagingHeaderModelOptional.get().getFlightMessagingImageModel()).get().getImageUrl();
            return ListUtils.resolveUrl(imageUrl);
        } else {
            return "";
        }
    }

    public String getModalTitle() {
        Optional<TextAttributeModel> titleOptional = Optional.fromNullable(flightMessagingInfoModel.getTitle());
        if (titleOptional.isPresent()) {
            return titleOptional.get().getText();
        } else {
            return "";
        }
    }

    public int getRefusalButtonVisibility() {
        Optional<TextAttributeModel> cancelTitleOptional = Optional.fromNullable(flightMessagingInfoModel.getCancelButtonTitle());
        // Visibility depends only on whether the cancel title object exists, not on its text, and
        // getRefusalButtonText reads the same field, so a shown button always has a label source.
        if (cancelTitleOptional.isPresent())
            return View.VISIBLE;
        else
            return View.GONE;
    }

    public int getContinueButtonVisibility() {
        Optional<TextAttributeModel> continueTitleOptional = Optional.fromNullable(flightMessagingInfoModel.getAcceptButtonTitle());
        // Mirrors getContinueButtonText: the accept title's presence both shows the button and
        // supplies its label.
        if (continueTitleOptional.isPresent())
            return View.VISIBLE;
        else
            return View.GONE;
    }

    public int getHeaderVisibility() {
        // GONE, not INVISIBLE, so an absent header takes no layout space.
        if (flightMessagingHeaderModelOptional.isPresent()) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public String getContinueButtonText() {
        Optional<TextAttributeModel> continueTitleOptional = Optional.fromNullable(flightMessagingInfoModel.getAcceptButtonTitle());
        if (continueTitleOptional.isPresent()) {
            return continueTitleOptional.get().getText();
        } else {
            return "";
        }
    }

    public String getRefusalButtonText() {
        Optional<TextAttributeModel> cancelTitleOptional = Optional.fromNullable(flightMessagingInfoModel.getCancelButtonTitle());
        if (cancelTitleOptional.isPresent()) {
            return cancelTitleOptional.get().getText();
        } else {
            return "";
        }
    }
}
