/*
 * onAttach finds the host, checking the parent fragment before the activity, and throws if neither
 * implements PassportInfoCallback. onCreateView inflates the auto_checkin layout and binds a new
 * router together with a travel-document model built from the first selected passenger in the
 * arguments. Continue and cancel pass the "passportInfoExtraArg" parcelable back to the host
 * unchanged, while edit passes nothing. dismiss first asks the traveller in a dialog whose buttons
 * call into the router.
 */
package com.cynorix.mobile.android.checkin.legacy.valdator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorTravelDocumentViewModel;
import com.cynorix.mobile.android.mirivik.models.InternationalCheckinRequestParams;
import com.cynorix.mobile.android.mirivik.models.international.ValdaTorSelectedPassenger;

import app.databinding.ValdaTorBinding;

import checkin.flow.ValdaTorRouter;

import screens.AutoCheckinScreen;

import baseresources.StringIds;

/**
 * Passport screen of auto check-in. It acts as the view for ValdaTorRouter and hands every
 * navigation step to a host that implements PassportInfoCallback.
 */
public class PassportInfoFragment extends Fragment implements AutoCheckinScreen {

    /**
     * Set in onAttach before super.onAttach runs, so it is non-null in every later lifecycle
     * callback.
     */
    private PassportInfoCallback passportInfoCallback;
    /**
     * Created anew in each onCreateView. The dismiss dialog's buttons call into it, so dismiss
     * must only run after the view exists.
     */
    private ValdaTorRouter presenter;

    /**
     * When both the parent fragment and the activity implement the callback, the parent fragment
     * wins.
     */
    private Optional<PassportInfoCallback> findPassportInfoCallback() {
        if (getParentFragment() instanceof PassportInfoCallback) {
            return Optional.of((PassportInfoCallback) getParentFragment());
        } else if (getActivity() instanceof PassportInfoCallback) {
            return Optional.of((PassportInfoCallback) getActivity());
        }
        return Optional.absent();
    }

    @Override
    public void onAttach(Context context) {
        Optional<PassportInfoCallback> callbackOptional = findPassportInfoCallback();
        if (!callbackOptional.isPresent()) {
            // The error names the parent fragment if there is one, otherwise the activity.
            String callingClassName = getParentFragment() != null ? getParentFragment().getClass().getSimpleName()
                    : getActivity().getClass().getSimpleName();
            throw new IllegalStateException(String.format("Couldn't find an impl of %s in host %s", PassportInfoCallback.class.getSimpleName(), callingClassName));
        }
        passportInfoCallback = callbackOptional.get();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ValdaTorBinding valdaTorScreenBinding = DataBindingUtil.inflate(inflater, ResourceIds2.auto_checkin, container, false);
        presenter = new ValdaTorRouter(this);
        valdaTorScreenBinding.setPassengerViewModel(presenter);

        // The arguments must hold an InternationalCheckinRequestParams under this key with at
        // least one selected passenger. Only the first passenger's travel document feeds the form.
        InternationalCheckinRequestParams passportInfoParams = getArguments().getParcelable("passportInfoExtraArg");
        ValdaTorTravelDocumentViewModel valdaTorViewModel = new ValdaTorTravelDocumentViewModel(
                ((ValdaTorSelectedPassenger) CollectionUtils.first(passportInfoParams.getSelectedPassengerList()).get()).getTravelDocument());
        valdaTorScreenBinding.setValdaTorViewModel(valdaTorViewModel);
        return valdaTorScreenBinding.getRoot();
    }

    @Override
    public void cancelValdaTor() {
        // Hands the fragment's own arguments back to the host as they are.
        InternationalCheckinRequestParams passportInfoParams = getArguments().getParcelable("passportInfoExtraArg");
        passportInfoCallback.onCancelPassportInfo(passportInfoParams);
    }

    @Override
    public void dismiss() {
        // The dialog is made non-cancelable, so the two buttons are the way out: positive cancels
        // check-in through the presenter, and negative calls doNothing.
        new TitleCaseAlertDialog.Builder(getActivity())
                .setTitle(ResourceIds3.auto_checkin_dismiss_title)
                .setMessage(getActivity().getString(ResourceIds3.auto_checkin_dismiss_message))
                .setCancelable(false)
                .setPositiveButton(StringIds.positive_button, (dialog, id) -> presenter.cancelCheckin())
                .setNegativeButton(ResourceIds3.auto_checkin_dismiss_negative, (dialog, id) -> presenter.doNothing())
                .show();
    }

    @Override
    public void navigateToEditPassport() {
        passportInfoCallback.onEditPassport();
    }

    @Override
    public void navigateToHazmat() {
        // Continuing passes the same arguments on to the host, which decides the next screen.
        InternationalCheckinRequestParams passportInfoParams = getArguments().getParcelable("passportInfoExtraArg");
        passportInfoCallback.onContinue(passportInfoParams);
    }

    /**
     * Contract the host must implement. onContinue and onCancelPassportInfo receive the fragment's
     * arguments, and onEditPassport receives nothing.
     */
    public interface PassportInfoCallback {

        void onContinue(InternationalCheckinRequestParams params);

        void onEditPassport();

        void onCancelPassportInfo(InternationalCheckinRequestParams selectInfoRequestParams);

    }


}
