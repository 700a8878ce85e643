package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/** A passenger's form: its requirement sections, whether the passenger may opt out, and whether they did. */
public class CybeDexInformationModel {
    @Expose
    private List<CybeDexInformationRequirementsModel> informationRequirements = new ArrayList<>();
    @Expose
    private boolean optOutAllowed;
    @Expose
    private boolean refused;

    public List<CybeDexInformationRequirementsModel> getInformationRequirements() {
        return informationRequirements;
    }

    public void setInformationRequirements(List<CybeDexInformationRequirementsModel> informationRequirements) {
        this.informationRequirements = informationRequirements;
    }

    public boolean isOptOutAllowed() {
        return optOutAllowed;
    }

    public void setOptOutAllowed(boolean optOutAllowed) {
        this.optOutAllowed = optOutAllowed;
    }

    public boolean isRefused() {
        return refused;
    }

    public void setRefused(boolean refused) {
        this.refused = refused;
    }

    /** Clears every field's value, so an opt-out submission carries none. */
    public void emptyRequirementFields() {
        for (CybeDexInformationRequirementsModel requirement : informationRequirements) {
            for (FieldsModel field : requirement.getFieldsModelList()) {
                field.setValue(null);
            }
        }
    }
}
