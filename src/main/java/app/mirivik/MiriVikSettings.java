/*
 * Prompts onboarding from a context and checks opt-out by user id.
 */
package app.mirivik;

import android.content.Context;

public interface MiriVikSettings {

	void promptOnboarding(Context context);

	boolean isOptedOut(String userId);
}
