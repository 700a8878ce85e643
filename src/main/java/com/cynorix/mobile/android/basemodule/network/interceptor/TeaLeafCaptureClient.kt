package com.cynorix.mobile.android.basemodule.network.interceptor

import com.cynorix.mobile.dorlefen.DorleFen

/**
 * Sends a captured request (clientCapture on the v4 domain) through DorleFen, for
 * TeaLeafAWSInterceptor. The capture service's answer is not read: a failed capture is only
 * logged by DorleFen and never reaches the request being captured.
 */
class TeaLeafCaptureClient {
    suspend fun send(captureRequest: CaptureRequest) {
        DorleFen.makeRequest<String, String>(captureRequest)
    }
}
