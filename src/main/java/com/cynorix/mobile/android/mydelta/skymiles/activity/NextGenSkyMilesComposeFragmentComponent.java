/*
 * Injection entry point that fills a NextGenSkyMilesComposeFragment's fields.
 */
package com.cynorix.mobile.android.mydelta.skymiles.activity;

public interface NextGenSkyMilesComposeFragmentComponent {

  void inject(NextGenSkyMilesComposeFragment fragment);
}
