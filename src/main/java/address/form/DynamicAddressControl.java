/*
 * Shows a country spinner and, below it, address input controls that depend on the chosen country,
 * and collects their values for submission and cache. getView creates a DynamicAddressPresenter
 * with this control as its view, fills the spinner from the country repository and lets the
 * presenter restore cached fields. A user's country selection asks the presenter to load fields,
 * and the presenter answers through showAddressFields, which rebuilds the child controls with
 * AddressControlsBuilder. Country changes made in code set a flag so that their selection event is
 * skipped. Autofill that needs another country's fields waits in pendingFill and runs when
 * showAddressFields next completes. getViewModel must run before any fields are shown, because
 * showAddressFields hands the child view models to the model it created.
 */
package address.form;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.payment.model.Address;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.datastore.AutofillCreditCardDataStore;
import com.cynorix.mobile.android.datastore.AutofillDataStoreFactory;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.skyMilesEnrollment.customControls.dorlefen.DynamicAddressFieldsDataSource;
import com.cynorix.mobile.android.skyMilesEnrollment.model.AddressField;
import com.cynorix.mobile.android.skyMilesEnrollment.model.ResidentAlert;
import com.cynorix.mobile.android.view.AdapterFactory;

import ColorResources.StringIds;
import addressview.DynamicAddressView;
import addressview.DynamicAddressViewModel;
import formcache.FormCacheData;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DynamicAddressControl extends FormControl implements DynamicAddressView {
    private DynamicAddressPresenter presenter;
    private Context context;
    private View view;

    private FormControlMetaData formMetaData;
    private Spinner countrySpinner;
    private List<CountryCode> countries;
    private List<FormControl> controls;
    // Set when the country is changed in code, so the next selection event does not reload the fields.
    private boolean ignoringSelection;
    /**
     * Set when the spinner is moved back to its first entry because no country had been loaded, so
     * that selection event is skipped too.
     */
    private boolean resettingSelection;
    private ResidentAlert residentAlert;
    private DynamicAddressViewModel viewModel;
    private List<AddressField> addressFields;

    /**
     * When formCacheDatas is present, it is read by the same index as controls. onSaveCacheData
     * builds it in control order, so a restored list lines up with controls rebuilt from the same
     * cached fields.
     */
    private void addControlViews(List<FormCacheData> formCacheDatas, ViewGroup viewGroup,
                                 ArrayList<BaseViewModel> viewModels) {
        for (int i = 0; i < controls.size(); i++) {
            FormControl control = controls.get(i);
            viewModels.add(control.getViewModel(context));

            FormCacheData cacheData = formCacheDatas != null ? formCacheDatas.get(i) : null;

            // Each child receives the whole controls list as its sibling list.
            viewGroup.addView(control.getView(context, formMetaData, cacheData, controls));
        }
    }

    private boolean hasControls() {
        // False before the first showAddressFields call, or when that call built no controls.
        return controls != null && !controls.isEmpty();
    }

    private void setUpCountrySpinner(Context context) {
        Spinner countrySpinner = (Spinner) view.findViewById(AppResourceIds.country_spinner);
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A selection made in code clears both flags and does nothing else. Any other
                // selection asks the presenter to load fields, and the presenter skips the load
                // when the country equals the one last loaded.
                if (ignoringSelection || resettingSelection) {
                    ignoringSelection = false;
                    resettingSelection = false;
                } else {
                    presenter.loadAddressFields();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The same list backs the adapter and is indexed by spinner position in
        // getSelectedCountryCode.
        countries = new CountryCodeRepository(context).getCountryCodes();
        countrySpinner.setAdapter(AdapterFactory.createCountryNameWithDefaultAdapter(context, countries));

        this.countrySpinner = countrySpinner;
    }

    /**
     * Values are matched to controls by position, and extra values or extra controls are left
     * alone. With five values and six controls, the sixth control, such as a trailing resident
     * checkbox, is not filled.
     */
    private void autoFillControls(String[] controlsValues) {
        if (!hasControls()) {
            return;
        }

        for (int i = 0; i < controls.size(); i++) {
            if (i < controlsValues.length) {
                FormControl formControl = controls.get(i);

                formControl.autoFill(controlsValues[i]);
            }
        }
    }

    // Deferred work run once the fields for the newly selected country are shown.
    public interface PendingFill {
        void run();
    }

    /**
     * Holds at most one deferred fill; a later autofill request replaces an earlier one.
     */
    private PendingFill pendingFill;

    /**
     * Each control is matched on its request parameter, which is the address line name it submits
     * under. addressLine3 takes the district or town and addressLine4 the city, while unknown
     * parameters are logged and skipped.
     */
    private void fillControlsFromAddress(Address address) {
        for (FormControl control : controls) {
            switch (control.getRequestParam()) {
                case "addressLine1":
                    control.autoFill(address.getAddressLine1Text());
                    break;
                case "addressLine2":
                    control.autoFill(address.getAddressLine2Text());
                    break;
                case "addressLine3":
                    control.autoFill(address.getDistrictTownName());
                    break;
                case "addressLine4":
                    control.autoFill(address.getCityLocalityName());
                    break;
                case "addressLine7":
                    control.autoFill(address.getCountrySubdivisionCode());
                    break;
                case "addressLine9":
                    control.autoFill(address.getPostalCode());
                    break;
                default:
                    Logger2.log(getClass().getSimpleName(), "Unknown formControlType " + control.getRequestParam());
            }
        }

        // Cleared after filling, so later showAddressFields calls for other countries do not fill
        // again.
        pendingFill = null;
    }

    @NonNull
    private Mapper<CountryCode, String> countryCodeMapper() {
        return CountryCode::getTwoLetterAlphaCode;
    }

    @Override
    public void onCountrySelected(String country) {
        // A non-null code moves the spinner back to that country and marks the next selection
        // event to be ignored, so restoring the previous country after a failed load starts no new
        // request.
        if (country != null) {
            selectCountry(country);

            ignoringSelection = true;
        } else if (countrySpinner.getSelectedItemPosition() != 0) {
            countrySpinner.setSelection(0);

            resettingSelection = true;
        }
    }

    @Override
    public void autoFill(String country) {
        AutofillDataStoreFactory factory = new AutofillDataStoreFactory(context);
        AutofillCreditCardDataStore ds = factory.getCreditCardDataStore();

        // Values are read now, before the country changes, in the order the controls are expected to appear.
        final String[] capturedValues = new String[]{
                ds.getAddressLine1(), ds.getAddressLine2(), ds.getCity(), ds.getState(), ds.getPostalCode()
        };

        int previousPosition = countrySpinner.getSelectedItemPosition();

        // Every entry whose name is contained in the stored country text is selected in turn, so
        // the last matching position wins.
        for (int i = 0; i < countrySpinner.getAdapter().getCount(); i++) {
            if (ds.getCountry().contains(countrySpinner.getAdapter().getItem(i).toString())) {
                countrySpinner.setSelection(i);
            }
        }

        // Waits for the fields of the selected country before filling them.
        if (countrySpinner.getSelectedItemPosition() == previousPosition) {
            autoFillControls(capturedValues);
        } else {
            // Moving the spinner above starts a field load, and showAddressFields runs this fill
            // once the new controls exist.
            pendingFill = () -> {
                autoFillControls(capturedValues);
                pendingFill = null;
            };
        }
    }

    @Override
    public String getSelectedCountryCode() {
        // Reads the country list at the spinner's current position.
        return countries.get(countrySpinner.getSelectedItemPosition()).getTwoLetterAlphaCode();
    }

    @Override
    public void selectCountry(String countryCode) {
        // Maps every country to its two-letter code and selects the first matching index; an
        // unknown code leaves the selection unchanged.
        int countryIndex = CollectionUtils2.mapList(countryCodeMapper(), countries).indexOf(countryCode);
        if (countryIndex >= 0) {
            countrySpinner.setSelection(countryIndex);
        }
    }

    @Override
    public Map<String, String> getControlDataForSubmission() {
        // The country code is submitted as addressLine8, and each child's entries are merged after
        // it in control order, so a later key overwrites an earlier equal one.
        Map<String, String> result = CollectionUtils2.toMap(
                CollectionUtils2.entry("addressLine8", getSelectedCountryCode())
        );

        if (hasControls()) {
            for (FormControl formControl : controls) {
                result.putAll(formControl.getControlDataForSubmission());
            }
        }

        return result;
    }

    @Override
    public Map<String, String> getValue() {
        return null;
    }

    @Override
    public View getView(Context context, FormControlMetaData formControlMetaData, FormCacheData formCacheData,
                        List<FormControl> formControls) {
        this.context = context;
        this.formMetaData = formControlMetaData;

        SpiceRequestExecutor requestExecutor = new SpiceRequestExecutor(context);
        // Cache data of any other type is treated as none, so the presenter starts with no cached
        // fields.
        DynamicAddressPresenter.AddressCacheData cacheData = formCacheData instanceof DynamicAddressPresenter.AddressCacheData ?
                (DynamicAddressPresenter.AddressCacheData) formCacheData : null;

        presenter = new DynamicAddressPresenter(requestExecutor, this, cacheData, new DynamicAddressFieldsDataSource());

        view = LayoutInflater.from(context).inflate(ResourceIds2.dynamic_address, null, false);

        // Must run before populateView, which selects a country through the spinner and the
        // country list set up here.
        setUpCountrySpinner(context);

        presenter.populateView();

        setViewAndControls(view, formControls);

        return view;
    }

    @Override
    public BaseViewModel getViewModel(Context context) {
        viewModel = new DynamicAddressViewModel();
        return viewModel;
    }

    @Override
    public void showAddressFields(List<AddressField> addressFields, ResidentAlert residentAlert,
                  List<FormCacheData> formCacheDatas) {
        this.addressFields = addressFields;
        this.residentAlert = residentAlert;
        Resources resources = context.getResources();

        ViewGroup linearLayout = (ViewGroup) view.findViewById(AppResourceIds.address_fields_container);
        // The old child views are removed and controls is replaced, so nothing from the previous
        // country remains on screen.
        linearLayout.removeAllViews();

        controls = new AddressControlsBuilder(resources).buildControls(addressFields, residentAlert);
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();

        addControlViews(formCacheDatas, linearLayout, viewModels);

        // Needs the model created in getViewModel.
        viewModel.setViewModels(viewModels);

        // Runs any fill that was waiting for these fields, now that the new controls are on
        // screen.
        runPendingFill();
    }

    @Override
    public void hideLoader() {
        CustomProgress.hide();
    }

    @Override
    public FormCacheData onSaveCacheData() {
        // With no controls there is nothing to save, so no cache is returned and the next getView
        // restores no fields.
        if (!hasControls()) {
            return null;
        }

        ArrayList<FormCacheData> childCacheData = new ArrayList<>();

        for (FormControl formControl : controls) {
            childCacheData.add(formControl.onSaveCacheData());
        }

        // Bundles the country, the field descriptions and each child's own cache in control order.
        return presenter.createCacheData(getSelectedCountryCode(), addressFields, residentAlert, childCacheData);
    }

    public void autoFillAddress(Address address) {
        // A request whose country code is empty is ignored entirely.
        if (StringUtils.isNotEmpty(address.getCountryCode())) {
            pendingFill = () -> fillControlsFromAddress(address);

            // The fill runs at once only when controls already show the address's country.
            // Otherwise, selecting the country starts a field load and the stored fill runs in
            // showAddressFields. If the code is not in the list, the fill stays pending.
            if (hasControls() && address.getCountryCode().equals(getSelectedCountryCode())) {
                runPendingFill();
            } else {
                selectCountry(address.getCountryCode());
            }
        }
    }

    public void runPendingFill() {
        if (pendingFill != null) {
            pendingFill.run();
        }
    }

    @Override
    public void resetError() {
        if (hasControls()) {
            for (FormControl formControl : controls) {
                formControl.resetError();
            }
        }
    }

    @Override
    public void showError() {
        // Shows a dialog with the invalid-address message; the presenter calls this after a failed
        // field load.
        DialogHelper.showAlert(context, context.getString(StringIds.error), StringIds.dialogInvalidAddress, 
                ResourceIds3.ok);
    }

    @Override
    public void showLoader() {
        CustomProgress.show(context, context.getString(ResourceIds3.accessing_text), false);
    }
}
