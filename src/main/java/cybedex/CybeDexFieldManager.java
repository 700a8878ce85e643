/*
 * Builds the dynamic health-form fields for one passenger into a LinearLayout, tracks whether each
 * field is filled in, and reports overall validity to CybeDexCallbacks. The constructor picks the
 * passenger's requirements and registers the manager as the view factory's listener. buildSections
 * then creates the views requirement by requirement through CybeDexViewFactory, recording each
 * view in viewsByRequirement and each input field in validityByField as not yet valid. User events
 * come back through the CybeDexFieldListener methods, which write values into the models and
 * update validityByField. A refusal checkbox, tagged with its requirement type, disables that
 * requirement's text fields and spinners and makes them count as valid. revalidateAll recomputes
 * validity from the current state of the views.
 */
package cybedex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.android.cybedex.model.FieldsModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexInformationModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexInformationRequirementsModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexPassengerModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexResponseModel;
import com.cynorix.mobile.android.cybedex.model.OptionsListModel;
import com.cynorix.mobile.android.cybedex.model.OptionsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CybeDexFieldManager implements CybeDexFieldListener {
    /**
     * The views of each requirement in build order, keyed by requirement type; the LinkedHashMap
     * keeps that order for revalidateAll and findViewByTag.
     */
    private final LinkedHashMap<String, List<View>> viewsByRequirement = new LinkedHashMap<>();
    private final CybeDexInformationModel contactInformation;
    /**
     * Keyed by view tag, in the form requirementType-name; a later field with the same tag
     * overwrites the earlier entry.
     */
    private final HashMap<String, Boolean> validityByField = new HashMap<>();
    private CybeDexResponseModel cybeDexResponse;
    private LinearLayout container;
    private CybeDexViewFactory viewFactory;
    private CybeDexCallbacks callbacks;
    /**
     * The list for the requirement being built. buildFields replaces it and buildRequirement
     * stores it, so it is only meaningful during buildRequirement.
     */
    private List<View> currentViews;

    private static void addLabel(List<String> labels, FieldsModel field) {
        labels.add(field.getLabel());
    }

    private static boolean hasTag(String targetTag, View view) {
        // Refusal checkboxes are tagged with the bare requirement type and field views with
        // type-name, so matching on a requirement type finds only its refusal checkbox.
        return view.getTag() != null && view.getTag().toString().equals(targetTag);
    }

    public CybeDexFieldManager(DorveVexResponseModel dorveVexResponseModel,
                                  LinearLayout container,
                                  CybeDexViewFactory viewFactory,
                                  CybeDexCallbacks callbacks,
                                  int passengerPosition) {
        initialize(dorveVexResponseModel, container, viewFactory, callbacks);
        // Uses the contact information of the passenger at passengerPosition; an index outside the
        // list throws.
        contactInformation = dorveVexResponseModel.getPassengers().get(passengerPosition).getContactInformation();
    }

    public CybeDexFieldManager(AttestationResponseModel dorveVexResponseModel,
                                  LinearLayout container,
                                  CybeDexViewFactory viewFactory,
                                  CybeDexCallbacks callbacks,
                                  int passengerPosition,
                                  List<CybeDexPassengerModel> passengerContactInfo) {
        initialize(dorveVexResponseModel, container, viewFactory, callbacks);
        contactInformation = passengerContactInfo.get(passengerPosition).getAttestationForm().getAttestationInformation();
    }

    private void buildField(CybeDexInformationRequirementsModel requirement, FieldsModel field) {
        // The view factory builds its tags and listener keys from this value, so it is set before
        // any view is made.
        field.setRequirementType(requirement.getRequirementType());

        // A radio field becomes a list picker even if it also has an option type; any other field
        // with an option type becomes a labelled spinner. Every input view starts out as not
        // valid.
        if ("radio".equals(field.getDataFormat())) {
            View listPicker = viewFactory.createListPicker(field, getOptionsForType(field.getOptionType()));
            validityByField.put(listPicker.getTag().toString(), false);
            addView(listPicker);
        } else if (!StringUtils2.isEmpty(field.getOptionType())) {
            View spinner = viewFactory.createSpinner(field, getOptionsForType(field.getOptionType()));
            validityByField.put(spinner.getTag().toString(), false);
            addView(viewFactory.createLabel(field));
            addView(spinner);
        } else if ("check".equals(field.getDataFormat())) {
            View checkbox = viewFactory.createCheckBox(field);
            validityByField.put(checkbox.getTag().toString(), false);
            addView(checkbox);
        } else {
            View textField = viewFactory.createTextField(field);
            validityByField.put(textField.getTag().toString(), false);
            addView(textField);
        }
    }

    private void buildFields(CybeDexInformationRequirementsModel requirement) {
        List<FieldsModel> fieldsModels = requirement.getFieldsModelList();
        currentViews = new ArrayList<>();

        CollectionUtils2.forEachInList(field -> buildField(requirement, field), fieldsModels);
    }

    // Stores the field's state and reports whether all fields are now valid.
    private void updateValidity(String tag, boolean isValid) {
        validityByField.put(tag, isValid);
        // Every update calls back, so the host gets a fresh overall result on each event,
        // including the interim ones produced during revalidateAll.
        callbacks.onDynamicFieldValidationsComplete(CollectionUtils2.allMatch(Boolean::new, Collections.list(Collections.enumeration(validityByField.values()))));
    }

    private void buildRequirement(CybeDexInformationRequirementsModel requirement) {
        buildFields(requirement);
        addRefusalCheckBox(requirement);

        // Stored before the setRequirementEnabled call below, because that method looks the views
        // up in this map.
        viewsByRequirement.put(requirement.getRequirementType(), currentViews);

        // A requirement that was already refused when loaded starts with its fields disabled,
        // which also marks those fields valid.
        if (requirement.showRefused() && requirement.hasRefused()) {
            setRequirementEnabled(requirement.hasRefused(), requirement.getRequirementType());
        }
    }

    private void addRefusalCheckBox(CybeDexInformationRequirementsModel requirement) {
        if (requirement.showRefused()) {
            CheckBox refusalCheckbox = viewFactory.createRefusalCheckBox(requirement, joinLabels(requirement.getFieldsModelList()));
            // Added after the fields, so it sits below them in the container.
            container.addView(refusalCheckbox);
            currentViews.add(refusalCheckbox);
        }
    }

    private void addView(View view) {
        container.addView(view);
        currentViews.add(view);
    }

    private void disableEditText(View view, boolean isDisabled) {
        EditTextControl editText = (EditTextControl) view;
        editText.setEnabled(!isDisabled);
        editText.setClickable(!isDisabled);
        // Clearing the text fires the factory's TextWatcher, which also reports the field. The
        // call below then sets the same result: valid when refused, and invalid when re-enabled
        // with empty text.
        editText.setText("");
        updateValidity(view.getTag().toString(), isDisabled);
    }

    private void setRequirementEnabled(boolean refused, String requirementType) {
        List<View> requirementViews = viewsByRequirement.get(requirementType);
        if (requirementViews != null) {
            // refused is passed on as isDisabled: true disables and clears each text field and
            // spinner, and false re-enables and clears them.
            CollectionUtils2.forEachInList(view -> setViewEnabled(refused, view), requirementViews);
        }
    }

    private void disableSpinner(View view, boolean isDisabled) {
        Spinner spinner = (Spinner) view;
        spinner.setEnabled(!isDisabled);
        spinner.setClickable(!isDisabled);
        // Position 0 is the placeholder the factory adds, so this resets the spinner to no
        // selection.
        spinner.setSelection(0);
        updateValidity(view.getTag().toString(), isDisabled);
    }

    private List<OptionsModel> getOptionsForType(String optionType) {
        List<OptionsListModel> optionsModelList = cybeDexResponse.getOptionsModelList();
        // Takes the first options list whose type equals optionType.
        return CollectionUtils2.firstOptional(CollectionUtils2.filterList(model -> matchesType(optionType, model), optionsModelList)).get().getOptionsList();
    }

    private void initialize(CybeDexResponseModel cybeDexResponse, LinearLayout container, CybeDexViewFactory viewFactory, CybeDexCallbacks callbacks) {
        this.cybeDexResponse = cybeDexResponse;
        this.viewFactory = viewFactory;
        this.container = container;
        this.callbacks = callbacks;

        // From here on, view events from the factory come back to this manager.
        viewFactory.setListener(this);
    }

    private boolean isTagChecked(String tag) {
        final Optional<View> optionalView = findViewByTag(tag);
        // A missing view gives false, which is the case for any requirement built without a
        // refusal checkbox.
        return optionalView.isPresent() && ((CheckBox) optionalView.get()).isChecked();
    }

    private void validateField(String requirementType, View viewToValidate) {
        if (viewToValidate instanceof EditTextControl) {
            // A text field counts as valid when its requirement is refused or it has text. A
            // spinner counts as valid when its requirement is refused or any entry other than the
            // placeholder at position 0 is chosen. Other view types are not re-checked here.
            updateValidity(viewToValidate.getTag().toString(), isTagChecked(requirementType) ? true : !((EditTextControl) viewToValidate).getText().isEmpty());
        } else if (viewToValidate instanceof Spinner) {
            boolean notSelected = ((Spinner) viewToValidate).getSelectedItemPosition() == 0;
            updateValidity(viewToValidate.getTag().toString(), isTagChecked(requirementType) ? true : !notSelected);
        }
    }

    private void setViewEnabled(boolean isDisabled, View view) {
        if (view instanceof EditTextControl) {
            disableEditText(view, isDisabled);
        } else if (view instanceof Spinner) {
            disableSpinner(view, isDisabled);
        }
    }

    private static boolean matchesType(String optionType, OptionsListModel model) {
        return model.getType().equals(optionType);
    }

    private String joinLabels(List<FieldsModel> fields) {
        List<String> labels = new ArrayList<>();
        CollectionUtils2.forEachInList(it -> addLabel(labels, it), fields);
        // The labels of all fields in the requirement, joined with a comma and a space, fill in
        // the refusal checkbox text.
        return CollectionUtils2.joinList(", ", labels);
    }

    private Optional<View> findViewByTag(final String tag) {
        List<View> flattened = new ArrayList<>();
        // Searches all requirements in build order and returns the first view whose tag matches.
        CollectionUtils2.forEach(flattened::addAll, viewsByRequirement.values());
        return CollectionUtils2.firstOptional(CollectionUtils2.filterList(viewParam -> hasTag(tag, viewParam), flattened));
    }

    public void buildSections() {
        // Call once after construction, because each call adds every view to the container again.
        List<CybeDexInformationRequirementsModel> requirements = contactInformation.getInformationRequirements();
        CollectionUtils2.forEachInList(this::buildRequirement, requirements);
    }

    @Override
    public void onDependentCheckChanged(String valueOfSpinner, boolean isRefusalCheckbox, String requirementType) {
        // The first argument is the spinner's tag, and the second is true when the placeholder is
        // selected. The spinner is valid when its requirement is refused or a real option is
        // chosen.
        boolean valueOfDependentCheckbox = isTagChecked(requirementType);
        updateValidity(valueOfSpinner, valueOfDependentCheckbox || !isRefusalCheckbox);
    }

    @Override
    public void onTextEntered(EditTextControl view, String requirementType) {
        updateValidity(view.getTag().toString(), isTagChecked(requirementType) ? true : !view.getText().isEmpty());
    }

    @Override
    public void onCheckValueChanged(boolean newCheckedState, FieldsModel field, String requirementType) {
        // Unchecking clears the value to null rather than storing false. The key here is the
        // checkbox tag, which the factory sends in the requirementType slot.
        field.setValue(newCheckedState ? "true" : null);
        updateValidity(requirementType, newCheckedState);
    }

    @Override
    public void onValueSelected(String newSelection, String requirementType, FieldsModel field) {
        field.setValue(newSelection);
        // A list picker with nothing selected reports null and so becomes invalid.
        updateValidity(requirementType, newSelection != null);
    }

    @Override
    public void onRefusedChanged(boolean newRefusedState, CybeDexInformationRequirementsModel requirement) {
        requirement.setRefused(newRefusedState);
        // The model is updated before the views; the views then change their own validity through
        // setRequirementEnabled.
        setRequirementEnabled(newRefusedState, requirement.getRequirementType());
    }

    public void revalidateAll() {
        // Goes through requirements in build order; the lookup by key inside the loop returns the
        // entry's own list.
        for (Map.Entry<String, List<View>> entry : viewsByRequirement.entrySet()) {
            String type = entry.getKey();
            List<View> views = viewsByRequirement.get(type);
            if (views != null) {
                CollectionUtils2.forEachInList(view -> validateField(type, view), views);
            }
        }
    }
}
