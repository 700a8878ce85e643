// Stand-in for the Cyberfend bot-detection SDK (com.cyberfend.cyfsecurity), which no registry here serves.
// A security and monitoring SDK, not rebuilt: it records nothing and sends nothing.
package com.cyberfend.cyfsecurity;

/** Keeps the data-collection status that the app's web view steps through. */
public final class CYFMonitor {
    private static final CYFMonitor MANAGER = new CYFMonitor();

    private int dciStatus;

    private CYFMonitor() {
    }

    public static CYFMonitor getManager() {
        return MANAGER;
    }

    public synchronized int getDciStatus() {
        return dciStatus;
    }

    public synchronized void setDciStatus(int dciStatus) {
        this.dciStatus = dciStatus;
    }
}
