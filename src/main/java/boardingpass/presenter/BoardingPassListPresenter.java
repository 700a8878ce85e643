/*
 * Loads every stored boarding pass from the DAO, ordered by departure. It then hands the view
 * either an empty state or a list with one item view model per pass. The presenter keeps no state
 * beyond its view and DAO, so loadBoardingPasses can be called again to refresh.
 */
package boardingpass.presenter;

import app.boardingpass.db.BoardingPassDao;
import app.boardingpass2.BoardingPassListView;
import app.boardingpass3.BoardingPassItemViewModel;

import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class BoardingPassListPresenter {

    private final BoardingPassListView view;
    private final BoardingPassDao repository;

    public BoardingPassListPresenter(BoardingPassListView view, BoardingPassDao repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Wraps each pass in its own item view model and keeps the DAO's departure order.
     */
    private List<BoardingPassItemViewModel> toViewModels(List<BoardingPass> boardingPasses) {
        List<BoardingPassItemViewModel> itemViewModels = new ArrayList<>();
        for (BoardingPass boardingPass : boardingPasses) {
            itemViewModels.add(new BoardingPassItemViewModel(boardingPass));
        }
        return itemViewModels;
    }

    public void loadBoardingPasses() {
        List<BoardingPass> boardingPasses = repository.findAllByDepartureAsc();

        if (ListUtils.isEmpty(boardingPasses)) {
            this.view.renderEmptyUi();
            return;
        }

        this.view.renderBoardingPassList(toViewModels(boardingPasses));
    }
}
