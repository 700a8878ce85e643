/*
 * Pairs a document link with a flag saying whether digital verification is allowed; both fields
 * carry @Expose.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.cynorix.mobile.android.core.domain.triprequirements.response.Link
import com.google.gson.annotations.Expose

data class DocumentForm(@Expose
                        val digitalVerificationEligible: Boolean, @Expose
                        val link: Link)
