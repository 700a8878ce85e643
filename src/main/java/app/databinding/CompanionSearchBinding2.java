/*
 * Holds the title view and a bindable CompanionSearchViewModel for a companion search layout. It
 * declares no setter for the model, so storing one is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.CompanionSearchViewModel;

public abstract class CompanionSearchBinding2 extends ViewDataBinding {

    @Bindable
    protected CompanionSearchViewModel viewModel;

    @NonNull
    public final TextView titleView;

    protected CompanionSearchBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
    }
}
