/*
 * Holds the views of a reshop modify-flight screen, among them three ConstraintLayout sections, an
 * image fetcher view and a disclaimer RecyclerView, and four bindable slots: a modify-flight view
 * model, two disclaimer view models of one type, and a handler. Each slot has its own abstract
 * setter that accepts null, so the slots can be set in any order and a subclass decides how each
 * reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightHandler;
import com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel;

public abstract class ReshopModifyFlightBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageFetcherView fetcherImage;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConstraintLayout firstSection;

    @NonNull
    public final ConstraintLayout secondSection;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ConstraintLayout thirdSection;

    /**
     * Nothing in this binding supplies an adapter for this list; the caller or a subclass must
     * attach one.
     */
    @NonNull
    public final RecyclerView disclaimerList;

    @Bindable
    protected ReshopModifyFlightViewModel modifyFlightViewModel;

    /**
     * Both disclaimer slots take ReshopDisclaimerViewModel, so handing a model to the wrong setter
     * still compiles; pair them by setter name, setDisclaimerViewModel versus
     * setSecondDisclaimerViewModel.
     */
    @Bindable
    protected ReshopDisclaimerViewModel disclaimerViewModel;

    @Bindable
    protected ReshopDisclaimerViewModel secondDisclaimerViewModel;

    @Bindable
    protected ReshopModifyFlightHandler modifyFlightHandler;

    /**
     * Thirteen view parameters, several of them sharing a type (four TextViews, three
     * ConstraintLayouts, two plain Views), so arguments out of order compile silently; keep them
     * in field order.
     */
    protected ReshopModifyFlightBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
            Button actionButton, TextView titleText, View topDivider, View bottomDivider, TextView subtitleText,
            ImageFetcherView fetcherImage, TextView statusText, ConstraintLayout firstSection,
            ConstraintLayout secondSection, TextView noteText, ConstraintLayout thirdSection, RecyclerView disclaimerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.subtitleText = subtitleText;
        this.fetcherImage = fetcherImage;
        this.statusText = statusText;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.noteText = noteText;
        this.thirdSection = thirdSection;
        this.disclaimerList = disclaimerList;
    }

    public abstract void setDisclaimerViewModel(@Nullable ReshopDisclaimerViewModel disclaimerViewModel);

    public abstract void setSecondDisclaimerViewModel(@Nullable ReshopDisclaimerViewModel secondDisclaimerViewModel);

    public abstract void setModifyFlightHandler(@Nullable ReshopModifyFlightHandler modifyFlightHandler);

    public abstract void setModifyFlightViewModel(@Nullable ReshopModifyFlightViewModel modifyFlightViewModel);

}
