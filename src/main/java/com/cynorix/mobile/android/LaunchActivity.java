/*
 * Hosts one fragment in the launchFragment container, chosen by the LAUNCH_FRAGMENT string extra
 * of the starting intent or of a later one, and sets the activity title to match.
 * launchRequiredFragment maps the extra to an index, then maps the index to a fragment and a
 * title. A missing, empty or unknown value falls back to the customer settings screen. The first
 * launch adds the fragment and onNewIntent switches to replacing it, while previousFragment skips
 * a request for the fragment already shown.
 */
package com.cynorix.mobile.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.chat.FlavorChatInitiationFragment;
import com.cynorix.mobile.android.contactus.view.ContactUsFragment;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment;

import resources.StringResources;

public class LaunchActivity extends BaseActivity
{
    public static final String LAUNCH_FRAGMENT = "LAUNCH_FRAGMENT";
    public static final String MESSAGE_US_FRAGMENT = "messageUsFragment";
    public static final String CONTACT_US_FRAGMENT = "contactUsFragment";
    public static final String CUSTOMER_SETTINGS_FRAGMENT = "customerSettingsFragment";
    public static final String TODAY_MODE_FRAGMENT = "miriVikFragment";
    public static final int FLAG_ACTIVITY_NO_FLAG = -1;
    /**
     * False until onNewIntent runs; the first fragment is added to an empty container, and later
     * ones replace it.
     */
    private boolean shouldReplaceFragment;
    /**
     * Tag of the fragment last committed, compared against each new request; cleared in onDestroy.
     */
    private String previousFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_layout);
        // On recreation the fragment manager restores the committed fragment, so launching again
        // would stack a second one.
        if (savedInstanceState == null)
        {
            launchRequiredFragment(getIntent());
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void applyTheme()
    {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    private void launchRequiredFragment(Intent intent)
    {
        String fragmentToLaunch = CUSTOMER_SETTINGS_FRAGMENT;
        String actionBarTitle;

        if (intent != null && !StringUtils2.isNullOrEmpty(intent.getStringExtra(LAUNCH_FRAGMENT)))
        {
            fragmentToLaunch = intent.getStringExtra(LAUNCH_FRAGMENT);
        }

        // Repeating the current screen commits nothing and keeps the existing fragment, e.g. two
        // intents that both name contactUsFragment.
        if (previousFragment != null && previousFragment.equals(fragmentToLaunch))
        {
            return;
        }

        Fragment fragment;
        // Stays -1 for an unrecognised name, which the second switch sends to its default branch,
        // the settings screen; the fragment tag is still the unrecognised name.
        int fragmentId = -1;

        switch (fragmentToLaunch)
        {
            case MESSAGE_US_FRAGMENT:
                fragmentId = 0;
                break;
            case CONTACT_US_FRAGMENT:
                fragmentId = 1;
                break;
            case TODAY_MODE_FRAGMENT:
                fragmentId = 2;
                break;
            case CUSTOMER_SETTINGS_FRAGMENT:
                fragmentId = 3;
                break;
            default:
                break;
        }

        switch (fragmentId)
        {
            case 0:
                fragment = new FlavorChatInitiationFragment();
                actionBarTitle = getString(R.string.message_us);
                break;
            case 1:
                fragment = new ContactUsFragment();
                actionBarTitle = getString(R.string.contact_us);
                break;
            case 2:
                fragment = new MiriVikComposeFragment();
                // intent is non-null here because this index is only reached when the name was
                // read from the intent's extra; the same extras become the fragment's arguments.
                fragment.setArguments(intent.getExtras());
                actionBarTitle = getString(MiriVikResIds.daily_trip_update_heading);
                break;
            default:
                fragment = new CustomerSettingsFragment();
                actionBarTitle = getString(StringResources.settings_item);
                break;
        }

        // Through the activity: the action bar shows it when the theme has one.
        setTitle(actionBarTitle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (shouldReplaceFragment)
        {
            // The fragment name doubles as the tag, so the committed fragment can be found by it.
            fragmentManager.beginTransaction().replace(R.id.launchFragment, fragment, fragmentToLaunch).commit();
        }
        else
        {
            fragmentManager.beginTransaction().add(R.id.launchFragment, fragment, fragmentToLaunch).commit();
        }

        previousFragment = fragmentToLaunch;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        previousFragment = null;
    }

    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        // Set before launching so the new fragment replaces the one already in the container
        // instead of being added over it.
        shouldReplaceFragment = true;
        launchRequiredFragment(intent);
    }
}
