/*
 * Unchecked exception with a fixed message saying the manager's start was called; it takes no
 * arguments and adds nothing beyond that message.
 */
package com.cynorix.apiclient.robospicebg;

public class SpiceRequestStartExceptionLogger extends RuntimeException {
    private static final String MESSAGE = "Start of manager has been called, check additional stack traces to see if this is a problem";

    public SpiceRequestStartExceptionLogger() {
        super(MESSAGE);
    }

}
