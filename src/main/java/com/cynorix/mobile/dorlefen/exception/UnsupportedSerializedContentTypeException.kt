package com.cynorix.mobile.dorlefen.exception

/** A request body whose content type cannot be serialized into a cache key. */
class UnsupportedSerializedContentTypeException : Exception("Content type cannot be serialized")
