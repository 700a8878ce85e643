package addressviewmodel;

import android.content.res.Resources;

import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.mobile.android.StringResources;

import java.util.Map;

/**
 * Checks the address type control: a business address ("B") needs a company name of at most 40 characters, as
 * the profile's address form requires.
 */
public class AddressTypeViewModel extends BaseViewModel {
    private static final int COMPANY_MAX_LENGTH = 40;

    private final FormControl control;
    private final Resources resources;

    public AddressTypeViewModel(FormControl control, Resources resources) {
        this.control = control;
        this.resources = resources;
    }

    @Override
    public boolean validate() {
        Map<String, String> value = control.getValue();
        if (!"B".equals(value.get("addressType"))) {
            return true;
        }
        String companyName = value.get("companyName");
        if (companyName == null || companyName.trim().isEmpty()) {
            control.showError(resources.getString(StringResources.company_business_required));
            return false;
        }
        if (companyName.length() > COMPANY_MAX_LENGTH) {
            control.showError(resources.getString(StringResources.company_max_chars));
            return false;
        }
        control.resetError();
        return true;
    }
}
