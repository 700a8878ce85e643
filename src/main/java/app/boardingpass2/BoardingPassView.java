/*
 * Contract for a screen showing one boarding pass or its unavailable state.
 */
package app.boardingpass2;

import app.boardingpass3.BoardingPassViewModel2;

public interface BoardingPassView {
    void showBoardingPass(BoardingPassViewModel2 viewModel);

    void showBoardingPassNotAvailable();
}
