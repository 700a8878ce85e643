/*
 * Pairs a title TextView and a description TextView with a nullable
 * EntertainmentPreferencesViewModel2 slot; a subclass implements setPreferenceViewModel to store
 * the model and push it into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel.EntertainmentPreferencesViewModel2;

public abstract class EntertainmentPreferencesBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @Bindable
    protected EntertainmentPreferencesViewModel2 preferenceViewModel;

    protected EntertainmentPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
            TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /**
     * Accepts null, so a caller can detach the current model; what then appears in the views is
     * decided by the implementing subclass.
     */
    public abstract void setPreferenceViewModel(@Nullable EntertainmentPreferencesViewModel2 preferenceViewModel);

}
