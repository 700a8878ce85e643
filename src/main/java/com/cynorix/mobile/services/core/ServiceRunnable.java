/*
 * Base for request tasks that hold a requester callback, a method code and an interface URI, and
 * hand themselves to AppComponentProvider for execution. executeRequest submits a given instance
 * at most once, and run simply forwards to the subclass's runPrivate. The int constants are action
 * codes grouped by feature, passed in by callers. The timeout getters return the fixed values
 * 30000 and 90000, which subclasses may override.
 */
package com.cynorix.mobile.services.core;

import component.AppComponentProvider;

@Deprecated
public abstract class ServiceRunnable implements Runnable {

    /**
     * Action codes such as PROCESS_BAGGAGE (302) and PURCHASE_EUPGRADE (307) are what
     * DeltaCartService compares against to choose its request.
     */
    public static final int ADD_SSR = 501;
    public static final int DELETE_SSR = 502;
    public static final int EDIT_SSR = 503;
    public static final int SAVE_SSR_TO_PRFILE = 505;
    public static final int DEL_SSR_TO_PRFILE = 506;

    public static final int GET_WEATHER = 700;

    public static final int ADD_FREQUENT_FLIER = 600;
    public static final int DELETE_FREQUENT_FLIER = 601;
    public static final int EDIT_FREQUENT_FLIER = 602;

    public static final int MY_RECEIPTS = 206;
    public static final int MY_RECEIPTS_CONSOLIDATE = 2061;

    public static final int CONF_NUM = 101;
    public static final int CUSTOMER_ID = 102;
    public static final int ETICKET_NUM = 103;
    public static final int CREDIT_CARD = 104;

    // CHK-IN 300 to 400
    public static final int RETRIEVE_VALIDATE_PNR = 300;
    public static final int RETRIEVE_BAGGAGE_INFO = 301;
    public static final int PROCESS_BAGGAGE = 302;
    public static final int PROCESS_CHECKIN = 303;
    public static final int RETRIEVE_SKY_CLUB_ELIGIBILITY = 304;
    public static final int RETRIEVE_EUPGRADE_ELIGIBILITY = 306;
    public static final int PURCHASE_EUPGRADE = 307;
    public static final int RETRIEVE_TRAVEL_DOCUMENTS = 308;
    public static final int ADD_TRAVEL_DOCUMENTS = 309;
    public static final int ADD_EMERGENCY_CONTACTS = 310;
    public static final int PROCESS_BAG_INFO = 335;
    public static final int PURCHASE_BACK_TO_CHECKIN = 334;

    // Manage Profile 1800 to 2000
    public static final int RETRIEVE_PROFILE = 1803;
    public static final int UPDATE_EMERGENCY_CONTACT = 1804;
    public static final int ADD_ADDRESS = 1805;
    public static final int UPDATE_ADDRESS = 1806;
    public static final int ADD_PHONE = 1807;
    public static final int UPDATE_PHONE = 1808;
    public static final int ADD_EMAIL = 1809;
    public static final int UPDATE_EMAIL = 1810;
    public static final int ADD_FOP = 1811;
    public static final int UPDATE_FOP = 1812;

    // Manage Cart 1900 to 2000
    public static final int FULFILL_CART = 1904;
    public static final int RETRIEVE_ELIGIBLE_FOP = 1905;
    public static final int RETRIEVE_CART = 1906;
    public static final int MANAGE_CART = 1907;
    public static final int EMAIL_RECEIPT = 1908;
    public static final int GET_INFO = 1910;

    public static final int RETRIEVE_TRIP_EXTRAS = 2500;

    public static final int LOOP_INTERVAL = 150;

    public static final String IO_EXCEPTION = "IOException";
    public static final String INTERRUPTED_EXCEPTION = "InterruptedException";

    private SSRResponseCallback requester;
    private int method;
    private String interfaceUri;

    private boolean requestExecuted = false;

    /**
     * The method is synchronized, and requestExecuted becomes true only after execute returns. A
     * second call on the same instance therefore returns without submitting again, while an
     * exception from execute leaves the flag false so a later call can retry.
     */
    protected synchronized void executeRequest() {
        if (requestExecuted) {
            return;
        }

        AppComponentProvider.getInstance().execute(this);
        requestExecuted = true;
    }

    public int getConnectionTimeout() {
        return 30000;
    }

    public String getInterfaceUri() {
        return interfaceUri;
    }

    public int getMethod() {
        return method;
    }


    public SSRResponseCallback getRequester() {
        return requester;
    }


    public int getSocketTimeout() {
        return 90000;
    }

    @Override
    public void run() {
        runPrivate();
    }

    /**
     * Subclasses put their request work here; run only delegates to it, on whatever thread the
     * executor chooses.
     */
    public abstract void runPrivate();

    public void setInterfaceUri(String interfaceUri) {
        this.interfaceUri = interfaceUri;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setRequester(SSRResponseCallback requester) {
        this.requester = requester;
    }
}
