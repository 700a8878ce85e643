/*
 * Shows an address-type spinner with the fixed choices Home, Business and Other, plus a company
 * name field, and reports both to the form. getView inflates the layout, creates the presenter
 * with this control as its view, wires the spinner and then restores any cached choice. Each
 * spinner selection passes the chosen option's code to the presenter. The selected code and
 * company text are saved as cache data and read back by restoreCacheData on the next getView.
 */
package address.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.cynorix.form.builder.DropDownAdapter;
import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import addresspresenter.AddressTypePresenter;
import addressview.AddressTypeView;
import addressviewmodel.AddressTypeViewModel;
import formcache.FormCacheData;

public class AddressTypeControl extends FormControl implements AddressTypeView {

    /**
     * Created anew in getView before the spinner listener is attached, so the listener has a
     * presenter once getView has run.
     */
    private AddressTypePresenter presenter;

    private String getSelectedAddressType() {
        // Casts the spinner's current item, so this depends on the adapter from setUpSpinner
        // holding DropDownData items.
        return  ((DropDownData) addressTypeSpinner().getSelectedItem()).getCode();
    }

    private Spinner addressTypeSpinner() {
        return (Spinner) view.findViewById(AppResourceIds.address_type_spinner);
    }

    /**
     * A new list is built on each call, always in the same order, so an index taken from it refers
     * to the same option as the adapter's position with that index.
     */
    private List<DropDownData> createAddressTypeOptions() {
        return Arrays.asList(
            new DropDownData("H", "Home"),
            new DropDownData("B", "Business"),
            new DropDownData("O", "Other")
        );
    }

    private EditTextControl companyNameField() {
        return (EditTextControl) view.findViewById(AppResourceIds.company_name_field);
    }

    private void setUpSpinner(Context context) {
        Spinner addressType = addressTypeSpinner();
        addressType.setAdapter(new DropDownAdapter(context, createAddressTypeOptions()));
        addressType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks the code up by position in a fresh options list rather than reading the
                // adapter item; position 2 sends O.
                presenter.onAddressTypeSelected(createAddressTypeOptions().get(i).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
    }

    private static boolean matchesCache(AddressTypeCacheData cacheData, DropDownData data) {
        // Compares codes, so a cached B matches the Business option.
        return data.getCode().equals(cacheData.getAddressType());
    }

    private void restoreCacheData(FormCacheData cacheData) {
        // Cache data of any other type is ignored, leaving the spinner and company field
        // untouched.
        if (cacheData instanceof AddressTypeCacheData){
            AddressTypeCacheData addressTypeCacheData = (AddressTypeCacheData) cacheData;
            // Finds the position of the option whose code equals the cached type; for example, O
            // gives 2.
            int index = CollectionUtils2.indexOfMatch(data -> matchesCache(addressTypeCacheData, data), createAddressTypeOptions());
            companyNameField().setText(addressTypeCacheData.getAddressName());
            addressTypeSpinner().setSelection(index);
        }
    }

    @Override
    public void autoFill(String s) {
        // Position 1 is the Business option in the list built by createAddressTypeOptions.
        addressTypeSpinner().setSelection(1);
        companyNameField().setText("XYZ Manufacturing Ltd");
    }

    @Override
    public void showCompanyField() {
        view.findViewById(AppResourceIds.company_name_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCompanyField() {
        // The text is cleared and the field state reset before the container is hidden, so a
        // hidden company field submits an empty name.
        companyNameField().setText("");
        companyNameField().setState(1);
        view.findViewById(AppResourceIds.company_name_container).setVisibility(View.GONE);
    }

    @Override
    public Map<String, String> getControlDataForSubmission() {
        String addressName = companyNameField().getText();
        // Submission uses the keys addressType and addressName, while getValue reports the same
        // company text under companyName.
        return CollectionUtils2.toMap(
                CollectionUtils2.entry("addressType", getSelectedAddressType()),
                CollectionUtils2.entry("addressName", addressName)
        );
    }

    @Override
    public Map<String, String> getValue() {
        DropDownData selectedItem = (DropDownData) addressTypeSpinner().getSelectedItem();
        String companyName = companyNameField().getText();

        return CollectionUtils2.toMap(
                CollectionUtils2.entry("addressType", selectedItem.getCode()),
                CollectionUtils2.entry("companyName", companyName)
        );
    }

    @Override
    public View getView(Context context, FormControlMetaData formControlMetaData, FormCacheData formCacheData, List<FormControl> list) {
        // The view is inflated without a parent and stored in the inherited view field, which
        // every findViewById helper here reads, so those helpers work only after this line.
        view = LayoutInflater.from(context).inflate(ResourceIds2.address_type, null, false);
        presenter = new AddressTypePresenter(this);

        setUpSpinner(context);
        restoreCacheData(formCacheData);

        setViewAndControls(view, list);

        return view;
    }

    @Override
    public BaseViewModel getViewModel(Context context) {
        return new AddressTypeViewModel(this, context.getResources());
    }

    @Override
    public FormCacheData onSaveCacheData() {
        // Pairs with restoreCacheData: the saved code and company text come back on the next
        // getView.
        return new AddressTypeCacheData(getSelectedAddressType(), companyNameField().getText());
    }

    @Override
    public void resetError() {
        companyNameField().setState(1);
    }

    @Override
    public void showError(String s) {
        // Errors are shown only on the company name field; the spinner has no error state here.
        companyNameField().setState(2, s);
    }

    /**
     * A non-static inner class that holds the selected type code and the company text between view
     * rebuilds.
     */
    private class AddressTypeCacheData implements FormCacheData {

        private String addressType;

        private String addressName;

        public AddressTypeCacheData(String addressType, String addressName) {
            this.addressType = addressType;
            this.addressName = addressName;
        }

        public String getAddressType() {
            return addressType;
        }

        public String getAddressName() {
            return addressName;
        }
    }

}
