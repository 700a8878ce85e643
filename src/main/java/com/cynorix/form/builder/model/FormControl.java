/*
 * Defines the shared base for form controls. Its fields are filled from JSON through Gson's
 * @Expose, and each control implements abstract hooks to build its view, report its value and
 * submission data, supply a view model and clear errors. Optional hooks have no-op defaults. A
 * subclass's getView calls setViewAndControls to store the built view and the form's list of
 * controls. controlSelectionChanged then uses that list to show or hide each control that names an
 * originator, based on that originator's current dropdown or checkbox value.
 */
package com.cynorix.form.builder.model;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.google.gson.annotations.Expose;

import formcache.FormCacheData;

import java.util.List;
import java.util.Map;

/**
 * Represents a control in a form.
 */
public abstract class FormControl {

    @Expose
    protected String subLabel;
    @Expose
    protected String label;
    @Expose
    protected List<LinkUrl> linkUrls;
    @Expose
    protected String id;
    @Expose
    protected String alias;
    @Expose
    protected String type;
    @Expose
    protected String requestParam;
    @Expose
    protected Info info;
    @Expose
    protected String defaultValue;
    /**
     * Names the control whose value decides this control's visibility; only
     * controlSelectionChanged reads it.
     */
    @Expose
    private OriginatorControl originatorControl;

    /**
     * Set by setViewAndControls; controlSelectionChanged changes other controls' visibility
     * through this field.
     */
    protected View view;

    /**
     * The form's controls as passed to getView; null until setViewAndControls runs.
     */
    private List<FormControl> controls;

    public String getAlias() {
        return alias;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getId() {
        return id;
    }

    public Info getInfo() {
        return info;
    }

    public String getLabel() {
        return label;
    }

    public List<LinkUrl> getLinkUrls() {
        return linkUrls;
    }

    private OriginatorControl getOriginatorControl() {
        return originatorControl;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public String getType() {
        return type;
    }

    /** The control's view once getView(context, ...) has built it; null before. */
    public View getView() {
        return view;
    }

    public abstract Map<String, String> getControlDataForSubmission();

    public abstract Map<String, String> getValue();

    public abstract View getView(Context context, FormControlMetaData formData, FormCacheData dynamicData, List<FormControl> modelFormControls);

    public abstract BaseViewModel getViewModel(Context activityContext);

    protected void setViewAndControls(View view, List<FormControl> controls) {
        this.view = view;
        this.controls = controls;
    }

    /**
     * Returns the first control whose id equals the originator's control id ignoring case, or
     * null; a control with a null id never matches.
     */
    private FormControl getTriggeringControl(OriginatorControl originatorControl) {
        FormControl triggerControl = null;
        for (FormControl control : controls) {
            if (originatorControl.getControlId().equalsIgnoreCase(control.getId())) {
                triggerControl = control;
                break;
            }
        }
        return triggerControl;
    }

    /**
     * Shows the dependent control when the checkbox's CHECKBOX_CONTROL_VALUE entry equals the
     * originator value ignoring case, and hides it with GONE otherwise. Without that entry,
     * visibility is left unchanged.
     */
    private void showHideTriggeredByCheckbox(FormControl control, FormControl triggeringControl, OriginatorControl originatorControl) {
        CheckboxControl triggeringCheckboxControl = (CheckboxControl) triggeringControl;
        Map<String, String> csvMap = triggeringCheckboxControl.getValue();

        for (Map.Entry<String, String> entry : csvMap.entrySet()) {
            if ("CHECKBOX_CONTROL_VALUE".equalsIgnoreCase(entry.getKey())) {
                if (entry.getValue().equalsIgnoreCase(originatorControl.getValue())) {
                    control.view.setVisibility(View.VISIBLE);
                } else {
                    control.view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Applies the same rule as the checkbox case, but reads the entry keyed by the dropdown's own
     * id.
     */
    private void showHideTriggeredByDropdown(FormControl control, FormControl triggeringControl, OriginatorControl originatorControl) {
        DropDownControl triggeringDropDownControl = (DropDownControl) triggeringControl;
        Map<String, String> csvMap = triggeringDropDownControl.getValue();
        for (Map.Entry<String, String> entry : csvMap.entrySet()) {
            if (triggeringControl.getId().equalsIgnoreCase(entry.getKey())) {
                if (entry.getValue().equalsIgnoreCase(originatorControl.getValue())) {
                    control.view.setVisibility(View.VISIBLE);
                } else {
                    control.view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Dispatches on the trigger's type, matched ignoring case against ControlType names; a trigger
     * of another type, or one not found, leaves visibility alone. A null list is treated as empty.
     */
    protected void controlSelectionChanged() {
        for (FormControl control : CollectionUtils2.nullToEmpty(controls)) {
            OriginatorControl originatorControl = control.getOriginatorControl();
            if(originatorControl != null) {
                FormControl triggeringControl = getTriggeringControl(originatorControl);
                if (triggeringControl != null) {
                    if (originatorControl.getControlId().equalsIgnoreCase(triggeringControl.getId())) {
                        if(triggeringControl.getType().equalsIgnoreCase(ControlType.DROPDOWN.toString())) {
                            showHideTriggeredByDropdown(control, triggeringControl, originatorControl);
                        } else if(triggeringControl.getType().equalsIgnoreCase(ControlType.CHECKBOX.toString())) {
                            showHideTriggeredByCheckbox(control, triggeringControl, originatorControl);
                        }
                    }
            }
            }
        }
    }

    protected void showInfo(Context context) {
        // An empty title is passed as null, so the dialog shows only the body; both parts are
        // rendered as HTML, and info must be set.
        Spanned html = TextUtils.isEmpty(info.getTitle()) ? null : Html.fromHtml(info.getTitle());
        DialogHelper.showMessageDialog(context, Html.fromHtml(info.getBody()), html, StringResources.infoButton, null);
    }

    /**
     * Prefers formData's control value when this control has an id, and otherwise looks up the
     * dynamic values by requestParam. Returns null when formData is null, or when there is no id
     * and no dynamic values.
     */
    public String handleDynamicFieldPopulation(FormControlMetaData formData){
        String fieldValue = null;
        if (formData != null) {
            if (getId() != null) {
                fieldValue = formData.getControlValue();
            } else if (formData.getDynamicValues() != null && !formData.getDynamicValues().isEmpty()) {
                fieldValue = formData.getDynamicValues().get(this.getRequestParam());
            }
        }
        return fieldValue;
    }

    /**
     * The optional hooks below do nothing by default; onSaveCacheData returns null, so nothing is
     * cached.
     */
    public void showError (Map<String,String> errors) {}

    public void autoFill (String value) {}

    public abstract void resetError ();

    public FormCacheData onSaveCacheData() {

        return null;
    }

    public void onBackPressed(){}

    /**
     * Enum for the control types used by the Forms Widget
     */
    public enum ControlType {
        EDITTEXT ("editText"),
        PASSWORD ("password"),
        DATE ("date"),
        DROPDOWN ("dropdown"),
        CHECKBOX ("checkbox"),
        LINK ("link"),
        COLLECTION ("collection"),
        TEXTVIEW ("textView"),
        CUSTOMDATAINPUT("customDataInput");

        String controlTypeName;

        private ControlType (String controlTypeName) {
            this.controlTypeName = controlTypeName;
        }

        /**
         * Returns the JSON type name that getType is compared against, ignoring case.
         */
        @Override
        public String toString() {
            return controlTypeName;
        }
    }

    public void showError (String message) {}
}
