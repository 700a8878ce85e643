package com.cynorix.mobile.android.basemodule.commons.environment;

/** The current environment's feature toggles and hosts; {@link ToggleManager} holds them. */
public interface EnvironmentsManager {

    boolean isFeatureEnabled(String toggleName);

    String getCdnServerUrl();
}
