package navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Screen changes the network layer makes on its own: after the signed-in session is lost the user
 * is taken to the sign-in screen, above which the rest of the app's screens are cleared.
 */
public class AppNavigator {

    static final String LOGIN_ACTIVITY = "com.cynorix.mobile.android.oauth.view.LoginActivity";

    public void navigateToLogin(Activity activity) {
        Intent intent = new Intent().setClassName(activity, LOGIN_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
