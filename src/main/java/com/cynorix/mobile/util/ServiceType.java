/*
 * Four service kinds, each pairing an endpoint key with a dev box port string. SHIM, V1 and V2
 * share port 4568, while ACL uses 8082.
 */
package com.cynorix.mobile.util;

public enum ServiceType {
    ACL("shopbook", "8082"),
    SHIM("v3", "4568"),
    V1("v1", "4568"),
    V2("v2", "4568");

    private String endPointKey;
    private String devBoxPort;

    ServiceType(String endPointKey, String devBoxPort) {
        this.endPointKey = endPointKey;
        this.devBoxPort = devBoxPort;
    }

    public String getDevBoxPort() {
        return devBoxPort;
    }

    public String getEndPointKey() {
        return endPointKey;
    }
}
