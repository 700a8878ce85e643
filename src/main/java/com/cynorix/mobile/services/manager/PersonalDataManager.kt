/*
 * Joins two independently arriving sources, a cached profile stream and a personal-data fetch from
 * the repository, into one profile observable. Each subscription clears the shared fields,
 * launches the fetch, subscribes to the profile stream and registers a cancellable that stops
 * both. Every profile arrival is emitted bare until personal data is also stored; then the
 * personal data is copied onto the profile's customer, the merged profile is emitted and the
 * stream completes. A failure in either source errors the current emitter. Fields and emitter live
 * on the instance, so a newer subscription takes over the emitter older ones report to.
 */
package com.cynorix.mobile.services.manager

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.models.Cacheable
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.model.ProfileError
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.PersonalDataResponse
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.RetrievePersonalData
import com.cynorix.mobile.android.profile.ProfileModelMapper
import com.cynorix.mobile.android.profile.ProfileTracker
import com.cynorix.mobile.services.ProfileAgreementUtils
import com.cynorix.mobile.services.bean.profile.Customer
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponseWrapper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker

class PersonalDataManager(
  private val repository: MyProfileDataSource,
  private val personalDataSchema: String,
  private val dispatcher: CoroutineDispatcher,
  private val omniture: ProfileTracker
) {
  private var profileResponse: RetrieveProfileResponse? = null
  private var personalData: RetrievePersonalData? = null
  private var emitter: ObservableEmitter<RetrieveProfileResponse>? = null

  /**
   * Sends an anonymous Throwable, so subscribers cannot tell which source failed. In RxJava's
   * create emitter an error disposes the emitter, which runs the cancellable set in
   * subscribeEmitter and cancels the other source; the following onComplete is then ignored.
   */
  private fun failEmitter() {
    emitter?.onError(Throwable())
    emitter?.onComplete()
  }

  private fun subscribeEmitter(
    observable: Observable<Cacheable<RetrieveProfileResponseWrapper>>,
    emitter: ObservableEmitter<RetrieveProfileResponse>
  ) {
    this.emitter = emitter
    // Cleared so values left from an earlier subscription cannot make hasAllData true before this
    // one's sources report.
    profileResponse = null
    personalData = null
    val job = getPersonalData()
    val disposable = subscribeToProfile(observable)
    emitter.setCancellable {
      job.cancel()
      disposable?.dispose()
      // Clears the field only if it still holds this emitter, so cancelling an older subscription
      // does not detach a newer one.
      if (this@PersonalDataManager.emitter === emitter) this@PersonalDataManager.emitter = null
    }
  }

  private fun getPersonalData(): Job {
    // Runs on the injected dispatcher in GlobalScope. The job is returned so that disposing the
    // subscription cancels the fetch.
    return GlobalScope.launch(dispatcher) {
      AnalyticsTracker.startTiming("Profile Personal Data")
      val result = repository.getPersonalData(personalDataSchema)
      AnalyticsTracker.stopTiming("Profile Personal Data")
      when (result) {
        is SuccessResult -> {
          // A success whose data is null counts as failure and reports the first error message, if
          // any.
          val response = result.data as PersonalDataResponse?
          if (response?.data != null) {
            omniture.trackAwsSuccess("profile personal data")
            personalData = response.data
            emitProfile()
          } else {
            omniture.trackAwsFailure("profile personal data", response?.errors?.firstOrNull()?.message)
            failEmitter()
          }
        }
        is ErrorResult -> {
          // The failure reason prefers the error's detail over its first listed message.
          val error = result.error as ProfileError?
          omniture.trackAwsFailure("profile personal data", (error?.detail ?: error?.errors?.firstOrNull()?.message))
          failEmitter()
        }
      }
    }
  }

  private fun subscribeToProfile(observable: Observable<Cacheable<RetrieveProfileResponseWrapper>>): Disposable? {
    var disposable: Disposable? = null
    // subscribe with an Observer returns nothing, so the Disposable is captured in doOnSubscribe,
    // which runs during subscribe before the value is returned.
    observable.doOnSubscribe { disposable = it }.subscribe(object :
      ResponseObserver<Cacheable<RetrieveProfileResponseWrapper>>() {
      override fun onNext(retrieveProfileResponseWrapperCacheable: Cacheable<RetrieveProfileResponseWrapper>) {
        // A missing wrapper yields null, which overwrites any earlier profile, and emitProfile
        // then emits nothing.
        val retrieveProfileResponse =
          retrieveProfileResponseWrapperCacheable.get()
            ?.retrieveProfileResponse
        ProfileAgreementUtils.applyDefaultCorporatePricingCodes(retrieveProfileResponse)
        profileResponse = retrieveProfileResponse
        emitProfile()
      }

      override fun onError(e: Throwable) {
        failEmitter()
      }
    })
    return disposable
  }

  private fun hasAllData(): Boolean =
    profileResponse != null && personalData != null

  // Copies the separately fetched personal data onto the profile's customer.
  private fun mergeIntoProfile() {
    val profile = profileResponse ?: return
    // If personal data is absent, every field below is overwritten with null.
    val personal = personalData?.personalData
    profile.customer.genderCode = personal?.gender
    profile.customer.dateOfBirth = personal?.birthdate
    profile.customer.firstName = personal?.personName?.firstName
    profile.customer.lastName = personal?.personName?.lastName
    // Each list is rebuilt as a new ArrayList via ProfileModelMapper, replacing the customer's
    // entries rather than appending.
    profile.customer.addresses = personal?.addresses?.mapTo(ArrayList(), ProfileModelMapper::toAddressProfile)
    profile.customer.phones = personal?.phones?.mapTo(ArrayList(), ProfileModelMapper::toPhone)
    profile.customer.emails = personal?.emails?.mapTo(ArrayList(), ProfileModelMapper::toEmail)
  }

  // Completes once both sources are in; until then only the bare profile is emitted.
  private fun emitProfile() {
    if (hasAllData()) {
      mergeIntoProfile()
      emitter?.onNext(profileResponse!!)
      emitter?.onComplete()
    } else {
      // If personal data arrived first, profileResponse is still null and nothing is sent; the
      // profile's later arrival then triggers the merge.
      profileResponse?.let { emitter?.onNext(it) }
    }
  }

  /**
   * Observable.create runs the block per subscriber, so both sources are fetched again for each
   * subscription.
   */
  fun observeProfile(
    retrieveProfileCacheableObservable: Observable<Cacheable<RetrieveProfileResponseWrapper>>
  ): Observable<RetrieveProfileResponse> =
    Observable.create<RetrieveProfileResponse> { emitter ->
      subscribeEmitter(retrieveProfileCacheableObservable, emitter)
    }
}
