/*
 * Native flow callback with a no-argument invoke and an invoke that takes a cleanup context
 * string.
 */
package com.cynorix.bridge.nativeflow;

import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;

public interface NativeFlowCallBack extends VoidCallback {
     public void invoke(String cleanupContext);

     @Override
     public void invoke();
}
