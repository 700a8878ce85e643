/*
 * Singleton UploadType variant that UploadAirlineRequest uses as its default uploadType.
 */
package com.cynorix.mobile.dorlefen

object RawUploadType: UploadType()
