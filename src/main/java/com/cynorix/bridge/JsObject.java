package com.cynorix.bridge;

import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.NativeObject;

/**
 * This class represents an object sitting on the JS side
 * It has methods to invoke functions on the underlying JS object
 */
public class JsObject {
    private final JsExecutor jsExecutor;
    private final NativeObject nativeJsObject;

    public JsObject(JsExecutor jsExecutor, NativeObject nativeJsObject) {
        this.jsExecutor = jsExecutor;
        this.nativeJsObject = nativeJsObject;
    }

    /**
     * Invoke a function of the underlying JS object
     */
    public void invoke(String functionName) {
        // The property must hold a script-defined function. Anything else throws
        // ClassCastException here, on the calling thread.
        NativeFunction function = (NativeFunction) this.nativeJsObject.get(functionName);
        this.jsExecutor.execute(function);
    }

    /**
     *
     * @param functionName function name
     * @param singleArg single string argument for the function of the underlying JS object
     */
    public void invoke(String functionName, String singleArg) {
        NativeFunction function = (NativeFunction) this.nativeJsObject.get(functionName);
        this.jsExecutor.execute(function, singleArg);
    }

    /**
     * Invoke function with arguments
     * @param functionName function name
     * @param args args to the function in String[]
     */
    public void invoke(String functionName, String[] args) {
        NativeFunction function = (NativeFunction) this.nativeJsObject.get(functionName);
        this.jsExecutor.execute(function, args);
    }
}
