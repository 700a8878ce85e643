/*
 * Hosts the boarding status screen. It adds a BoardingStatusFragment under a fixed tag only when
 * no fragment with that tag survived recreation, and hands that fragment the intent's
 * "boardingStatusBundle" as its arguments. It then registers fragment lifecycle callbacks that
 * forward destroy and pause events to that one fragment instance.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.mirivik.IdResources;
import com.cynorix.mobile.android.mirivik.LayoutResources;

public class BoardingStatusActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.layoutActivityBoardingStatus);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up by tag first keeps a second copy from being added after a configuration
        // change; a restored fragment keeps the arguments it already had.
        Fragment restoredFragment = fragmentManager.findFragmentByTag("boardingStatusFragment");
        BoardingStatusFragment boardingStatusFragment = restoredFragment != null
                ? (BoardingStatusFragment) restoredFragment : new BoardingStatusFragment();
        if (restoredFragment == null) {
            boardingStatusFragment.setArguments(getIntent().getBundleExtra("boardingStatusBundle"));
            fragmentManager
                    .beginTransaction()
                    .add(
                            IdResources.fragmentContainer,
                            boardingStatusFragment,
                            "boardingStatusFragment"
                    ).commit();
        }

        // The callbacks ignore which fragment fired them, so any fragment in this manager triggers
        // the forwarded calls. Passing true also extends them to nested child fragments. Each call
        // goes to the boardingStatusFragment captured above.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                boardingStatusFragment.cancelBoardingStatusDisposable();
            }

            @Override
            public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // dirtyMiriVikCache only writes when the last response gave no poll interval.
                boardingStatusFragment.dirtyMiriVikCache();
            }
        }, true);
    }
}
