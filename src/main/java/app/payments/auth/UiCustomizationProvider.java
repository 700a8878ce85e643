/*
 * Holds an SDK UI customization object, which is created only when a non-null context is given;
 * otherwise getUiCustomization returns null.
 */
package app.payments.auth;

import android.content.Context;

import com.cardinalcommerce.shared.userinterfaces.UiCustomization;

public class UiCustomizationProvider {

    private UiCustomization uiCustomization;

    public UiCustomizationProvider(Context appContext) {
        // The context is only checked for null, never stored or read.
        if (appContext != null) {
            initUiCustomization();
        }
    }

    private void initUiCustomization() {
        uiCustomization = new UiCustomization();
    }

    public UiCustomization getUiCustomization() {
        return uiCustomization;
    }
}
