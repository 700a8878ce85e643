/*
 * Loads membership status and recent account activity from the repository and passes each outcome
 * to the view. Each emission goes to a view success method. Each failure is mapped to a
 * NetworkError by NetworkErrorParser, with a generic network failure when the parser yields
 * nothing. A membership load first cancels everything pending and starts a fresh composite, while
 * an activity load only adds its subscription next to whatever is already running.
 */
package mydelta.skymiles.presenter;

import androidx.annotation.Nullable;

import app.daldara.DaldaRaRepository;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.mydelta.services.models.DaldaRaMembershipStatusInfo;
import com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaView;
import com.cynorix.mobile.android.mydelta.skymiles.model.AccountActivityDTO;
import com.cynorix.mobile.services.bean.daldara.AccountActivityResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import networkerror.NetworkErrorParser;

/**
 * Each load delivers its results on the chosen scheduler and keeps the subscription in disposables so
 * disposeAll can cancel it.
 */
public class AccountActivityPresenter {

    private DaldaRaRepository service;
    private DaldaRaView view;
    /**
     * Replaced by resetDisposables rather than cleared. Once disposed it stays disposed until that
     * replacement, and RxJava disposes anything added to a disposed composite at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public AccountActivityPresenter(DaldaRaRepository service, DaldaRaView view) {
        this.service = service;
        this.view = view;
    }

    private DisposableObserver<AccountActivityResponse> createAccountActivityObserver() {
        return new ZaltaFenObserver<AccountActivityResponse>() {
            @Override
            public void onNext(AccountActivityResponse accountActivityResponse) {
                view.handleAccountActivitySuccess(accountActivityResponse);
            }

            @Override
            public void onError(Throwable throwable) {
                view.handleAccountActivityError(toNetworkError(throwable));
            }
        };
    }

    private DisposableObserver<DaldaRaMembershipStatusInfo> createMembershipObserver() {
        return new ZaltaFenObserver<DaldaRaMembershipStatusInfo>() {
            @Override
            public void onNext(DaldaRaMembershipStatusInfo daldaRaMembershipStatusInfo) {
                view.renderStatusInfo(daldaRaMembershipStatusInfo);
            }

            @Override
            public void onError(Throwable throwable) {
                // A DuplicateRequestException ends this attempt silently, so the view gets neither
                // status info nor an error for it.
                if (throwable instanceof DuplicateRequestException) {
                    return;
                }
                view.handleStatusError(toNetworkError(throwable));
            }
        };
    }

    private static NetworkError toNetworkError(Throwable throwable) {
        return extractNetworkError(throwable);
    }

    public void resetDisposables() {
        disposables.dispose();
        disposables = new CompositeDisposable();
    }

    public void disposeAll() {
        // The guard makes repeat calls harmless. The composite is left disposed, and only
        // resetDisposables, called from loadMembershipStatus, makes it usable again.
        if (disposables == null || disposables.isDisposed()) {
            return;
        }
        disposables.dispose();
    }

    private static NetworkError extractNetworkError(Throwable throwable) {
        Optional<NetworkError> networkErrorOptional = NetworkErrorParser.resolve(throwable);
        // An empty Optional, for an error the parser cannot map, becomes networkFailureError(), so
        // error handlers receive a NetworkError in both cases.
        return networkErrorOptional.isPresent() ? networkErrorOptional.get() : NetworkError.networkFailureError();
    }

    /**
     * Only the first scheduler is used. A null or empty varargs falls back to AndroidSchedulers.mainThread().
     */
    public void loadMembershipStatus(boolean skyMilesMockMode, Scheduler... scheduler) {

        Scheduler selectedScheduler = scheduler != null && scheduler.length > 0 ? scheduler[0] : AndroidSchedulers.mainThread();

        // Hidden before the request starts, so earlier status info is not left on screen while the
        // new result is pending.
        view.hideSkyMilesInfo();

        // Cancels every pending subscription, including an account activity load still in flight,
        // and supplies a fresh composite so the add below is not disposed on arrival.
        resetDisposables();

        Disposable membershipDisposable = service.getMembershipStatus(skyMilesMockMode)
                .observeOn(selectedScheduler)
                .subscribeWith(createMembershipObserver());

        disposables.add(membershipDisposable);

    }

    public void loadAccountActivity(@Nullable IUserSession user, Scheduler... scheduler) {

        // Chosen the same way as in loadMembershipStatus: the first scheduler if one is given,
        // otherwise the Android main thread, with any extra schedulers ignored.
        Scheduler selectedScheduler = scheduler != null && scheduler.length > 0 ? scheduler[0] : AndroidSchedulers.mainThread();

        // With no session the view shows its default error dialog and no request is made.
        if (user == null) {
            view.showDefaultErrorDialog();
            return;
        }

        // The sort order is passed as the enum constant's name, the string "desc".
        Disposable accountActivityDisposable = service.fetchRecentAccountActivity(user.getSmNumber(), AccountActivityDTO.SortOrder.desc.name())
                .observeOn(selectedScheduler)
                .subscribeWith(createAccountActivityObserver());

        // No reset comes first, so repeated calls leave earlier activity requests running side by
        // side.
        disposables.add(accountActivityDisposable);
    }

}
