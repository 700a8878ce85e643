/*
 * Adds nothing to SplashScreenActivity and inherits all its behaviour.
 */
package com.cynorix.mobile.android;

public class SplashScreen extends SplashScreenActivity
{
}
