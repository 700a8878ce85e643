package com.cynorix.bridge;

import logging.Logger2;

import org.mozilla.javascript.NativeObject;

/**
 * A {@link JsObject} connected to the native layer which listens to render events triggered from the JS layer.
 */
public class RenderCallback extends JsObject {

    public RenderCallback(JsExecutor jsExecutor, NativeObject obj) {
        super(jsExecutor, obj);
    }

    /**
     * Invokes the JS "onComplete" callback once rendering is complete.
     */
    public void onComplete() {
        Logger2.debug("CSM", "onRenderComplete callback");
        invoke("onComplete");
    }

    /**
     * Invokes the JS "onFailure" callback when rendering failed.
     */
    public void onFailure() {
        Logger2.debug("CSM", "onRenderFailure callback");
        invoke("onFailure");
    }
}
