package com.cynorix.mobile.android.checkin.valdator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import app.checkin.callbacks.MilaNixCallback
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import baseresources.StringIds
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.network.exceptions.WrappedNetworkException
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.checkin.MilaNixFragment
import com.cynorix.mobile.android.checkin.valdator.models.ValdaTorArg
import com.cynorix.mobile.android.mirivik.ValdaTorController
import com.cynorix.mobile.android.mirivik.models.InternationalCheckinRequestParams
import com.cynorix.mobile.android.mirivik.models.Passenger
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.services.manager.ValdaTorRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import networkerror.NetworkErrorResolver
import schedulers.AppSchedulers

/**
 * The auto check-in (ValdaTor) feature behind ValdaTorController: a headless fragment that a
 * screen places in one of its containers with start(). It runs the domestic check-in (validate
 * the PNR, then process it) and the international one (the travel advisory first when
 * checkin_safe_travel is on, then validate and process), and reports each step to the
 * registered ValdaTorListener. Calls may come before the fragment is attached, so the calls go
 * through the application context.
 */
class ValdaTorFragment : Hilt_ValdaTorFragment(), ValdaTorController, MilaNixCallback {

    private var valdaTorListener: ValdaTorController.ValdaTorListener? = null
    private var dismissListener: ValdaTorController.DismissListener? = null
    private val disposables = CompositeDisposable()
    private val repository: ValdaTorRepository by lazy { ValdaTorRepository.create(DeltaApplication.getAppContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun setOnDismissListener(dismissListener: ValdaTorController.DismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun setFeatureListener(valdaTorListener: ValdaTorController.ValdaTorListener?) {
        this.valdaTorListener = valdaTorListener
    }

    override fun start(@IdRes containerId: Int, fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().replace(containerId, this, TAG).commitAllowingStateLoss()
        valdaTorListener?.onValdaTorStarted(this)
    }

    override fun canValdaTor(confirmationNum: String?, firstName: String?, lastName: String?): Boolean =
        !confirmationNum.isNullOrBlank() && !firstName.isNullOrBlank() && !lastName.isNullOrBlank()

    override fun dismiss() {
        disposables.clear()
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        dismissListener?.onDismiss()
    }

    /**
     * The domestic check-in of one PNR at its origin airport: validated, then processed. The
     * mobile messages and token are handed back with the result unchanged.
     */
    override fun processDomesticValdaTor(
        confirmationNumber: String?,
        originAirportCode: String?,
        destinationAirportCode: String?,
        mobileMsgs: Map<String, Boolean>?,
        hashToken: String?
    ) {
        val context = DeltaApplication.getAppContext()
        run(
            repository.validatePnrValdaTor(confirmationNumber, originAirportCode)
                .flatMap {
                    repository.processPnrValdaTor(
                        confirmationNumber, null, DeltaAndroidUIUtils.getDeviceType(context), originAirportCode, emptyList()
                    )
                }
        ) {
            valdaTorListener?.onDomesticCheckinProcessed(this, mobileMsgs, hashToken)
            valdaTorListener?.onConfirmationNumberReceived(this, Optional.fromNullable(confirmationNumber))
            valdaTorListener?.onValdaTorCompleted(this)
        }
    }

    override fun processInternationalValdaTor(params: InternationalCheckinRequestParams) {
        valdaTorListener?.onInternationalCheckinStarted(this, params)
        if (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("checkin_safe_travel") && isAdded) {
            MilaNixFragment.newInstance(ValdaTorArg(), params, false).show(childFragmentManager, MilaNixFragment.TAG)
        } else {
            checkInInternational(params)
        }
    }

    private fun checkInInternational(params: InternationalCheckinRequestParams) {
        run(
            repository.validatePnrInternationalValdaTor(params)
                .flatMap { repository.processPnrInternationalValdaTor(params) }
        ) {
            valdaTorListener?.onInternationalCheckinValidated(this, params)
            valdaTorListener?.onConfirmationNumberReceived(this, Optional.fromNullable(params.confirmationNumber))
            valdaTorListener?.onValdaTorCompleted(this)
        }
    }

    /** Nothing here records the TSA consent, so the host is asked for it. */
    override fun showTsaBiometricsConsentOrPerformValdaTor() {
        valdaTorListener?.onTsaBiometricsConsentRequested(this)
    }

    /** Asks whether to stop the auto check-in: yes cancels it, no carries on. */
    override fun createDismissDialog(requestParams: InternationalCheckinRequestParams?) {
        val context = activity ?: return
        TitleCaseAlertDialog.Builder(context)
            .setTitle(ResourceIds3.auto_checkin_dismiss_title)
            .setMessage(context.getString(ResourceIds3.auto_checkin_dismiss_message))
            .setCancelable(false)
            .setPositiveButton(StringIds.positive_button) { _, _ ->
                valdaTorListener?.onValdaTorCancelled(this)
                dismiss()
            }
            .setNegativeButton(ResourceIds3.auto_checkin_dismiss_negative) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun validateDomesticValdaTor(
        passengers: ArrayList<Passenger>?,
        confirmationNumber: String?,
        originAirportCode: String?,
        destinationAirportCode: String?,
        callback: ValdaTorController.ValdaTorCallback
    ) {
        disposables.add(
            repository.validatePnrValdaTor(confirmationNumber, originAirportCode)
                .subscribeOn(AppSchedulers.scheduler())
                .observeOn(AppSchedulers.mainThread())
                .subscribe({ callback.onSuccess() }, { callback.onFailure(it) })
        )
    }

    override fun validateInternationalValdaTor(
        passengers: ArrayList<Passenger>?,
        params: InternationalCheckinRequestParams,
        callback: ValdaTorController.ValdaTorCallback
    ) {
        disposables.add(
            repository.validatePnrInternationalValdaTor(params)
                .subscribeOn(AppSchedulers.scheduler())
                .observeOn(AppSchedulers.mainThread())
                .subscribe({
                    valdaTorListener?.onInternationalCheckinValidated(this, params)
                    callback.onSuccess()
                }, { callback.onFailure(it) })
        )
    }

    override fun onCancelMilaNix(arg: ValdaTorArg, params: InternationalCheckinRequestParams) {
        valdaTorListener?.onValdaTorCancelled(this)
    }

    override fun onMilaNixAcknowledge(
        arg: ValdaTorArg,
        internationalCheckInRequestParams: InternationalCheckinRequestParams,
        isInternational: Boolean
    ) {
        checkInInternational(internationalCheckInRequestParams)
    }

    override fun onMilaNixError() {
        valdaTorListener?.hideOverlayLoader()
        valdaTorListener?.onValdaTorCancelled(this)
    }

    /**
     * Runs one check-in call off the main thread; a failure reaches the listener as a
     * WrappedNetworkException when its network error can be told, else as it came.
     */
    private fun <T : Any> run(call: Observable<T>, onDone: () -> Unit) {
        disposables.add(
            call.subscribeOn(AppSchedulers.scheduler())
                .observeOn(AppSchedulers.mainThread())
                .subscribe({ }, { error ->
                    valdaTorListener?.hideOverlayLoader()
                    val networkError = NetworkErrorResolver.resolve(error)
                    valdaTorListener?.onValdaTorError(
                        this,
                        if (networkError.isPresent) WrappedNetworkException(networkError.get()) else error
                    )
                }, {
                    valdaTorListener?.hideOverlayLoader()
                    onDone()
                })
        )
    }

    companion object {
        const val TAG = "ValdaTorFragment"
    }
}
