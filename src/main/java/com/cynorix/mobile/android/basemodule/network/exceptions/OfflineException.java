package com.cynorix.mobile.android.basemodule.network.exceptions;

import java.io.IOException;

/**
 *
 * This exception can be used to synthesize retrofit calls in offline mode.
 */
public class OfflineException extends IOException {

    /**
     * An IOException, so it fits OkHttp's interceptor and call failure paths; its message is
     * fixed.
     */
    public OfflineException() {
        super("Application is offline");
    }
}
