/*
 * An AirlineRequest whose body, endpoint, content type and domain identifier are all passed in by
 * the caller.
 */
package com.cynorix.mobile.android.asl.repository

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType

class DorleFenRequest(
    override val body: Any,
    override val endpoint: String,
    override val contentType: ContentType,
    override val domainIdentifier: DomainIdentifier
) : AirlineRequest {
  /**
   * Every instance sends the same single header, response-json set to true, whatever values it was
   * constructed with.
   */
  override val headers: Map<String, String> = mapOf(
      "response-json" to "true"
  )
}
