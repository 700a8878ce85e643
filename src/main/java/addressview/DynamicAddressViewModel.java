package addressview;

import com.cynorix.form.builder.viewModel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The view model of the country-driven address control: valid when every address field it shows is valid. Every
 * field is checked, so each failing field shows its error.
 */
public class DynamicAddressViewModel extends BaseViewModel {
    private List<BaseViewModel> viewModels = new ArrayList<>();

    public void setViewModels(List<BaseViewModel> viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    public boolean validate() {
        boolean valid = true;
        for (BaseViewModel viewModel : viewModels) {
            valid &= viewModel.validate();
        }
        return valid;
    }
}
