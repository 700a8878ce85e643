/*
 * Unchecked exception carrying a blocked-request message, handed to ErrorLogger by
 * BlockedRequestLogger.
 */
package com.cynorix.apiclient.robospicebg;

import androidx.annotation.NonNull;

class SpiceRequestBlockedException extends RuntimeException {

    SpiceRequestBlockedException(@NonNull String msg) {
        super(msg);
    }
}
