/*
 * Shows the contact-us screen, built on a data-bound layout, and routes taps on the Twitter handle
 * through a GDPR consent check before opening Twitter. onAttach sets the top bar title and back
 * action, onCreateView inflates the binding and creates the analytics facade, and onViewCreated
 * records the page view and attaches the handle's click listener. Phone-number taps and the
 * more-options link reach this fragment through the ContactOptionsCallbacks methods, and the event
 * bridge given to the binding is constructed with this fragment.
 */
package com.cynorix.mobile.android.contactus.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import app.analytics.AnalyticsFacade;
import app.databinding.ContactUsFragmentBinding;
import app.ui.labels.ItemLabels;

import contact.ContactOptionsCallbacks;

import consent.GdprConsentRequest;

import kotlin.Unit;

import contactus.ContactUsFragmentBridge;

public class ContactUsFragment extends BaseFragment implements ContactOptionsCallbacks {
    /**
     * Assigned in onCreateView, so trackPhoneNumberClicked must not run before the view has been
     * created.
     */
    private AnalyticsFacade omniture;

    @Nullable
    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    /**
     * If the package named by twitter_package_name is installed, the view intent for the Twitter
     * URL gets FLAG_ACTIVITY_NEW_TASK; otherwise the same URL is started with a plain view intent.
     * Nothing happens while the fragment has no activity.
     */
    private void navigateToTwitter() {
        if (getActivity() != null && DeltaAndroidUIUtils.isAppInstalled(getActivity(), getString(AppResourceIds.twitter_package_name))) {
            final Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(AppResourceIds.twitter_url)));
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(appIntent);
        } else if (getActivity() != null) {
            Uri webpage = Uri.parse(getString(AppResourceIds.twitter_url));
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, webpage));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The back action pops the shared nav controller's back stack; the lambda returns
        // Unit.INSTANCE because the callback is a Kotlin function type.
        updateTopAppBarState(AppResourceIds.contact_us_title, () -> {
            appStateViewModel.navController.popBackStack();
            return Unit.INSTANCE;
        });
    }

    /**
     * Display the GDPR popup to route the user to Twitter
     */
    private void displayGDPRPopup() {
        VoidCallback twitterCallback = () -> navigateToTwitter();
        // Consent is judged against the same Twitter URL that navigateToTwitter later opens.
        GdprConsentRequest request = new GdprConsentRequest.Builder()
                .setContext(getContext())
                .setUrl(getString(AppResourceIds.twitter_url))
                .build();
        // When consent is required, navigation runs only through twitterCallback from the popup,
        // and with no context no popup is shown at all; otherwise navigation happens at once.
        if (request.isConsentRequired()) {
            if (getContext() != null) {
                DeltaAndroidUIUtils.showGdprPopup(getContext(), twitterCallback, null);
            }
        } else {
            navigateToTwitter();
        }
    }

    @Override
    public void navigateToMoreContactOptions() {
        // Opens the embedded web activity with load type 20 and the contact-us help page as the
        // value, both under DeltaEmbeddedWeb's extra keys.
        final Intent moreOptionsIntent = new Intent(getActivity(), DeltaEmbeddedWeb.class);
        moreOptionsIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
        moreOptionsIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, "https://help.partner.example/us/en/contact-us.html");
        startActivity(moreOptionsIntent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        ContactUsFragmentBinding binding = DataBindingUtil.inflate(inflater,
                LayoutIds.contact_us_fragment, container, false);
        omniture = new AnalyticsFacade(getContext());
        binding.setViewModel(new ItemLabels());
        // The bridge receives this fragment, so its events land on the ContactOptionsCallbacks
        // overrides here.
        binding.setEventHandler(new ContactUsFragmentBridge(this));
        return binding.getRoot();
    }

    private void setTwitterHandle(View view) {
        TextView tvTwitter = view.findViewById(ViewIds.twitter_handle);
        // Every tap goes through the consent check instead of opening Twitter directly.
        tvTwitter.setOnClickListener(v -> displayGDPRPopup());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A separate facade on the application context records the page view; skipped when the
        // fragment has no activity.
        if (getActivity() != null) new AnalyticsFacade(getActivity().getApplication()).trackContactUsPage();
        setTwitterHandle(view);
    }

    @Override
    public void trackPhoneNumberClicked(String callingNumber) {
        // Passes the tapped number unchanged to the facade created in onCreateView.
        omniture.trackContactUsPhoneClick(callingNumber);
    }
}
