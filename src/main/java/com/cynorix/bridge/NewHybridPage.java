package com.cynorix.bridge;

/**
 * A hybrid page whose views the script binds, renders and reads (AbstractNativeUiActivity).
 */
public interface NewHybridPage extends HybridPage {
    AbstractNativeUiActivity.Dialog createDialog(String eventName, String message, JsObject buttons);

    boolean bind(String jsEventBinder, JsEventHandler handler);

    String getFieldValue(String id);

    void finish(String resultCode);

    void startNativeFlow(String flowName, String payloadJson, JsEventHandler handler);

    void renderViewModel(String json, RenderCallback callback);

    void render(String content);

    void renderPartial(String domId, String html, RenderCallback callback);
}
