/*
 * Creates the Android views for form fields and refusal checkboxes and turns user input on them
 * into calls on a CybeDexFieldListener, writing the entered value into the field's FieldsModel
 * first. Each field view is tagged with its requirement type and field name joined by a hyphen, so
 * requirement address and field city give address-city, and that tag travels with the events as
 * the key the listener tracks. A refusal checkbox is tagged with the requirement type alone.
 * setListener has to be called before any event fires, because the handlers call the listener
 * directly. Spinners get a placeholder at position 0, so position 0 always means nothing is
 * chosen.
 */
package cybedex;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.cybedex.OptionItem;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.basemodule.uikit.view.listpicker.ListPicker;
import com.cynorix.mobile.android.cybedex.model.FieldsModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexInformationRequirementsModel;
import com.cynorix.mobile.android.cybedex.model.OptionsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import resources.BaseModuleThemeIds;
import resources.CommonLayoutIds;

public class CybeDexViewFactory {
    private CybeDexFieldListener listener;
    private Context context;

    public CybeDexViewFactory(Context context) {
        this.context = context;
    }

    private TextWatcher createTextWatcher(EditTextControl container, FieldsModel field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit and stores the full current text, not just the change.
                String value = editable.toString();
                field.setValue(value);
                listener.onTextEntered(container, field.getRequirementType());
            }
        };
    }

    private int inputTypeFor(String field) {
        // A null, empty or unknown format gets plain text input.
        if (!StringUtils2.isEmpty(field)) {
            switch (field) {
                case "phone":
                    return InputType.TYPE_CLASS_PHONE;
                case "name":
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                case "email":
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                default:
                    return InputType.TYPE_CLASS_TEXT;
            }
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    private LinearLayout.LayoutParams createLayoutParams() {
        // A new params object is created for each view; the margins are in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 15, 5, 15);
        return layoutParams;
    }

    private AdapterView.OnItemSelectedListener createSpinnerListener(String tag, FieldsModel field, List<OptionsModel> options) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectedItemPosition, long id) {
                // The phone code is used when the option has one, otherwise the code; the
                // placeholder at position 0 has the code "".
                field.setValue(options.get(selectedItemPosition).getPhoneCode() != null
                        ? options.get(selectedItemPosition).getPhoneCode()
                        : options.get(selectedItemPosition).getCode());
                // The second argument is true only for the placeholder, which the listener treats
                // as nothing chosen.
                listener.onDependentCheckChanged(tag, selectedItemPosition == 0, field.getRequirementType());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    private static void addPickerOption(ListPicker pickerControl, OptionsModel it) {
        OptionItem item = new OptionItem(it);
        pickerControl.addListElement(CommonLayoutIds.listPickerItemLayout, item);
    }

    private int findOptionIndex(String valueSelected, List<OptionsModel> options) {
        // Matches by code first and then by phone code, since the spinner listener may store
        // either one. No match, including a null value, falls back to 0, the placeholder: with the
        // options placeholder, X, Y and the value of Y, the result is 2.
        for (int index =  0; index < options.size(); index++) {
            if (options.get(index).getCode().equals(valueSelected)) {
                return index;
            } else if (options.get(index).getPhoneCode() != null && options.get(index).getPhoneCode().equals(valueSelected)) {
                return index;
            }
        }

        return 0;
    }

    private void onCheckBoxClicked(final FieldsModel field, final String tag, View view) {
        boolean isChecked = ((CheckBox) view).isChecked();
        // The tag goes in the requirementType slot, so the listener keys validity by this
        // checkbox.
        listener.onCheckValueChanged(isChecked, field, tag);
    }

    private void onRefusalClicked(CybeDexInformationRequirementsModel requirement, View view) {
        boolean isChecked = ((CheckBox) view).isChecked();
        listener.onRefusedChanged(isChecked, requirement);
    }

    private void onPickerClicked(ListPicker listPicker, final String tag, final FieldsModel field, View view) {
        // Null when no item is picked, which the listener reports as not valid.
        String valueSelected = listPicker.getSelectedViewModel() != null
                ? listPicker.getSelectedViewModel().getCode()
                : null;
        listener.onValueSelected(valueSelected, tag, field);
    }

    public static ArrayAdapter<OptionsModel> createOptionsAdapter(List<OptionsModel> options, Context context) {
        ArrayAdapter<OptionsModel> adapter = new ArrayAdapter<OptionsModel>(context, ResourceIds2.spinnerItem, options) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                // A fresh row is inflated each time instead of reusing convertView. Only the
                // drop-down rows show the option name; the closed spinner uses ArrayAdapter's
                // default text for the item.
                convertView = LayoutInflater.from(getContext()).inflate(CommonLayoutIds.dropDownItemLayout, parent, false);
                TextView itemName = convertView.findViewById(android.R.id.text1);

                OptionsModel option = getItem(position);
                itemName.setText(option.getName());

                return convertView;
            }
        };
        adapter.setDropDownViewResource(CommonLayoutIds.dropDownItemLayout);
        return adapter;
    }

    public CheckBox createCheckBox(final FieldsModel field) {
        CheckBox checkbox = new CheckBox(context);
        checkbox.setLayoutParams(createLayoutParams());
        checkbox.setText(field.getLabel());
        checkbox.setTextAppearance(context, BaseModuleThemeIds.checkBoxTextAppearance);
        final String tag = String.format(Locale.US, "%s-%s", field.getRequirementType(), field.getName());
        checkbox.setTag(tag);

        // The click listener reads the checked state after Android has already toggled it.
        checkbox.setOnClickListener(view -> CybeDexViewFactory.this.onCheckBoxClicked(field, tag, view));

        return checkbox;
    }

    public CheckBox createRefusalCheckBox(CybeDexInformationRequirementsModel requirement, String joinedLabels) {
        CheckBox refusalCheckbox = new CheckBox(context);
        refusalCheckbox.setLayoutParams(createLayoutParams());
        // The text comes from a resource, with the joined field labels inserted into it.
        refusalCheckbox.setText(context.getString(ResourceIds3.refuseFieldsText, joinedLabels));
        refusalCheckbox.setTextAppearance(context, BaseModuleThemeIds.checkBoxTextAppearance);
        // Starts checked when the requirement was already refused.
        refusalCheckbox.setChecked(requirement.hasRefused());

        refusalCheckbox.setOnClickListener(view -> onRefusalClicked(requirement, view));
        // This tag is what CybeDexFieldManager.isTagChecked looks up.
        refusalCheckbox.setTag(requirement.getRequirementType());

        return refusalCheckbox;
    }

    public EditTextControl createTextField(FieldsModel field) {
        EditTextControl textField = new EditTextControl(context);
        textField.setHint(field.getLabel());
        // getMaxLength has to hold a decimal integer, or Integer.parseInt throws.
        textField.updateMaxLength(Integer.parseInt(field.getMaxLength()));
        textField.setLayoutParams(createLayoutParams());
        // The text is set before the watcher is attached, so the initial value is not reported as
        // an edit.
        textField.setText(field.getValue());
        textField.addTextChangedListener(createTextWatcher(textField, field));
        textField.setTag(String.format(Locale.US, "%s-%s", field.getRequirementType(), field.getName()));
        textField.setInputType(inputTypeFor(field.getDataFormat()));
        textField.setErrorText(context.getString(ResourceIds3.fieldErrorText, field.getLabel()));

        return textField;
    }

    public ListPicker createListPicker(final FieldsModel field, List<OptionsModel> options) {
        final ListPicker listPicker = new ListPicker(context);
        listPicker.setLayoutParams(createLayoutParams());
        listPicker.setTitle(field.getLabel());
        CollectionUtils2.forEachInList(option -> addPickerOption(listPicker, option), options);
        listPicker.build();

        final String tag = String.format(Locale.US, "%s-%s", field.getRequirementType(), field.getName());
        listPicker.setTag(tag);

        // Each click reports the picker's selection as it stands at that moment.
        listPicker.setOnClickListener(view -> CybeDexViewFactory.this.onPickerClicked(listPicker, tag, field, view));

        return listPicker;
    }

    public Spinner createSpinner(FieldsModel field, List<OptionsModel> options) {
        // First entry is a placeholder with an empty code, meaning nothing is selected yet.
        OptionsModel dummy = new OptionsModel();
        dummy.setName(context.getString(ResourceIds3.spinnerPlaceholder));
        dummy.setCode("");

        List<OptionsModel> dummiedOptions = new ArrayList<>();
        dummiedOptions.add(dummy);
        // The real options shift up by one index. The selection below and the spinner listener
        // both work on dummiedOptions, so their indices match the adapter.
        dummiedOptions.addAll(options);

        ArrayAdapter<OptionsModel> adapter = createOptionsAdapter(dummiedOptions, context);
        Spinner spinner = new Spinner(context);
        spinner.setLayoutParams(createLayoutParams());
        spinner.setAdapter(adapter);
        spinner.setTag(String.format(Locale.US, "%s-%s", field.getRequirementType(), field.getName()));

        // Restores a saved value, or selects the placeholder when there is none.
        spinner.setSelection(findOptionIndex(field.getValue(), dummiedOptions));

        // The listener is attached only after the initial selection has been set.
        spinner.setOnItemSelectedListener(createSpinnerListener(spinner.getTag().toString(), field, dummiedOptions));

        return spinner;
    }

    /**
     * The manager adds this label only above spinners; the other field types show their label
     * inside the view itself.
     */
    public TextView createLabel(final FieldsModel field) {
        TextView label = new TextView(context);
        label.setLayoutParams(createLayoutParams());
        label.setText(field.getLabel());
        label.setTextAppearance(context, BaseModuleThemeIds.labelTextAppearance);

        return label;
    }

    public void setListener(CybeDexFieldListener listener) {
        this.listener = listener;
    }
}
