package com.cynorix.bridge;

import logging.Logger2;

/**
 * Starts the native flows that the scripts ask for ("platform.getNativeFlowHandler()"). A flow is
 * named by its class in com.cynorix.bridge.nativeflow, for example "AddPassengerFlow", and runs
 * in the activity now in front. It reports back under the callback token.
 */
public class NativeFlowHandler2 {

    private static final String TAG = "NativeFlowHandler2";
    private static final String FLOW_PACKAGE = "com.cynorix.bridge.nativeflow.";

    private final NativePageRouter pageRouter;

    public NativeFlowHandler2(NativePageRouter pageRouter) {
        this.pageRouter = pageRouter;
    }

    public void start(String flowName, String callbackToken, String actionParams) {
        NativeFlowExecutor flow = findFlow(flowName);
        if (flow != null) {
            flow.start(pageRouter.getContext(), callbackToken, actionParams);
        }
    }

    private static NativeFlowExecutor findFlow(String flowName) {
        try {
            return Class.forName(FLOW_PACKAGE + flowName).asSubclass(NativeFlowExecutor.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Logger2.log(TAG, "No native flow " + flowName, android.util.Log.ERROR);
            return null;
        }
    }
}
