/*
 * Gson model of one form page, with only @Expose fields bound from JSON. Besides its getters it
 * rewrites its title and first static-content line in place. The replace methods keep the
 * placeholder text in initTitle and initStaticContent, so a later call can restore that template
 * and put in fresh values rather than finding its placeholders already gone.
 */
package com.cynorix.form.builder.model;

import com.cynorix.mobile.android.core.domain.formwizard.response.AdditionalData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Form {
    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String subTitle;
    @Expose
    private String[] staticContent;
    @Expose
    private String footerNote;
    @Expose
    private List<FormControl> controls;
    @Expose
    private FormTracking tracking;
    @Expose
    private String fieldsIndicator;
    @Expose
    private List<InterFieldValidation> interFieldValidations;
    @Expose
    @SerializedName("navigate")
    private TransitionInfo transitionInfo;
    @Expose
    @SerializedName("additionalRequestData")
    private AdditionalData additionalData;
    @Expose
    private String nextFormId;
    @Expose
    private String[] initStaticContent;
    @Expose
    private String initTitle;

    public AdditionalData getAdditionalData() {
        return additionalData;
    }

    public List<FormControl> getControls() {
        // A missing controls list comes back as an empty immutable list, so callers can loop
        // without a null check.
        if (controls == null) {
            return Collections.emptyList();
        } else {
            return controls;
        }
    }

    public String getFieldsIndicator() {
        return fieldsIndicator;
    }

    public String getFooterNote() {
        return footerNote;
    }

    public String getId() {
        return id;
    }

    public List<InterFieldValidation> getInterFieldValidations() {
        return interFieldValidations;
    }

    public String[] getStaticContent() {
        return staticContent;
    }

    public String getSubTitle() { return subTitle; }

    public String getTitle() {
        return title;
    }

    public FormTracking getTracking() {
        return tracking;
    }

    public TransitionInfo getTransitionInfo() {
        return transitionInfo;
    }

    public void replaceStaticContent(String staticContentDateStringToReplace, String stringToReplace, String dateToShow, String showString){
        // Content Due {date} {text} holds both placeholders, so the first call saves it and then
        // substitutes; a second call finds neither, restores the saved template and substitutes
        // the new values. staticContent must have at least one line.
        if(staticContent[0].contains(staticContentDateStringToReplace) && staticContent[0].contains(stringToReplace)){
            if(initStaticContent == null){
                initStaticContent = new String[1];
            }
            initStaticContent[0] = staticContent[0];
        }else if(initStaticContent != null){
            restoreStaticContent();
        }
        // Runs in every case, on the restored template whenever one was saved.
        staticContent[0] = staticContent[0].replace(staticContentDateStringToReplace, dateToShow).replace(stringToReplace, showString);
    }

    public void replaceTitle(String stringToReplace, String showString){
        // A non-null title without the placeholder counts as already substituted and is reset to
        // initTitle; otherwise the current title, even null, is saved as the template.
        if(title != null && !title.contains(stringToReplace)){
            restoreTitle();
        }else {
            initTitle = title;
        }
        if(title != null){
            title = title.replace(stringToReplace, showString);
        }
    }

    public void restoreStaticContent(){
        // Needs a prior replaceStaticContent call that saved a template, since initStaticContent
        // is null until then.
        staticContent[0] = initStaticContent[0];
    }

    public void restoreTitle(){
        title = initTitle;
    }

    public void setTransitionInfo(TransitionInfo transitionInfo) {
        this.transitionInfo = transitionInfo;
    }
}
