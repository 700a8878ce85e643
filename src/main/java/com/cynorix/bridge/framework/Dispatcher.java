package com.cynorix.bridge.framework;

import org.mozilla.javascript.NativeFunction;

/**
 * Bridge from Rhino script to native code; results go back through the given script functions.
 */
public interface Dispatcher {

    /**
     * Call the native api
     * @param args Arguments for the native request.
     * @param function A function to invoke upon successful request.
     * @param function1 A function to invoke upon failure request.
     */
    void dispatch(String args, NativeFunction function, NativeFunction function1);
}
