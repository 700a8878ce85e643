/*
 * Request contract for sending a file to uploadUrl, with raw upload as the default.
 */
package com.cynorix.mobile.dorlefen

import java.io.File

interface UploadAirlineRequest : AirlineRequest {
    val file: File
    val uploadType: UploadType get() = RawUploadType
    val uploadUrl: String
}

