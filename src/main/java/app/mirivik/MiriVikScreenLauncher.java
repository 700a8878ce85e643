/*
 * Launches the MiriVik screen with a MiriVikListener, or the home screen, from a presenting
 * context.
 */
package app.mirivik;

import android.content.Context;

import com.cynorix.mobile.android.mirivik.MiriVikListener;

public interface MiriVikScreenLauncher {

    void launchMiriVikScreen(Context presentingContext, MiriVikListener miriVikListener);

    void launchHomeScreen(Context presentingContext);
}
