package app.boarding;

import com.cynorix.mobile.android.core.domain.boarding.request.BoardingStatusRequest;
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingStatusResponse;
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingZone;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.mirivik.services.BoardingStatusService;
import com.cynorix.mobile.android.mirivik.viewmodels.BoardingZoneViewModel;
import com.cynorix.mobile.android.mirivik.views.BoardingStatusView;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the boarding-status screen (the gate's boarding zones) on the legacy path, when the
 * "zulu_today_mode_gates" toggle is off: asks the gate service for the zones, at once or after the
 * poll interval the last answer gave, and marks the zone rows the fragment rebuilds from each
 * answer (the list is shared with the fragment).
 *
 * <p>Marks: the customer's zone (by name); "active" on the zones that are not boarding but that the
 * screen highlights: the first zone while boarding has not begun, the last one once it has closed,
 * the zones called before the one boarding now (they may still board) and the next one to call.
 */
public class BoardingStatusPresenter {

    /** Day format of the boarding-status path. */
    private static final DateTimeFormatter REQUEST_DATE = DateTimeFormatter.ISO_LOCAL_DATE;
    /** The trip legs' departure dates are US dates. */
    private static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private final BoardingStatusService boardingStatusService;
    private final List<BoardingZoneViewModel> boardingZoneViewModels;
    private final BoardingStatusView view;
    private Disposable statusRequest;

    public BoardingStatusPresenter(BoardingStatusService boardingStatusService,
                                   List<BoardingZoneViewModel> boardingZoneViewModels,
                                   BoardingStatusView view) {
        this.boardingStatusService = boardingStatusService;
        this.boardingZoneViewModels = boardingZoneViewModels;
        this.view = view;
    }

    /** Asks for the zones at once, behind the progress dialog. */
    public void loadBoardingStatus(BoardingStatusRequest request) {
        stopStatusRequest();
        view.showProgressDialog();
        statusRequest = boardingStatusService.getBoardingStatus(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideProgressDialog();
                    view.displayBoardingStatus(response);
                }, error -> {
                    view.hideProgressDialog();
                    view.showError(MiriVikResIds.boardingStatusError);
                });
    }

    /** Polls: asks again after pollInterval milliseconds, without the progress dialog. */
    public void loadBoardingStatusDelayed(BoardingStatusRequest request, int pollInterval) {
        stopStatusRequest();
        statusRequest = Observable.timer(pollInterval, TimeUnit.MILLISECONDS)
                .flatMap(tick -> boardingStatusService.getBoardingStatus(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayBoardingStatus,
                        error -> view.showError(MiriVikResIds.boardingStatusError));
    }

    /** Cancels the request or poll in flight, if any. */
    public void stopStatusRequest() {
        if (statusRequest != null && !statusRequest.isDisposed()) {
            statusRequest.dispose();
        }
        statusRequest = null;
    }

    /** A leg's US departure date (MM/dd/yyyy) as the request's day; other text is sent as given. */
    public String convertUsDate(String usDate) {
        if (usDate == null) {
            return null;
        }
        try {
            return LocalDate.parse(usDate, US_DATE).format(REQUEST_DATE);
        } catch (DateTimeParseException e) {
            return usDate;
        }
    }

    /**
     * A notification's scheduled departure (ISO date-time, with or without offset, or epoch
     * milliseconds) as the request's day, the departure's local day; other text is sent as given.
     */
    public String convertTimestampToDate(String timestamp) {
        if (timestamp == null) {
            return null;
        }
        try {
            return OffsetDateTime.parse(timestamp).toLocalDate().format(REQUEST_DATE);
        } catch (DateTimeParseException ignored) {
            // not an offset date-time
        }
        try {
            return LocalDateTime.parse(timestamp).toLocalDate().format(REQUEST_DATE);
        } catch (DateTimeParseException ignored) {
            // not a local date-time
        }
        try {
            return Instant.ofEpochMilli(Long.parseLong(timestamp)).atZone(ZoneId.systemDefault())
                    .toLocalDate().format(REQUEST_DATE);
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }

    /** The answer's zones, in boarding order; none for an answer without zones. */
    public List<BoardingZone> getZones(BoardingStatusResponse response) {
        if (response == null || response.getZones() == null) {
            return Collections.emptyList();
        }
        return response.getZones();
    }

    /** Boarding has not begun (no zone boarding) while the gate is still polled: the first zone is next. */
    public void selectFirstIfNoneSelected(int pollInterval) {
        if (pollInterval > 0 && !boardingZoneViewModels.isEmpty() && firstBoardingIndex() < 0) {
            boardingZoneViewModels.get(0).setActive(true);
        }
    }

    /** No zone boarding and the gate no longer polled: boarding has closed after the last zone. */
    public void selectLastIfNoneSelected(int pollInterval) {
        if (pollInterval == 0 && !boardingZoneViewModels.isEmpty() && firstBoardingIndex() < 0) {
            boardingZoneViewModels.get(boardingZoneViewModels.size() - 1).setActive(true);
        }
    }

    /** Marks the customer's zone, the one named on their boarding pass ("" marks none). */
    public void applyNameMatch(String zoneName) {
        for (BoardingZoneViewModel zone : boardingZoneViewModels) {
            zone.setMyZone(zoneName != null && !zoneName.isEmpty()
                    && zoneName.equalsIgnoreCase(zone.getZoneName()));
        }
    }

    /** The zone after the last one boarding is the next to be called. */
    public void updateMarks() {
        int last = lastBoardingIndex();
        if (last >= 0 && last + 1 < boardingZoneViewModels.size()) {
            boardingZoneViewModels.get(last + 1).setActive(true);
        }
    }

    /** The zones called before the first one boarding now may still board. */
    public void markProgressByIndex() {
        int first = firstBoardingIndex();
        for (int i = 0; i < first; i++) {
            boardingZoneViewModels.get(i).setActive(true);
        }
    }

    private int firstBoardingIndex() {
        for (int i = 0; i < boardingZoneViewModels.size(); i++) {
            if (boardingZoneViewModels.get(i).isBoarding()) {
                return i;
            }
        }
        return -1;
    }

    private int lastBoardingIndex() {
        for (int i = boardingZoneViewModels.size() - 1; i >= 0; i--) {
            if (boardingZoneViewModels.get(i).isBoarding()) {
                return i;
            }
        }
        return -1;
    }
}
