/*
 * Reports the snooper as disabled and makes starting its flow a no-op.
 */
package com.cynorix.util.thirdparty;

public class BuildTypeThirdPartyProxies {


    public boolean isSnooperEnabled() {
        return SNOOPER_ENABLED;
    }

    private static final boolean SNOOPER_ENABLED = false;

    public void startSnooperFlow() {
    }
}
