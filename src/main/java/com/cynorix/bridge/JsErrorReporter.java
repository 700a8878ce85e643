package com.cynorix.bridge;

import android.util.Log;

import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;

import logging.Logger2;

/**
 * Reports script warnings and errors from the Rhino engine to the log. CrashLandingErrorReporter
 * adds a dialog on top of this in development.
 */
public class JsErrorReporter implements ErrorReporter {

    private static final String TAG = "JsErrorReporter";

    @Override
    public void warning(String message, String sourceName, int line, String lineSource, int lineOffset) {
        Logger2.log(TAG, describe(message, sourceName, line, lineSource, lineOffset), Log.WARN);
    }

    @Override
    public void error(String message, String sourceName, int line, String lineSource, int lineOffset) {
        Logger2.log(TAG, describe(message, sourceName, line, lineSource, lineOffset), Log.ERROR);
    }

    @Override
    public EvaluatorException runtimeError(String message, String sourceName, int line, String lineSource, int lineOffset) {
        return new EvaluatorException(message, sourceName, line, lineSource, lineOffset);
    }

    private static String describe(String message, String sourceName, int line, String lineSource, int lineOffset) {
        return message + " (" + sourceName + ":" + line + ":" + lineOffset + ") " + lineSource;
    }
}
