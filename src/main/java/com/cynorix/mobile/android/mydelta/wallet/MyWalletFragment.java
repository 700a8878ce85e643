package com.cynorix.mobile.android.mydelta.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.viewmodel.AppStateViewModelKt;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mydelta.ProfileRequestListener;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.views.WalletReceiptsPresenter;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The wallet tab of My Delta, also hosted alone by MyWalletActivity: the member's SkyMiles card
 * from the profile the host fetches, and the latest receipts, which WalletReceiptsPresenter loads
 * and renders into receipts_container. Loading receipts ends in renderInfo, as does a failed
 * profile request.
 */
public class MyWalletFragment extends Hilt_MyWalletFragment {

    UserSessionManager sessionManager;

    private ProfileRequestListener profileRequestExecutor;
    private RetrieveProfileResponse retrieveProfileResponse;
    private ErrorResponse profileErrorResponse;
    private WalletReceiptsPresenter receiptsPresenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_wallet_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Alone in MyWalletActivity a receipt opens in its own activity; in the My Delta tab it is
        // a destination of the app's navigation.
        boolean standalone = getActivity() instanceof MyWalletActivity;
        receiptsPresenter = new WalletReceiptsPresenter(this, togglesManager, disposables, standalone,
                sessionManager);
        renderInfo();
        if (sessionManager.isUserSessionAvailable()) {
            receiptsPresenter.showLoading();
            receiptsPresenter.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        receiptsPresenter = null;
        super.onDestroyView();
    }

    public void setProfileRequestExecutor(ProfileRequestListener profileRequestExecutor) {
        this.profileRequestExecutor = profileRequestExecutor;
    }

    /**
     * A refreshed profile also reloads the receipts, bypassing their cache; that load ends in
     * renderInfo.
     */
    public void setRetrieveProfileResponse(RetrieveProfileResponse retrieveProfileResponse, boolean isRefreshRequest) {
        this.retrieveProfileResponse = retrieveProfileResponse;
        this.profileErrorResponse = null;
        if (isRefreshRequest && receiptsPresenter != null) {
            receiptsPresenter.setRefreshing(true);
        }
    }

    /** The profile request failed: renderInfo shows its message in place of the card. */
    public void setProfileErrorResponse(ErrorResponse profileErrorResponse) {
        this.profileErrorResponse = profileErrorResponse;
        this.retrieveProfileResponse = null;
    }

    /**
     * Shows the SkyMiles card of the last profile (or the profile error) and the receipts as
     * loaded so far. Before the view exists it does nothing; onViewCreated renders then.
     */
    public void renderInfo() {
        View view = getView();
        if (view == null || receiptsPresenter == null) {
            return;
        }
        MyWalletCardView cardView = view.findViewById(R.id.wallet_skymiles_card);
        TextView errorView = view.findViewById(R.id.wallet_profile_error);
        Customer customer = retrieveProfileResponse == null ? null : retrieveProfileResponse.getCustomer();
        if (customer != null && customer.getLoyaltyAccount() != null) {
            cardView.setCard(new CardViewModel(CardViewModel.CardType.SKYMILES_CARD, customer,
                    customer.getLoyaltyAccount()));
            cardView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else if (profileErrorResponse != null) {
            cardView.setVisibility(View.GONE);
            errorView.setText(profileErrorResponse.getErrorMessage());
            errorView.setVisibility(View.VISIBLE);
        }
        receiptsPresenter.showEmpty();
    }

    /** Opens the receipt at the link as the route's destination, which reads the link from URL. */
    public void navigateToReceiptsDetails(Link link, String route) {
        if (route == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("com.cynorix.mobile.android.receipts.URL", link.getHref());
        AppStateViewModelKt.navigate(appStateViewModel.navController, route, bundle, null);
    }

    public void navigateToReceiptsList() {
        AppStateViewModelKt.navigate(appStateViewModel.navController,
                AppDestination.ReceiptsListDestination.INSTANCE.route(), null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen opened from the wallet changed the profile: fetch it again.
        if (resultCode == 12345 && profileRequestExecutor != null) {
            profileRequestExecutor.executeProfileRequest(true);
        }
    }
}
