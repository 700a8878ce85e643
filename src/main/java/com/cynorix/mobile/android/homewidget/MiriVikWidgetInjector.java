/*
 * Component contract InjectingAppWidgetProvider uses to inject MiriVikAppWidgetProvider.
 */
package com.cynorix.mobile.android.homewidget;

public interface MiriVikWidgetInjector {
    void inject(MiriVikAppWidgetProvider provider);
}
