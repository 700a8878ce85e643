/*
 * Unchecked exception that wraps a cause under one fixed configuration-check message.
 */
package com.cynorix.mobile.android.basemodule.commons.environment;

public class InvalidConfigException extends RuntimeException {
    public InvalidConfigException(Throwable throwable) {
        super("Please check your environment configuration!", throwable);
    }
}
