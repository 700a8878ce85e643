package com.cynorix.mobile.android.ibeacon;

/** Member injection of the beacon job workers, implemented by the service component. */
public interface BeaconServiceInjector {
    void injectStopBeaconJob(StopBeaconJobWorker stopBeaconJob);
}
