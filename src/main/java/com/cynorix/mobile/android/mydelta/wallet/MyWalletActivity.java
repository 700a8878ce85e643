/*
 * Hosts the wallet fragment and loads the customer's profile for it. onCreate adds the fragment,
 * or finds it again by tag after recreation. It then registers itself as the fragment's profile
 * request executor and requests a forced refresh. Each successful response is parsed into the
 * inherited retrieveProfileResponse, passed to the fragment and rendered. Failures show an error
 * dialog. On back, result code 12345 is set when the last successful load was forced.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.mydelta.ProfileRequestListener;
import com.cynorix.mobile.android.profile.apiclient.ProfileRequest;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

public class MyWalletActivity extends MyWalletBaseActivity implements ProfileRequestListener {

    private MyWalletFragment myWalletFragment;
    /**
     * Tag under which the fragment is added and later found after the activity is recreated.
     */
    private static final String MY_WALLET_FRAGMENT = "myWalletFragment";

    private boolean isProfileUpdated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.cynorix.mobile.android.ResourceIds2.activityMyWallet);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            myWalletFragment = new MyWalletFragment();
            myWalletFragment.setArguments(getIntent().getExtras());

            fragmentManager.beginTransaction()
                    .add(AppResourceIds.myWalletFragmentContainer, myWalletFragment, MY_WALLET_FRAGMENT).commit();
        } else {
            myWalletFragment = (MyWalletFragment)fragmentManager.findFragmentByTag(MY_WALLET_FRAGMENT);
        }

        // Runs on both paths, so a restored fragment also gets this activity as its executor.
        myWalletFragment.setProfileRequestExecutor(this);

        // A forced refresh runs on every creation, including recreation.
        executeProfileRequest(true);
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onBackPressed() {
        if (isProfileUpdated) {
            setResult(12345);
        }

        super.onBackPressed();
    }

    @Override
    public void executeProfileRequest(final boolean forceRefresh) {
        executeRequest(new ProfileRequest(true, forceRefresh, sessionManager), new StringResponseCallback() {
            @Override
            public void onSuccess(String message) {
                // A later non-forced success clears the flag again, so only the latest successful
                // load decides onBackPressed's result.
                isProfileUpdated = forceRefresh;

                retrieveProfileResponse = (RetrieveProfileResponse)JSONResponseFactory.parseProfileResponse(message);
                myWalletFragment.setRetrieveProfileResponse(retrieveProfileResponse, forceRefresh);
                myWalletFragment.renderInfo();
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                showErrorDialog(errorResponse);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the fragment also receives it.
        myWalletFragment.onActivityResult(requestCode, resultCode, data);
    }
}
