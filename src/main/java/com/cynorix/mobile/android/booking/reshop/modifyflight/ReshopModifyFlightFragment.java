/*
 * The reshop screen for changing a flight. It is built from a ReshopModel passed in the fragment
 * arguments. onCreateView reads the model and binds the main view model, the disclaimer, the extra
 * details and a bullet list, with this fragment as the listener for link taps. When the handler
 * reports a start-change tap, startFlightChangeClick either shows a book-new-ticket dialog that
 * leads to navigateToBooking, or asks the reshop listener to load the change-flight screen. That
 * method relies on reshopModel and bookFlightDialogViewModel, which are set only in onCreateView.
 * Disclaimer and bullet links are both resolved against the web base url and opened with
 * ACTION_VIEW.
 */
package com.cynorix.mobile.android.booking.reshop.modifyflight;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.booking.reshop.ReshopFragment;
import com.cynorix.mobile.android.booking.reshop.dialog.ReshopBookFlightDialogViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerListener;
import com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.databinding.FragmentModifyFlightBinding;
import app.navigation2.HomeActivityLauncher;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.List;

public class ReshopModifyFlightFragment extends ReshopFragment implements ReshopDisclaimerListener, ModifyFlightListener {

    public static final String TAG = "ReshopModifyFlightFragment";
    private static final String PARAM_MODIFY_RESHOP_MODEL = "ReshopModifyFlightFragment.MODIFY_RESHOP_MODEL";

    private ReshopModel reshopModel;
    private ReshopBookFlightDialogViewModel bookFlightDialogViewModel;

    /**
     * The model goes into the arguments bundle rather than a field, so it is still there when the
     * system re-creates the fragment; onCreateView reads it back from there.
     */
    public static ReshopModifyFlightFragment newInstance(ReshopModel reshopModel) {
        ReshopModifyFlightFragment fragment = new ReshopModifyFlightFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_MODIFY_RESHOP_MODEL, reshopModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is non-null only when the fragment was created through newInstance.
        reshopModel = getArguments().getParcelable(PARAM_MODIFY_RESHOP_MODEL);

        ReshopModifyFlightViewModel modifyFlightViewModel =
                new ReshopModifyFlightViewModel(reshopModel, getResources(),
                        ServicesConstants.getInstance(), reshopOmniture);
        // This is kept in a field because startFlightChangeClick later needs its title, message
        // and button label for the dialog.
        bookFlightDialogViewModel = new ReshopBookFlightDialogViewModel(reshopModel
                .getContent().getBookFlightModel());

        FragmentModifyFlightBinding modifyFlightBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_modify_flight,
                container, false);
        modifyFlightBinding.setModifyFlightViewModel(modifyFlightViewModel);
        modifyFlightBinding.setModifyFlightHandler(new ReshopModifyFlightHandler(this));
        modifyFlightBinding.setModifyFlightDisclaimerViewModel(getDisclaimerViewModel(getResources(), this));
        // Without LinkMovementMethod, the spans in the disclaimer text would show but not respond
        // to taps.
        modifyFlightBinding.modifyFlightDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        // This fragment is passed as the ModifyFlightListener, so links in the extra details also
        // come back to it.
        modifyFlightBinding.setModifyFlightExtraDetailsViewModel(modifyFlightViewModel.getScreenDetailsViewModel(getResources(), this));
        // Same reason as the disclaimer: the spans in the details text need this to respond to
        // taps.
        modifyFlightBinding.modifyFlightDetails.setMovementMethod(LinkMovementMethod.getInstance());

        // Set RecyclerView for the Bullet List
        RecyclerView rvExtraDetails = modifyFlightBinding.moreDetailsBullets;
        rvExtraDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ClickableBulletViewModel> viewModelList = modifyFlightViewModel.getBulletViewModelList(getResources(),
                this);
        // No row click callback is passed; taps reach the fragment only through link spans calling
        // invokeBulletLink.
        BulletRecyclerViewAdapter adapter = new BulletRecyclerViewAdapter(null, viewModelList);
        rvExtraDetails.setAdapter(adapter);

        // This runs on every view creation, so the screen is tracked again each time its view is
        // rebuilt.
        reshopOmniture.trackChangeFlight(reshopModel.getContent().getModifyFlight().getAdditionalData());
        return modifyFlightBinding.getRoot();
    }

    @Override
    public void startFlightChangeClick() {
        reshopOmniture.trackStartFlightChange();

        // The eligibility flag decides the path. When it is true, the dialog's button leads to
        // booking a new ticket; otherwise the change-flight fragment is loaded by its name.
        boolean showBookFlightDialog =
                reshopModel.getEligibility().getReshopIndicatorModel().isBookNewTicket();
        if (showBookFlightDialog) {
            DialogUtils.showCustomAlertDialog(getActivity(), bookFlightDialogViewModel.getMessageText(),
                    bookFlightDialogViewModel.getTitle(), bookFlightDialogViewModel.getButtonLabel(), false,
                    (o) -> navigateToBooking());
        } else {
            getReshopFragmentListener().loadFragment("ReshopChangeFlightFragment");
        }
    }

    @Override
    public void invokeDisclaimerLink(String url) {
        try {
            // The url from the link is resolved against the configured web url, so links given as
            // paths open on the web server.
            url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), url);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            CrashTracker.trackStackTrace(TAG, e);
        }
    }

    @Override
    public void invokeBulletLink(String url) {
        try {
            // Bullet links take the same path as disclaimer links: resolve against the web url,
            // open with ACTION_VIEW, record a failed launch.
            url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), url);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            CrashTracker.trackStackTrace(TAG, e);
        }
    }

    private ReshopDisclaimerViewModel getDisclaimerViewModel(Resources resources, ReshopDisclaimerListener
            clickListener) {
        return new ReshopDisclaimerViewModel(reshopModel.getContent().getModifyFlight().getDisclaimer(),
                resources, clickListener);
    }

    private void navigateToBooking() {
        // Update analytics for Book a flight link
        reshopOmniture.trackBookNewFlight();
        // CLEAR_TOP with SINGLE_TOP removes any activities above an existing home activity and
        // hands it this intent, rather than starting a new copy.
        Intent goIntent = new Intent(getActivity(), HomeActivityLauncher.getHomeActivityClass());
        goIntent.setAction("com.cynorix.mobile.android.navigate_to_item");
        goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The home activity reads this action and extra to decide which item to open.
        goIntent.putExtra("com.cynorix.mobile.android.navigateToItem", 2);
        getActivity().startActivity(goIntent);
    }
}
