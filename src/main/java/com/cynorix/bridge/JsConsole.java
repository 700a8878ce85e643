package com.cynorix.bridge;

import logging.Logger2;

/**
 * The "console" object of the scripts: writes their messages to the log.
 */
public class JsConsole {

    private static final String TAG = "JsConsole";

    public void log(Object message) {
        Logger2.debug(TAG, String.valueOf(message));
    }

    public void debug(Object message) {
        Logger2.debug(TAG, String.valueOf(message));
    }

    public void info(Object message) {
        Logger2.info(TAG, String.valueOf(message));
    }

    public void warn(Object message) {
        Logger2.warn(TAG, String.valueOf(message));
    }

    public void error(Object message) {
        Logger2.error(TAG, String.valueOf(message));
    }
}
