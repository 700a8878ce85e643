package com.cynorix.mobile.android.basemodule.network.interceptor

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.network.exceptions.UnknownRequestTypeException
import java.io.IOException
import networkerror.ErrorTransformerFactory
import okhttp3.Interceptor
import okhttp3.Response
import ticket.RequestInfo2

/**
 * Turns a successful response whose body its service reports as a failure (V2 and ACL bodies
 * with a failure status) into an error response with the same body, so that the call fails and
 * the error parser reads that body. Untagged requests and error responses pass unchanged.
 */
class ResponseValidationInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val ticket = chain.request().tag() as? RequestInfo2
        if (ticket == null || !response.isSuccessful) {
            return response
        }
        val transformer = try {
            ErrorTransformerFactory.forRequestType(RequestType.getRequestType(ticket.type))
        } catch (exception: UnknownRequestTypeException) {
            return response
        }
        return if (transformer.isErrorResponse(response)) {
            response.newBuilder().code(CODE_FAILURE_BODY).message(MESSAGE_FAILURE_BODY).build()
        } else {
            response
        }
    }

    companion object {
        const val CODE_FAILURE_BODY = 400
        private const val MESSAGE_FAILURE_BODY = "Failure response"
    }
}
