/*
 * Drives the passport edit screen: it fills a PassportInfoViewModel from scanned passports, saves
 * or deletes the passport through a RequestExecutor, and chooses how to navigate back. The view
 * model comes from ProfileViewModelProvider.fetchViewModel through method-reference callbacks.
 * Save reads the stored viewModel field, while delete reads the view model passed to its callback.
 * Both requests call loader.focusField before sending and clearFieldState when a response arrives,
 * and errors are shown through updateField. editableViewShown starts false and is set true only
 * when DeletePassportCallback succeeds, which makes navigateBack return with a result.
 */
package com.cynorix.mobile.android.profile.presenter;

import com.cynorix.apiclient.GsonModelCallback;
import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable;
import com.cynorix.mobile.android.basemodule.uikit.view.OfflineBannerHost;
import com.cynorix.mobile.android.profile.ProfileViewModelProvider;
import com.cynorix.mobile.android.profile.internationalPassport.apiclient.DeletePassportRequest;
import com.cynorix.mobile.android.profile.internationalPassport.apiclient.SavePassportRequest;
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;
import com.cynorix.mobile.android.profile.viewmodel.PassportViewModel;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.passengerinfo.PassengerInfoResponseContainer;
import com.cynorix.mobile.services.bean.passengerinfo.RetrievePassportResponseContainer;
import com.google.gson.reflect.TypeToken;

import mapper.PassportResponseMapper;

public class PassportEditPresenter
{
    private ProfileViewModelProvider viewModelProvider;
    private RequestExecutor apiClient;
    /**
     * Maps the view model, together with the editable flag, into the save request body.
     */
    private PassportResponseMapper requestFactory;
    private PassportInfoViewModel viewModel;
    private PassportViewModel loader;
    private OfflineBannerHost navigator;
    private EditableViewSwitcher editableView;
    /**
     * Changed only through the static setter after a successful delete; it decides which back
     * navigation runs.
     */
    private boolean editableViewShown = false;

    public PassportEditPresenter(OfflineBannerHost navigator, EditableViewSwitcher editableView,
                                 ProfileViewModelProvider viewModelProvider, RequestExecutor apiClient,
                                 PassportResponseMapper requestFactory, PassportViewModel loader)
    {
        this.navigator = navigator;
        this.editableView = editableView;
        this.viewModelProvider = viewModelProvider;
        this.apiClient = apiClient;
        this.requestFactory = requestFactory;
        this.loader = loader;
    }

    /**
     * Fetches the view model only when none is stored yet; the stored one is then filled straight
     * from the scan.
     */
    public void updateScannable(PassportScannable scannable)
    {
        if(viewModel == null)
            loadViewModel();

        viewModel.storeFromScannable(scannable);
    }

    public boolean isEditableViewShown()
    {
        return editableViewShown;
    }

    /**
     * After a delete has switched to the editable view, back navigation carries a result;
     * otherwise it is a plain back.
     */
    public void navigateBack()
    {
        if(editableViewShown)
            navigator.navigateBackWithResult();
        else
            navigator.navigateBack();
    }

    private void loadViewModel()
    {
        viewModelProvider.fetchViewModel(this::setViewModel);
    }

    private void setViewModel(PassportInfoViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    /**
     * Fetches the view model again instead of using the stored field, then deletes the passport
     * number that view model holds.
     */
    public void deletePassport()
    {
        viewModelProvider.fetchViewModel(this::executeDelete);
    }

    private void executeDelete(PassportInfoViewModel viewModel)
    {
        String passportNumber = viewModel.getPassportNumber();
        // Marks the loader's field before the request; DeletePassportCallback clears that state on
        // either outcome.
        loader.focusField();
        apiClient.executeRequest(new DeletePassportRequest(passportNumber), new DeletePassportCallback(this));
    }

    /**
     * Re-fetches the view model into the field on every call before reading it, unlike
     * updateScannable. On success the loader is cleared and the navigator goes back with a result.
     * On failure the loader shows the error message and title.
     */
    public void savePassport(Boolean isEditable)
    {
        loadViewModel();

        if (!viewModel.hasValidationErrors())
            return;

        loader.focusField();
        apiClient.executeRequest(new SavePassportRequest(requestFactory.mapToRequest(viewModel, isEditable)),
                new GsonModelCallback<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>(new TypeToken<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>(){})
                 {
                     @Override
                     public void onSuccess(PassengerInfoResponseContainer<RetrievePassportResponseContainer> passportContainer)
                     {
                        loader.clearFieldState();
                        navigator.navigateBackWithResult();
                     }

                     @Override
                     public void onFailure(ErrorResponse errorResponse)
                     {
                         loader.clearFieldState();
                         loader.updateField(errorResponse.getErrorMessage(), errorResponse.getErrorTitle());
                     }
                 });
    }

    /**
     * Later loadViewModel, deletePassport and savePassport calls use the provider given here.
     */
    public void setDataLoader(ProfileViewModelProvider viewModelProvider)
    {
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * These static accessors let DeletePassportCallback read and change the presenter's private
     * state.
     */
    static EditableViewSwitcher getEditableView(PassportEditPresenter presenter)
    {
        return presenter.editableView;
    }

    static OfflineBannerHost getNavigator(PassportEditPresenter presenter)
    {
        return presenter.navigator;
    }

    static void setEditableViewShown(PassportEditPresenter presenter, boolean editableViewShown)
    {
        presenter.editableViewShown = editableViewShown;
    }

    static PassportViewModel getLoader(PassportEditPresenter presenter)
    {
        return presenter.loader;
    }
}
