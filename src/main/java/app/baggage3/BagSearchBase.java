/*
 * Base observable for bag-search forms. Subclasses supply the search type, last name and tracking
 * number, while this class owns a single error banner model built with the search-error label. An
 * error is shown either from a network error or from explicit text, and is hidden by reset or
 * dismissError. Each change notifies bound id 230 so the view rebinds the banner.
 */
package app.baggage3;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.BagSearchType;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

import ui.text.ActionBinding;
import ui.text.ButtonModel;

import res.StringIds;

public abstract class BagSearchBase extends BaseObservable {

    private final ButtonModel state;
    private Resources resources;

    public BagSearchBase(Resources resources) {
        this.resources = resources;

        String errorLabel = resources.getString(StringResources.searchErrorButtonLabel);
        state = new ButtonModel(new ActionBinding(false, errorLabel));
    }

    public abstract BagSearchType getSearchType();

    public abstract String getLastName();

    public abstract String getTrackingNumber();

    @Bindable
    public ButtonModel getState() {
        return state;
    }

    public void reset() {
        state.dismiss();
        notifyPropertyChanged(230);
    }

    public void showNetworkError(Optional<NetworkError> error) {
        // Without a network error, the default message and default title strings are used. The
        // message becomes the summary and the title becomes the body passed to setError.
        String summary = error.isPresent() ? error.get().getErrorMessage(resources): resources.getString(StringResources.defaultErrorMessage);
        String body = error.isPresent() ? error.get().getErrorTitle(resources) : resources.getString(StringIds.defaultErrorTitle);

        setError(summary, body);
    }

    public void setError(String summary, String detail) {
        state.setContent(summary, detail);
        state.show();
        notifyPropertyChanged(230);
    }

    public void dismissError() {
        state.dismiss();
        notifyPropertyChanged(230);
    }
}
