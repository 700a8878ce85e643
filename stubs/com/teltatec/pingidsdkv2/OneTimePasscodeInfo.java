// Stand-in for the PingOne MFA SDK (the part that src/main/java/com/teltatec does not hold), which no registry here
// serves. A sign-in service, not rebuilt: every call reports "not available" through its callback.
package com.teltatec.pingidsdkv2;

/** A one-time passcode: the code, its expiry (epoch seconds) and its time window (seconds). */
public class OneTimePasscodeInfo {
    private final String passcode;
    private final double validUntil;
    private final long timeWindowSize;

    public OneTimePasscodeInfo(String passcode, double validUntil, long timeWindowSize) {
        this.passcode = passcode;
        this.validUntil = validUntil;
        this.timeWindowSize = timeWindowSize;
    }

    public String getPasscode() {
        return passcode;
    }

    public double getValidUntil() {
        return validUntil;
    }

    public long getTimeWindowSize() {
        return timeWindowSize;
    }
}
