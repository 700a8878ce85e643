package com.cynorix.mobile.android.mydelta.skymiles.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mydelta.services.models.DaldaRaMembershipStatusInfo;
import com.cynorix.mobile.android.mydelta.services.models.MedallionQualificationTracker;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesStatusDescriptor;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.GenericErrorResponse;
import com.cynorix.mobile.services.bean.daldara.AccountActivities;
import com.cynorix.mobile.services.bean.daldara.AccountActivityResponse;
import com.cynorix.mobile.services.bean.daldara.ActivitySegments;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

import java.util.Arrays;
import java.util.List;

import app.daldara.DaldaRaRepository;
import app.errors.mapping.DaldaRaTracker;
import mydelta.skymiles.presenter.AccountActivityPresenter;

/**
 * The classic SkyMiles tab of My Delta, used when none of the tracker toggles is on: the member's
 * qualification status (the tier tracked towards, then one row per qualifier: balance and what
 * the next tier still needs) and the recent account activity, both loaded through
 * AccountActivityPresenter.
 */
public class DaldaRaFragment extends Hilt_DaldaRaFragment implements DaldaRaView {

    UserSessionManager sessionManager;

    ToggleManager environmentsManager;

    private View root;
    private AccountActivityPresenter presenter;
    private RetrieveProfileResponse retrieveProfileResponse;
    private ErrorResponse profileErrorResponse;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dalda_ra_fragment, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new AccountActivityPresenter(DaldaRaRepository.create(requireContext()), this);
        loadSkyMilesInfo();
    }

    @Override
    public void onDestroyView() {
        presenter.disposeAll();
        root = null;
        super.onDestroyView();
    }

    private void loadSkyMilesInfo() {
        if (!sessionManager.isUserSessionAvailable()) {
            return;
        }
        presenter.loadMembershipStatus(false);
        presenter.loadAccountActivity(sessionManager.getUserSession());
    }

    /** The profile My Delta fetched; the member's status is loaded again with it. */
    public void setRetrieveProfileResponse(RetrieveProfileResponse retrieveProfileResponse) {
        this.retrieveProfileResponse = retrieveProfileResponse;
        this.profileErrorResponse = null;
        if (root != null && presenter != null) {
            loadSkyMilesInfo();
        }
    }

    public void setProfileErrorResponse(ErrorResponse profileErrorResponse) {
        this.profileErrorResponse = profileErrorResponse;
    }

    private void showError(ErrorResponse errorResponse) {
        if (getActivity() != null) {
            DeltaAndroidUIUtils.showErrorResponseDialog(getActivity(), errorResponse);
        }
    }

    @Override
    public void handleStatusError(@NonNull NetworkError networkError) {
        showError(ErrorResponse.createErrorResponse(networkError, getResources()));
    }

    @Override
    public void handleAccountActivityError(@NonNull NetworkError networkError) {
        showError(ErrorResponse.createErrorResponse(networkError, getResources()));
    }

    @Override
    public void showDefaultErrorDialog() {
        showError(new GenericErrorResponse(new ResourceHelper(requireContext())));
    }

    @Override
    public void renderStatusInfo(@NonNull DaldaRaMembershipStatusInfo statusInfo) {
        if (root == null) {
            return;
        }
        DaldaRaTracker tracker = new DaldaRaTracker(new ResourceHelper(requireContext()), sessionManager);
        SkyMilesStatusDescriptor descriptor =
                new SkyMilesStatusDescriptor(statusInfo, tracker, statusInfo.isEnrolledForCoBrandCard());
        TextView tierDescription = root.findViewById(R.id.skymiles_tier_description);
        tierDescription.setText(descriptor.getTierDescription());
        tierDescription.setVisibility(View.VISIBLE);

        ContainerView qualifiers = root.findViewById(R.id.skymiles_qualifiers);
        int[] rowIds = {R.id.skymiles_miles_details, R.id.skymiles_segment_details,
                R.id.skymiles_dollars_details, R.id.skymiles_card_spend_details};
        List<MedallionQualificationTracker> qualifierTrackers = Arrays.asList(statusInfo.getMiles(),
                statusInfo.getSegments(), statusInfo.getDollars(), statusInfo.getCardSpend());
        for (int i = 0; i < rowIds.length; i++) {
            MedallionQualificationTracker qualifier = qualifierTrackers.get(i);
            if (qualifier != null) {
                // Each qualifier keeps its row: a new status updates it in place.
                qualifiers.addField(rowIds[i], tracker.getQualifierLabel(qualifier.getQualifierType()),
                        qualifier.getAvailableBalance() == null ? "" : String.valueOf(qualifier.getAvailableBalance()),
                        getString(R.string.skymiles_needed_for_next_tier, qualifier.getNeededForNextTier()),
                        null);
            }
        }
        qualifiers.setVisibility(View.VISIBLE);
    }

    /** One row per recent activity: its date, description and base miles. */
    @Override
    public void handleAccountActivitySuccess(@NonNull AccountActivityResponse accountActivityResponse) {
        if (root == null || accountActivityResponse.getGetAccountActivityResponse() == null
                || accountActivityResponse.getGetAccountActivityResponse().getAccountActivityInfoDO() == null) {
            return;
        }
        List<AccountActivities<ActivitySegments>> activities =
                accountActivityResponse.getGetAccountActivityResponse().getAccountActivityInfoDO().getAccountActivities();
        if (activities == null) {
            return;
        }
        ContainerView recentActivity = root.findViewById(R.id.skymiles_recent_activity);
        recentActivity.updateHeader(getString(R.string.accountActivityTitle));
        // The rows of an earlier load go; the header (the first child) stays.
        recentActivity.removeViews(1, recentActivity.getChildCount() - 1);
        for (AccountActivities<ActivitySegments> activity : activities) {
            recentActivity.addField(activity.getFormattedDate(), activity.getDesc(), activity.getTotalBaseMiles(), null);
        }
        recentActivity.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSkyMilesInfo() {
        if (root == null) {
            return;
        }
        root.findViewById(R.id.skymiles_tier_description).setVisibility(View.GONE);
        root.findViewById(R.id.skymiles_qualifiers).setVisibility(View.GONE);
    }
}
