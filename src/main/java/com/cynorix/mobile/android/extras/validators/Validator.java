/*
 * A serializable single-method check that accepts or rejects an Activity; the shared default
 * constant accepts every activity.
 */
package com.cynorix.mobile.android.extras.validators;

import android.app.Activity;

import java.io.Serializable;

@FunctionalInterface
public interface Validator extends Serializable {

    boolean validate(Activity activity);

    /**
     * Default validator that accepts any activity
     */
    Validator DefaultValidator = (activity) -> true;
}
