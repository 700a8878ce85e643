package addressview;

import com.cynorix.mobile.android.skyMilesEnrollment.model.AddressField;
import com.cynorix.mobile.android.skyMilesEnrollment.model.ResidentAlert;

import java.util.List;

import formcache.FormCacheData;

/**
 * The country-driven address control as its presenter sees it.
 */
public interface DynamicAddressView {
    /** Moves the country picker back to the given country (null: the first entry) after a failed load. */
    void onCountrySelected(String country);

    String getSelectedCountryCode();

    void selectCountry(String countryCode);

    /** Builds the address controls for the fields; the cache list, when given, holds one entry per field. */
    void showAddressFields(List<AddressField> addressFields, ResidentAlert residentAlert, List<FormCacheData> formCacheDatas);

    void showLoader();

    void hideLoader();

    void showError();
}
