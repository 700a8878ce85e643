/*
 * Contract for a screen that shows boarding pass items or an empty state.
 */
package app.boardingpass2;

import app.boardingpass3.BoardingPassItemViewModel;

import java.util.List;

public interface BoardingPassListView {
    void renderBoardingPassList(List<BoardingPassItemViewModel> viewModelList);

    void renderEmptyUi();
}
