/*
 * Singleton UploadType variant for multipart uploads; it carries no data of its own.
 */
package com.cynorix.mobile.dorlefen

object MultipartUploadType: UploadType()
