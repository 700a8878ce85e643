/*
 * Screen that pages through the what's-new slides and, on leaving, sends the user onward. onCreate
 * clears the request cache, inflates the layout and wires a ViewPager to WhatsNewPagerAdapter,
 * whose selection changes are forwarded so pages that are left pause their video. The intent extra
 * read by isUserNotNagivatingFromNews decides both the cache clearing and, on back press, whether
 * to open the home or login screen; when the extra is true neither happens. sessionManager is
 * filled by the inherited injection.
 */
package com.cynorix.mobile.android.whatsnew;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.cynorix.apiclient.SpiceRequestManager;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.MenuResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.viewpagerindicator.CirclePageIndicator;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.oauth.view.LoginActivity;

import app.navigation2.HomeActivityLauncher;

public class WhatsNewActivity extends InjectingBaseActivity {
    UserSessionManager sessionManager;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWhatsNewUpgradeCacheClearing();
        setContentView(ResourceIds2.activityWhatsNew);
        setupViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResourceIds.whatsNewMenu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts the next screen before the default back handling closes this activity.
        startLoginActivityIfRequired();
        super.onBackPressed();
    }

    private void setupViewPager() {
        final ViewPager viewpager = findViewById(AppResourceIds.whatsNewViewPager);
        final WhatsNewPagerAdapter adapter = new WhatsNewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // The dot indicator is attached only when there is more than one page; with the five fixed
        // models from WhatsNewModelSource it is always attached.
        if (adapter.getCount() > 1) {
            CirclePageIndicator indicator = findViewById(AppResourceIds.pageIndicator);
            indicator.setViewPager(viewpager);
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Not used
            }

            @Override
            public void onPageSelected(int position) {
                // Tells every page created so far whether it is now the selected one; for example,
                // moving to position 2 pauses the video on pages 0 and 1.
                adapter.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Not used
            }
        });
    }

    private void handleWhatsNewUpgradeCacheClearing() {
        if (isUserNotNagivatingFromNews()) {
            SpiceRequestManager spiceRequestManager = new SpiceRequestManager();
            spiceRequestManager.attach(this);
            // The callback ignores the result, so the screen neither waits for the clearing nor
            // checks that it succeeded.
            spiceRequestManager.clearCache(result -> {
            });
        }
    }

    private void startLoginActivityIfRequired() {
        if (isUserNotNagivatingFromNews()) {
            if (sessionManager.isUserSessionAvailable()) {
                startHomeActivity();
            } else {
                startLoginActivity();
            }
        }
    }

    private boolean isUserNotNagivatingFromNews() {
        // A missing extra defaults to false, so a launch without it counts as not coming from
        // news.
        return !getIntent().getBooleanExtra("com.cynorix.mobile.android.navigateFromNews", false);
    }

    private void startHomeActivity() {
        startActivity(new Intent(this, HomeActivityLauncher.getHomeActivityClass()));
    }

    private void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
