/*
 * Describes a validation that spans several fields: the rule, the fields it reads, the fields that
 * show the error, and the message. It is read from JSON and can be carried in an Android Parcel.
 */
package com.cynorix.form.builder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Validation that pertains to multiple fields
 */

public class InterFieldValidation implements Parcelable {
    @Expose
    private ValidationRule rule;
    @Expose
    private List<String> fields;
    @Expose
    private List<String> errorOnFields;
    @Expose
    private String message;

    /**
     * Reads values in the same order writeToParcel writes them: fields, errorOnFields, message,
     * then the rule ordinal, where -1 stands for a null rule.
     */
    protected InterFieldValidation(Parcel in) {
        fields = in.createStringArrayList();
        errorOnFields = in.createStringArrayList();
        message = in.readString();
        int tmpRule = in.readInt();
        rule = tmpRule == -1 ? null : ValidationRule.values()[tmpRule];
    }

    public static final Creator<InterFieldValidation> CREATOR = new Creator<InterFieldValidation>() {
        @Override
        public InterFieldValidation createFromParcel(Parcel in) {
            return new InterFieldValidation(in);
        }

        @Override
        public InterFieldValidation[] newArray(int size) {
            return new InterFieldValidation[size];
        }
    };

    public List<String> getErrorOnFields() {
        return errorOnFields;
    }

    public List<String> getFields() {
        return fields;
    }

    public String getMessage() {
        return message;
    }

    public ValidationRule getRule() {
        return rule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(fields);
        dest.writeStringList(errorOnFields);
        dest.writeString(message);
        // Because the ordinal is stored, reordering ValidationRule constants changes which rule a
        // parceled value restores.
        dest.writeInt(rule == null ? -1 : rule.ordinal());
    }
}
