/*
 * Loads the address field layout for the selected country and hands it to a DynamicAddressView,
 * and builds cache data so fields can be restored without a request. populateView replays the
 * cached country and fields. loadAddressFields runs when the user changes country and, depending
 * on the zulu_address_fields feature flag, fetches through the Rx data source or the request
 * executor. Both paths keep only visible fields, order them by address line and show them; on
 * failure they return the view to the last loaded country and show an error. lastCountryCode
 * records the country whose fields are on screen and is set only after a cached restore or a
 * successful load.
 */
package address.form;

import android.annotation.SuppressLint;

import com.cynorix.apiclient.GsonModelCallback;
import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.core.domain.addressfields.request.AddressFieldsRequest;
import com.cynorix.mobile.android.skyMilesEnrollment.customControls.dorlefen.DynamicAddressFieldsDataSource;
import com.cynorix.mobile.android.skyMilesEnrollment.model.AddressField;
import com.cynorix.mobile.android.skyMilesEnrollment.model.DynamicAddressResponse;
import com.cynorix.mobile.android.skyMilesEnrollment.model.ResidentAlert;
import com.cynorix.mobile.android.skyMilesEnrollment.network.DynamicAddressRequest;
import com.cynorix.mobile.services.bean.ErrorResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import addressview.DynamicAddressView;
import formcache.FormCacheData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DynamicAddressPresenter {
    private SpiceRequestExecutor requestExecutor;
    private DynamicAddressView view;
    private AddressCacheData cachedData;
    private DynamicAddressFieldsDataSource dataSource;
    /**
     * Null until the first cached restore or successful load, so a first loadAddressFields call
     * makes a request.
     */
    private String lastCountryCode;

    public DynamicAddressPresenter(SpiceRequestExecutor requestExecutor, DynamicAddressView view,
                                   AddressCacheData cachedData, DynamicAddressFieldsDataSource dataSource) {
        this.requestExecutor = requestExecutor;
        this.view = view;
        this.cachedData = cachedData;
        this.dataSource = dataSource;
    }

    private List<AddressField> filterFields(List<AddressField> unfilteredFields) {
        // Drops every field whose isVisible is false before sorting.
        return CollectionUtils2.filterList(DynamicAddressPresenter::isShownField, unfilteredFields);
    }

    private static boolean isShownField(AddressField addressField) {
        return addressField.isVisible();
    }

    // Keeps only the known address lines, in display order.
    private List<AddressField> sortFields(List<AddressField> unsortedFields) {
        // The TreeMap keys are positions in order, so the values come out sorted. A field whose
        // address line is not listed is dropped, and of two fields with the same line the later
        // one wins. Fields addressLine9, addressLine6 and addressLine1 give keys 4, none and 0,
        // producing addressLine1 then addressLine9.
        Map<Integer, AddressField> sortMap = new TreeMap<>();
        List<String> order = Arrays.asList(
                "addressLine1",
                "addressLine2",
                "addressLine4",
                "addressLine7",
                "addressLine9",
                "addressLine3",
                "addressLine5"
        );

        for (AddressField field : unsortedFields) {
            int index = order.indexOf(field.getAddressLine());
            if (index != -1) {
                sortMap.put(index, field);
            }
        }

        return new ArrayList<>(sortMap.values());
    }

    public FormCacheData createCacheData(String country, List<AddressField> addressFields,
                                         ResidentAlert residentAlert, List<FormCacheData> childCacheDatas) {
        return new AddressCacheData(country, addressFields, residentAlert, childCacheDatas);
    }

    public void populateView() {
        // Without a cache nothing is shown here; fields appear only after a load.
        if (cachedData != null) {
            view.selectCountry(cachedData.getCountry());
            view.showAddressFields(cachedData.getAddressFields(), cachedData.getResidentAlert(),
                    cachedData.getChildCacheData());

            // Set after showing the cached fields, so a selection event for the same country finds
            // it already loaded and makes no request.
            lastCountryCode = cachedData.getCountry();
        }
    }

    @SuppressLint("CheckResult")
    public void loadAddressFields() {
        final String countryCode = view.getSelectedCountryCode();

        // Skips the request when the spinner still shows the country already loaded, such as after
        // a cached restore.
        if (countryCode.equals(lastCountryCode)) {
            return;
        }

        view.showLoader();
        // The feature flag picks the data source; both branches handle the response the same way.
        boolean isZuluEnabled = DeltaApplication.getEnvironmentsManager().isFeatureEnabled("zulu_address_fields");

        if (isZuluEnabled) {
            AddressFieldsRequest request = new AddressFieldsRequest(countryCode);

            dataSource.getAddressFieldsViaRXSingle(request).subscribe(new Observer<DynamicAddressResponse>() {
                @Override
                public void onNext(DynamicAddressResponse response) {
                    // Recorded only on success, so a failed load leaves the previous country as
                    // the one to return to.
                    lastCountryCode = countryCode;
                    List<AddressField> filteredFields = filterFields(response.getDynamicAddressData().getAddressFields());
                    List<AddressField> sortedFields = sortFields(filteredFields);
                    // Passing null cache data lets the new child controls start empty.
                    view.showAddressFields(sortedFields, response.getDynamicAddressData().getResidentAlert(), null);
                    view.hideLoader();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    // Returns the spinner to the last loaded country, or to its first entry when
                    // none was loaded, before the error dialog is shown.
                    view.onCountrySelected(lastCountryCode);
                    view.hideLoader();
                    view.showError();
                }

                @Override
                public void onSubscribe(Disposable d) {
                }
            });
        } else {
            requestExecutor.executeRequest(new DynamicAddressRequest(countryCode),
                    new GsonModelCallback<DynamicAddressResponse>(DynamicAddressResponse.class) {
                        // Shared by network failures and other failures, so both end the same way
                        // as the Rx error path.
                        private void handleFailure() {
                            view.onCountrySelected(lastCountryCode);
                            view.hideLoader();
                            view.showError();
                        }

                        @Override
                        public void onSuccess(DynamicAddressResponse model) {
                            lastCountryCode = countryCode;
                            List<AddressField> filteredFields = filterFields(model.getDynamicAddressData().getAddressFields());
                            List<AddressField> sortedFields = sortFields(filteredFields);
                            view.showAddressFields(sortedFields, model.getDynamicAddressData().getResidentAlert(), null);
                            view.hideLoader();
                        }

                        @Override
                        public boolean isCustomNetworkFailureCallbackEnabled() {
                            // Returning true routes network failures to onNetworkFailure below.
                            return true;
                        }

                        @Override
                        public void onNetworkFailure(ErrorResponse errorResponse) {
                            handleFailure();
                        }

                        @Override
                        public void onFailure(ErrorResponse errorResponse) {
                            handleFailure();
                        }
                    });
        }
    }

    /**
     * A non-static inner class that holds the country code, the field list, the resident alert and
     * each child control's cache in control order.
     */
    class AddressCacheData implements FormCacheData {

        private String country;
        private List<AddressField> addressFields;
        private ResidentAlert residentAlert;
        private List<FormCacheData> childCacheData;

        public AddressCacheData(String country, List<AddressField> addressFields,
                                ResidentAlert residentAlert, List<FormCacheData> childCacheData) {
            this.country = country;
            this.addressFields = addressFields;
            this.residentAlert = residentAlert;
            this.childCacheData = childCacheData;
        }

        public List<AddressField> getAddressFields() {
            return addressFields;
        }

        public List<FormCacheData> getChildCacheData() {
            return childCacheData;
        }

        public String getCountry() {
            return country;
        }

        public ResidentAlert getResidentAlert() {
            return residentAlert;
        }
    }
}
