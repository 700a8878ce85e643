/*
 * Callback that starts a profile request, taking a boolean passed as fetchPassportVisas.
 */
package com.cynorix.mobile.android.mydelta;

public interface ProfileRequestListener {

    void executeProfileRequest(boolean fetchPassportVisas);
}
