/*
 * Holds the views of a travel-document step: two Buttons, nine TextViews, a button LinearLayout
 * and an ImageView. It also holds two bindable slots, one typed ValdaTorRouter and one
 * ValdaTorTravelDocumentViewModel. Each slot has an abstract setter that accepts null, so router
 * and view model can be set independently, and a subclass decides how they reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import checkin.flow.ValdaTorRouter;

import com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorTravelDocumentViewModel;

public abstract class ValdaTorBinding extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView actionText;

    /**
     * Despite its name, this variable has the type ValdaTorRouter. Its setter accepts only that
     * type, not a view model.
     */
    @Bindable
    protected ValdaTorRouter passengerViewModel;

    /**
     * Filled through setValdaTorViewModel; unlike the slot above, its name and type agree.
     */
    @Bindable
    protected ValdaTorTravelDocumentViewModel valdaTorViewModel;

    /**
     * Thirteen view parameters, nine of them TextViews, so arguments out of order still compile
     * and fill the wrong fields; keep them in field order.
     */
    protected ValdaTorBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton,
            Button secondaryButton, TextView titleText, TextView subtitleText, TextView messageText, TextView detailText,
            TextView infoText, TextView statusText, TextView noteText, LinearLayout buttonContainer, TextView footerText,
            ImageView iconView, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.detailText = detailText;
        this.infoText = infoText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.buttonContainer = buttonContainer;
        this.footerText = footerText;
        this.iconView = iconView;
        this.actionText = actionText;
    }

    public abstract void setPassengerViewModel(@Nullable ValdaTorRouter passengerViewModel);

    public abstract void setValdaTorViewModel(@Nullable ValdaTorTravelDocumentViewModel valdaTorViewModel);

}
