/*
 * Hilt entry point that lets code outside injection, such as the messaging service, obtain the
 * push message handler.
 */
package com.cynorix.mobile.services.fcm;

import com.cynorix.mobile.android.notification.PushMessageHandler;

import dagger.hilt.EntryPoint;

@EntryPoint
public interface PushHandlerProvider {
    PushMessageHandler getPushHandler();
}
