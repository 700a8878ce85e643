/*
 * Holds the shared toggle-driven choices for the payment request configs, namely the domain and
 * the interceptor list, and the shared header builder. Each resolve function reads the toggle
 * again on every call. createHeaders is the public entry point to the private builder, which
 * starts from three fixed mobile headers and adds only the non-null ids.
 */
package app.dorlefen.payment

import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.network.interceptor.RedirectInterceptor
import okhttp3.Interceptor

/**
 * The zulu_payment_bff toggle also drops RedirectInterceptor and switches endpoints, so domain,
 * interceptors and endpoint must all follow the same toggle value.
 */
internal fun createDomainIdentifier(environmentsManager: ToggleManager): DomainIdentifier {
    // Toggle on gives the aws_payment domain, for example; toggle off gives v4.
    return if (environmentsManager.isToggleOn("zulu_payment_bff")) {
        DomainIdentifier("aws_payment")
    } else {
        DomainIdentifier("v4")
    }
}

internal fun createInterceptors(environmentsManager: ToggleManager): ArrayList<Interceptor> {
    return if (environmentsManager.isToggleOn("zulu_payment_bff")) {
        // RedirectInterceptor is only added on the v4 domain; aws_payment requests go out without
        // it.
        arrayListOf()
    } else {
        // A new interceptor instance is created for each request config.
        arrayListOf(RedirectInterceptor())
    }
}

private fun buildHeaders(
    transactionId: String? = null,
    airlineCode: String? = null,
    paymentReferenceId: String? = null,
    cacheKey: String? = null,
    appId: String? = null,
    purchasePath: String? = null,
    checkoutId: String? = null
): Map<String, String> {
    // The map is a hash map, so the header order is not kept. Its fixed entries differ from the
    // per-class builders: it has xAdapterCode and lacks X-APP-ROUTE.
    val headers = hashMapOf(
        "xAdapterCode" to "mobile",
        "X-Adapter" to "mobile",
        "channelId" to "mobile"
    )
    // Each null argument is skipped. A non-null empty string is still added.
    transactionId?.let { headers["TransactionId"] = it }
    airlineCode?.let { headers["airlineCode"] = it }
    paymentReferenceId?.let { headers["paymentReferenceId"] = it }
    cacheKey?.let { headers["cacheKey"] = it }
    appId?.let { headers["appId"] = it }
    purchasePath?.let { headers["purchasePath"] = it }
    checkoutId?.let { headers["checkoutId"] = it }
    return headers
}

fun resolveDomainIdentifier(environmentsManager: ToggleManager): DomainIdentifier {
    return createDomainIdentifier(environmentsManager)
}

fun resolveInterceptors(environmentsManager: ToggleManager): ArrayList<Interceptor> {
    return createInterceptors(environmentsManager)
}

/**
 * Every argument must be passed explicitly here, whereas the private builder defaults each one to
 * null.
 */
fun createHeaders(
    transactionId: String?,
    airlineCode: String?,
    paymentReferenceId: String?,
    cacheKey: String?,
    appId: String?,
    purchasePath: String?,
    checkoutId: String?
): Map<String, String> {
    return buildHeaders(
        transactionId,
        airlineCode,
        paymentReferenceId,
        cacheKey,
        appId,
        purchasePath,
        checkoutId
    )
}
