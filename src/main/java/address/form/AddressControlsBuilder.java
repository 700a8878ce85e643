/*
 * Turns a list of address field descriptions into form controls, one per field in input order, and
 * appends a checkbox when a resident alert is given. A field whose value list is non-null becomes
 * a drop-down filled from those values. Any other field becomes a text input that carries the
 * field's regex. Labels of required fields get a trailing asterisk, and every validation message
 * is a string resource formatted with the lowercased label.
 */
package address.form;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.cynorix.form.builder.model.CheckboxControl;
import com.cynorix.form.builder.model.DropDownControl;
import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.form.builder.model.EditTextControl;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.skyMilesEnrollment.model.AddressField;
import com.cynorix.mobile.android.skyMilesEnrollment.model.DynamicAddressDropDownData;
import com.cynorix.mobile.android.skyMilesEnrollment.model.ResidentAlert;

import java.util.ArrayList;
import java.util.List;

public class AddressControlsBuilder {

    private final Resources resources;

    public AddressControlsBuilder(Resources resources) {
        this.resources = resources;
    }

    /**
     * The returned list keeps the order of addressFields with the alert control last; an empty
     * field list together with a null alert gives an empty list.
     */
    public List<FormControl> buildControls(List<AddressField> addressFields, ResidentAlert residentAlert) {
        List<FormControl> result = new ArrayList<>();
        for (AddressField addressField : addressFields) {
            if (hasDropDownOptions(addressField)) {
                result.add(createDropDownControl(addressField));
            } else {
                result.add(createEditTextControl(addressField));
            }
        }

        if (residentAlert != null) {
            result.add(createAlertControl(residentAlert));
        }

        return result;
    }

    /**
     * The checkbox is labelled with the alert text and, when the alert is required, reports the
     * required-address error string.
     */
    private CheckboxControl createAlertControl(ResidentAlert residentAlert) {
        String errorMessage = resources.getString(ResourceIds3.signup_required_addressError);
        return new CheckboxControl.Builder(residentAlert.getLabel())
                .required(residentAlert.isRequired(), errorMessage)
                .build();
    }

    /**
     * Each value is converted through dropDownDataMapper, and the select-one string is set as the
     * default value. The lowercased label both names the control and fills the required message,
     * so a field labelled State gets the alias state.
     */
    private DropDownControl createDropDownControl(AddressField addressField) {
        List<com.cynorix.form.builder.model.DropDownData> options = CollectionUtils2
                .mapList(dropDownDataMapper(), addressField.getValues());
        String requiredMessage = resources.getString(ResourceIds3.signup_required_dropdownError,
                addressField.getLabel().toLowerCase());
        return new DropDownControl.DropDownControlBuilder(buildLabel(addressField))
                .setAlias(addressField.getLabel().toLowerCase())
                .setMandatory(addressField.isRequired(), requiredMessage)
                .setRequestParam(addressField.getAddressLine())
                .setData(options)
                .setDefaultValue(resources.getString(ResourceIds3.select_one))
                .build();
    }

    /**
     * The raw label serves as the hint, while the lowercased label is the alias and is inserted
     * into both the required and the regex error messages.
     */
    private EditTextControl createEditTextControl(AddressField addressField) {
        String label = addressField.getLabel();
        return new EditTextControl.EditTextControlBuilder(buildLabel(addressField))
                .setHint(label)
                .setAlias(label.toLowerCase())
                .setRequestParam(addressField.getAddressLine())
                .setMandatory(addressField.isRequired(), resources.getString(ResourceIds3.signup_required_fieldError, label.toLowerCase()))
                .addRegex(addressField.getRegex(), resources.getString(ResourceIds3.signup_regex_fieldError, label.toLowerCase()))
                .build();
    }

    private String buildLabel(AddressField addressField) {
        // For a required field labelled City this returns City*, otherwise the label unchanged.
        return addressField.isRequired() ? String.format("%s*", addressField.getLabel()) : addressField.getLabel();
    }

    private boolean hasDropDownOptions(AddressField addressField) {
        // A non-null but empty value list still counts, giving a drop-down with no options.
        return addressField.getValues() != null;
    }

    @NonNull
    private Mapper<DynamicAddressDropDownData, DropDownData> dropDownDataMapper() {
        return DynamicAddressDropDownData::toDropDownData;
    }
}
