/*
 * Handles the result of a passport delete request for a PassportEditPresenter, reaching its
 * private state through the presenter's static accessors. On failure the loader shows the error
 * message and title. On success the presenter is marked as showing the editable view and switches
 * to it.
 */
package com.cynorix.mobile.android.profile.presenter;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.services.bean.ErrorResponse;

class DeletePassportCallback extends StringResponseCallback
{
    final PassportEditPresenter presenter;

    DeletePassportCallback(PassportEditPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(ErrorResponse errorResponse)
    {
        // The loader's field state is cleared first, so the error text replaces any earlier state
        // instead of adding to it.
        PassportEditPresenter.getLoader(presenter).clearFieldState();
        PassportEditPresenter.getLoader(presenter).updateField(errorResponse.getErrorMessage(), errorResponse.getErrorTitle());
    }

    @Override
    public void onSuccess(String response)
    {
        PassportEditPresenter.setEditableViewShown(presenter, true);
        PassportEditPresenter.getLoader(presenter).clearFieldState();
        PassportEditPresenter.getEditableView(presenter).switchToEditableView();
    }
}
