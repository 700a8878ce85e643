package com.cynorix.mobile.dorlefen.sockets.model

import com.google.gson.annotations.SerializedName

/** A subscription "start" message: its id, type and payload. */
data class AppSyncSubscriptionStart(
    val id: String,
    val type: String,
    val payload: AppSyncSubscriptionPayload,
)

/** The query (as JSON text) and the authorization of a subscription. */
data class AppSyncSubscriptionPayload(
    val data: String,
    val extensions: AppSyncSubscriptionExtensions,
)

data class AppSyncSubscriptionExtensions(
    val authorization: AppSyncAuthorization,
)

/** The host and Authorization header a subscription is authorized with. */
data class AppSyncAuthorization(
    val host: String,
    @SerializedName("Authorization") val authorization: String,
)
