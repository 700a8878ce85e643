/*
 * Hands out InFlightWifiDataSource objects through one shared factory that holds no state; get()
 * and newInstance() build a new data source on every call.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience;

import inject.Provider;

public final class InFlightWifiDataSource_Factory implements Provider {

    @Override
    public InFlightWifiDataSource get() {
        return newInstance();
    }

    public static InFlightWifiDataSource_Factory create() {
        return InstanceHolder.instance();
    }

    public static InFlightWifiDataSource newInstance() {
        return new InFlightWifiDataSource();
    }

    /**
     * The holder defers creating the shared factory until create() first touches it, and JVM class
     * initialization runs that creation once.
     */
    private static final class InstanceHolder {

        private static final InFlightWifiDataSource_Factory INSTANCE = new InFlightWifiDataSource_Factory();

        static InFlightWifiDataSource_Factory instance() {
            return INSTANCE;
        }
    }
}
