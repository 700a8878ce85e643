/*
 * Injection entry point that fills a SkyMilesAccountComposeFragment's fields.
 */
package com.cynorix.mobile.android.mydelta.skymiles.activity;

public interface SkyMilesAccountComposeFragmentComponent {

  void injectSkyMilesAccountComposeFragment(SkyMilesAccountComposeFragment fragment);
}
