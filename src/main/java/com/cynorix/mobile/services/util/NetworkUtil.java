package com.cynorix.mobile.services.util;

import android.os.Handler;
import android.os.Message;

/**
 * Utility for posting progress messages to a {@link Handler}.
 *
 */
public class NetworkUtil {
    private NetworkUtil() {
    }

    /**
     * The handler must be non-null. The message comes from the handler, so it is already targeted
     * there.
     */
    public static void sendProgressMessage(Handler handle, int arg1, int what) {
        Message msg = handle.obtainMessage();
        msg.arg1 = arg1;
        // The second argument becomes the message code, while the first is carried as arg1.
        msg.what = what;
        handle.sendMessage(msg);
    }
}
