package com.cynorix.mobile.dorlefen.models

/**
 * Outcome of a DorleFen call: either the parsed response model or the parsed error body. Either
 * payload may be null when the body was missing or could not be parsed.
 */
sealed class ApiResult<out T, out E>

data class SuccessResult<out T>(val data: T?) : ApiResult<T, Nothing>()

data class ErrorResult<out E>(val error: E?) : ApiResult<Nothing, E>()

/** The same success result, under the name some callers use. */
typealias SuccessResult2<T> = SuccessResult<T>

