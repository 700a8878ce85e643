/*
 * Handles the contact-us footer click by starting LaunchActivity with an extra that asks it to
 * open the contact-us fragment. The click's context is used to start it.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.LaunchActivity;
import com.cynorix.mobile.android.login.view.FooterClickListener;

public class ContactUsNavigator implements FooterClickListener {
    @Override
    public void onContactUsClicked(Context activity) {
        Intent launch = new Intent(activity, LaunchActivity.class);
        launch.putExtra(LaunchActivity.LAUNCH_FRAGMENT, LaunchActivity.CONTACT_US_FRAGMENT);
        activity.startActivity(launch);
    }
}
