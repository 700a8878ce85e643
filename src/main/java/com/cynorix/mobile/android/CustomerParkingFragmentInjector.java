package com.cynorix.mobile.android;

/**
 * Component used to inject CustomerParkingFragment.
 */
public interface CustomerParkingFragmentInjector {

    void inject(CustomerParkingFragment customerParkingFragment);
}
