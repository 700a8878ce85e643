/*
 * Sends a Handler message carrying an icon value in arg1 and a title resource id in what.
 */
package com.cynorix.mobile.services.util;

import android.os.Handler;
import android.os.Message;

public class HandlerMessenger
{
    public static void postMessage(Handler uiHandler, int icon, int titleRes)
    {
        Message msg = uiHandler.obtainMessage();
        msg.arg1 = icon;
        msg.what = titleRes;
        uiHandler.sendMessage(msg);
    }
}
