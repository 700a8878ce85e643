package com.cynorix.mobile.android.ibeacon.model;

/**
 * Names the configuration asked of the getInfo service ("iBeacon" for the beacon monitoring
 * configuration); sent inside RetrieveInfoRequest.
 */
public class BeaconConfigRequest {

    private final String configName;

    public BeaconConfigRequest(String configName) {
        this.configName = configName;
    }

    public String getConfigName() {
        return configName;
    }
}
