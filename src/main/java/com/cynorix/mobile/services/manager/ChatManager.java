/*
 * Wraps the live support API as a V3 client built from the app's interceptors. Chat messages are
 * forwarded unchanged and the API's response stream is returned.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import apiclient.ApiClientFactory;

import app.api.LiveSupportApi;
import app.di.AppDependencies;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.services.bean.chat.ChatRequestBody;
import com.cynorix.mobile.services.bean.chat.ChatResponseBody;

import io.reactivex.Observable;

import entrypoint.EntryPointAccessor;

public class ChatManager {

    private LiveSupportApi service;

    public ChatManager(LiveSupportApi service) {
        this.service = service;
    }

    public static ChatManager create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        return new ChatManager(
                ApiClientFactory.build(context, RequestType.V3, entryPoint.provideInterceptors())
                        .create(LiveSupportApi.class));
    }

    /**
     * No request info or headers are added here. The request body goes out exactly as the caller
     * built it.
     */
    public Observable<ChatResponseBody> sendChatMessage(ChatRequestBody chatRequest) {
        return service.postChat(chatRequest);
    }
}
