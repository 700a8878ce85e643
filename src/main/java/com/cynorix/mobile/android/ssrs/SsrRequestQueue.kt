/*
 * Sends queued service requests to ManageCartService one at a time: build sends the head, and each
 * completeFirst call drops the head and sends the next. Nothing advances unless the caller invokes
 * completeFirst after a response.
 */
package com.cynorix.mobile.android.ssrs

import com.cynorix.mobile.services.core.ManageCartService

class SsrRequestQueue private constructor(private val requests: MutableList<SsrRequestModel>) {

    private fun sendFirst() {
        if (requests.isEmpty()) return
        // The head stays in the list until completeFirst runs, so resume sends the same entry
        // again.
        val next = requests.first()
        ManageCartService.sendSsr(next.method, next.ssrDto, next.listener)
    }

    private fun removeFirst() {
        if (requests.isEmpty()) return
        requests.removeAt(0)
    }

    fun completeFirst() {
        removeFirst()
        sendFirst()
    }

    fun clear() {
        requests.clear()
    }

    fun resume() {
        sendFirst()
    }

    class Builder {
        val requests = mutableListOf<SsrRequestModel>()

        fun add(ssrRequestModel: SsrRequestModel) {
            requests.add(ssrRequestModel)
        }

        fun build(): SsrRequestQueue {
            // The queue keeps this same list object, so later adds through the builder and
            // removals by the queue are seen by both.
            val ssrRequestQueue = SsrRequestQueue(requests)
            ssrRequestQueue.resume()
            return ssrRequestQueue
        }
    }
}
