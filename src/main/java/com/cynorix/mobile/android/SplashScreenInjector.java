package com.cynorix.mobile.android;

/**
 * Component used to inject SplashScreenActivity.
 */
public interface SplashScreenInjector {

    void inject(SplashScreenActivity activity);
}
