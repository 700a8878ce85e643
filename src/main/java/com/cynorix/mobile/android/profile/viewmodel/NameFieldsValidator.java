/*
 * Validates the first and last name held by a NameFieldsViewModel and reports each result back to
 * it twice: as a numeric validation code with a message id, and as a control state with the same
 * id. A blank name gives the required message and a name rejected by NameValidator gives the
 * invalid message, both with code 2 and ControlState.ERROR. A valid name gives code 1,
 * ControlState.NORMAL and the no-error id, and only that case returns true.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.library.compose.definitions.controls.ControlState;

public class NameFieldsValidator
{
    private NameFieldsViewModel view;
    private final com.cynorix.mobile.android.basemodule.commons.util.NameValidator nameValidator;

    public NameFieldsValidator(NameFieldsViewModel view, com.cynorix.mobile.android.basemodule.commons.util.NameValidator nameValidator)
    {
        this.view = view;
        this.nameValidator = nameValidator;
    }

    public boolean validateFirstName()
    {
        // Blank is checked first, so a null or whitespace-only name reports the required message
        // and never the invalid one.
        if (StringUtils2.isNullOrBlank(view.getFirstName()))
        {
            view.onFirstNameValidation(2, StringResources.firstNameRequired);
            view.setFirstNameState(ControlState.ERROR, StringResources.firstNameRequired);
        }
        else if (!nameValidator.isNameValid(view.getFirstName()))
        {
            view.onFirstNameValidation(2, StringResources.firstNameInvalid);
            view.setFirstNameState(ControlState.ERROR, StringResources.firstNameInvalid);
        }
        else
        {
            view.onFirstNameValidation(1, ColorResources.StringIds.noError);
            view.setFirstNameState(ControlState.NORMAL, ColorResources.StringIds.noError);
            return true;
        }

        return false;
    }

    public boolean validateLastName()
    {
        // Last names are checked with isNameValidMinTwo, a different validator method from the
        // isNameValid used for first names.
        if (StringUtils2.isNullOrBlank(view.getLastName()))
        {
            view.onLastNameValidation(2, StringResources.lastNameRequired);
            view.setLastNameState(ControlState.ERROR, StringResources.lastNameRequired);
        }
        else if (!nameValidator.isNameValidMinTwo(view.getLastName()))
        {
            view.onLastNameValidation(2, StringResources.lastNameInvalid);
            view.setLastNameState(ControlState.ERROR, StringResources.lastNameInvalid);
        }
        else
        {
            view.onLastNameValidation(1, ColorResources.StringIds.noError);
            view.setLastNameState(ControlState.NORMAL, ColorResources.StringIds.noError);
            return true;
        }

        return false;
    }
}
