package com.cynorix.mobile.dorlefen

import java.io.File

/**
 * Uploads default to RawUploadType; override uploadType to use MultipartUploadType.
 */
interface UploadAirlineRequest : AirlineRequest {
    val file: File
    val uploadType: UploadType get() = RawUploadType
    val uploadUrl: String
}

/** The same upload request, under the name some callers use. */
typealias AirlineUploadRequest = UploadAirlineRequest

/** The same upload request for binary (PNG, JPEG, PDF) bodies, under the names other callers use. */
typealias BinaryAirlineRequest = UploadAirlineRequest

typealias FileUploadRequest = UploadAirlineRequest

typealias UploadRequest = UploadAirlineRequest

typealias FileRequest = UploadAirlineRequest
