package enrollmentdata;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.android.skyMilesEnrollment.model.AddressField;
import com.cynorix.mobile.android.skyMilesEnrollment.model.ResidentAlert;

import java.util.List;

/**
 * The address form of a country, as AddressFieldAdapter reads it from "addressFields": its
 * address-line fields in the order given, and the alert shown to residents (null when none).
 */
public class DynamicAddressData {

    @Expose
    private final List<AddressField> addressFields;
    @Expose
    private final ResidentAlert residentAlert;

    public DynamicAddressData(List<AddressField> addressFields, ResidentAlert residentAlert) {
        this.addressFields = addressFields;
        this.residentAlert = residentAlert;
    }

    public List<AddressField> getAddressFields() {
        return addressFields;
    }

    public ResidentAlert getResidentAlert() {
        return residentAlert;
    }
}
