package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.payment.upsell.ToggleButtonClickHandler;

/**
 * Binding of the money/miles radio group that total_fare includes: a change of the checked button
 * goes to the handler.
 */
public class RadioToggleBinding extends LayoutRootBinding {

    public RadioToggleBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public void setHandler(@Nullable ToggleButtonClickHandler handler) {
        ((RadioGroup) getRoot()).setOnCheckedChangeListener(handler == null ? null : handler::onRadioButtonClicked);
    }
}
