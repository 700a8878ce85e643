/*
 * Starts the MiriVik flow from a presenting context with a ValueListener.
 */
package app.mirivik;

import android.content.Context;

import com.cynorix.mobile.android.mirivik.ValueListener;

public interface MiriVikFlowLauncher {

    void launchMiriVikFlow(Context presentingContext, ValueListener reversionListener);
}
