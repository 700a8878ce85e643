package com.cynorix.mobile.android.core.domain.utils

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Extension function to be used at data source to be able to directly convert a returned `Single<Single<T>>` type to an `Observable<T>` of its nested type.
 * The nested type may be written nullable (a result's data): Rx never emits null, so it is read as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<out Single<out T?>>.convertRxSingleToObservable(scheduler:Scheduler = AndroidSchedulers.mainThread()): Observable<T>{
    // flatMap subscribes to each inner Single after G(scheduler) and emits its value as one
    // stream; an error from either level ends it.
    return (this as Single<Single<T>>).toObservable().observeOn(scheduler).flatMap { it.toObservable() }
}

/**
 * Converts a returned `Single<Observable<T>>` type to an `Observable<T>` of its nested type (read
 * as non-null, as above).
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<out Observable<out T?>>.convertRxSingleWrappedObservableToObservable(scheduler:Scheduler = AndroidSchedulers.mainThread()): Observable<T>{
    return (this as Single<Observable<T>>).toObservable().observeOn(scheduler).flatMap { it }
}
