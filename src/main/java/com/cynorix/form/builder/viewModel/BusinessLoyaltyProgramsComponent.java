package com.cynorix.form.builder.viewModel;

import android.text.TextUtils;

import com.cynorix.form.builder.model.FormCollectionViewCellControl;

import java.util.Map;

import form.rules.GridSizeValidator;

/**
 * View model of a collection control (such as the business loyalty programs list): the numbers of selected
 * sections and rows must stay within the control's limits. A failing limit is shown inline, and as a popup when
 * the limit asks for one.
 */
public class BusinessLoyaltyProgramsComponent extends BaseViewModel {

    private final FormCollectionViewCellControl control;
    private final GridSizeValidator gridSizeValidator;

    public BusinessLoyaltyProgramsComponent(FormCollectionViewCellControl control, GridSizeValidator gridSizeValidator) {
        this.control = control;
        this.gridSizeValidator = gridSizeValidator;
    }

    @Override
    public boolean validate() {
        Map<String, String> counts = control.getValue();
        if (gridSizeValidator.validate(counts.get("selectedHeaderCount"), counts.get("selectedChildCount"))) {
            control.resetError();
            return true;
        }
        control.showValidationError(gridSizeValidator.getErrorType());
        String popupMessage = gridSizeValidator.getErrorMessage();
        if (!TextUtils.isEmpty(popupMessage)) {
            control.showErrorDialog(popupMessage);
        }
        return false;
    }
}
