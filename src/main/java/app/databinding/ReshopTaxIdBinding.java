/*
 * Exposes the views of a tax-id entry block, namely label and value TextViews, a country Spinner,
 * an EditTextControl input, a help TextView and their ConstraintLayout container, and reserves one
 * bindable ReshopTaxIdViewModel slot. No setter for that slot is declared here, so a subclass
 * assigns it, and spinner entries or input values are handled through these view fields or that
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxIdViewModel;

public abstract class ReshopTaxIdBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final Spinner countrySpinner;

    @NonNull
    public final EditTextControl taxIdInput;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView helpText;

    @Bindable
    protected ReshopTaxIdViewModel taxIdViewModel;

    protected ReshopTaxIdBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText,
            TextView valueText, Spinner countrySpinner, EditTextControl taxIdInput, ConstraintLayout container,
            TextView helpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.countrySpinner = countrySpinner;
        this.taxIdInput = taxIdInput;
        this.container = container;
        this.helpText = helpText;
    }

}
