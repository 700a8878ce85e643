/*
 * Adds username and password rows to the credentials container, each with a click listener that
 * opens its own edit screen. The password row starts PasswordActivity from the clicked view's
 * context. The username row passes the current username as an extra and starts UsernameActivity
 * for a result through the hosting Activity.
 */
package profile.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.profile.PasswordActivity;
import com.cynorix.mobile.android.profile.UsernameActivity;
import com.cynorix.mobile.android.profile.viewmodel.CredentialsViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class CredentialsSection extends ProfileSection {
    private final CredentialsViewModel viewModel;
    /**
     * Root view given by the caller. bind looks up the container in it, and openUsername finds the
     * hosting Activity from its context.
     */
    private final View view;

    public CredentialsSection(View view, CredentialsViewModel credentialsViewModel) {
        this.viewModel = credentialsViewModel;
        this.view = view;
    }
    private View.OnClickListener createPasswordClickListener() {
        return view -> openPassword(view);
    }

    private View.OnClickListener createUsernameClickListener() {
        return view -> openUsername(view);
    }

    /**
     * Started with a plain startActivity, so no result comes back to the caller.
     */
    private static void openPassword(View view) {
        Intent passwordIntent = new Intent(view.getContext(), PasswordActivity.class);
        view.getContext().startActivity(passwordIntent);
    }

    private void openUsername(View view) {
        Intent usernameIntent = new Intent(view.getContext(), UsernameActivity.class);
        // The username is read at click time. The Activity is found from the section's root view
        // rather than from the clicked view, and it sees request code 1234 in its result callback.
        usernameIntent.putExtra(UsernameActivity.USERNAME_INTENT_EXTRA, viewModel.getUsername());
        ((Activity) FragmentComponentManager.findActivity(this.view.getContext())).startActivityForResult(usernameIntent,1234);
    }

    private String getPasswordDisplay() {
        return viewModel.getPasswordText();
    }

    private String getUsernameDisplay() {
        return viewModel.getUsernameText();
    }

    @Override
    public void bind() {
        ContainerView container = (ContainerView) view.findViewById(AppResourceIds.credentialsContainer);

        container.addField(
                AppResourceIds.usernameField,
                container.getContext().getString(AppStrings.usernameLabel),
                getUsernameDisplay(),
                "",
                createUsernameClickListener());
        container.addField(
                AppResourceIds.passwordField,
                container.getContext().getString(AppStrings.passwordLabel),
                getPasswordDisplay(),
                "",
                createPasswordClickListener());
    }
}
