package com.cynorix.bridge;

/**
 * Callback reporting whether a back press was consumed.
 */
public interface BackPressResultHandler {
    /**
     * @param backHandledForMe - true if the back action has been handled;
     *                         false: if no back action will be triggered
     */
    void handleBackAction(boolean backHandledForMe);
}
