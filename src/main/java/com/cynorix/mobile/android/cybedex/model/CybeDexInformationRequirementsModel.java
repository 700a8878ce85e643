package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/** One requirement section (of a type) with its fields, and whether the passenger may refuse it and did. */
public class CybeDexInformationRequirementsModel {
    @Expose
    private String requirementType;
    @Expose
    private List<FieldsModel> fieldsModelList = new ArrayList<>();
    @Expose
    private boolean refusalAllowed;
    @Expose
    private boolean refused;

    public String getRequirementType() {
        return requirementType;
    }

    public void setRequirementType(String requirementType) {
        this.requirementType = requirementType;
    }

    public List<FieldsModel> getFieldsModelList() {
        return fieldsModelList;
    }

    public void setFieldsModelList(List<FieldsModel> fieldsModelList) {
        this.fieldsModelList = fieldsModelList;
    }

    public boolean isRefusalAllowed() {
        return refusalAllowed;
    }

    public void setRefusalAllowed(boolean refusalAllowed) {
        this.refusalAllowed = refusalAllowed;
    }

    public boolean isRefused() {
        return refused;
    }

    public void setRefused(boolean refused) {
        this.refused = refused;
    }

    public boolean showRefused() {
        return refusalAllowed;
    }

    public boolean hasRefused() {
        return refused;
    }
}
