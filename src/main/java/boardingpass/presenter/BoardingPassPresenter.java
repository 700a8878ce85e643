/*
 * Turns one boarding pass into a view model for the view, or tells the view that none is
 * available. It also picks the boarding-group label text from a feature flag. The flag checker
 * given to the constructor is passed into each view model it builds.
 */
package boardingpass.presenter;

import android.content.Context;
import android.content.res.Resources;

import app.boardingpass2.BoardingPassView;
import app.boardingpass3.BoardingPassViewModel2;

import com.cynorix.mobile.android.boardingpass.models.BoardingPass;

import res.StringIds;

import toggles.FeatureFlagChecker;

public class BoardingPassPresenter {

    private final BoardingPassView view;
    private final FeatureFlagChecker config;

    public BoardingPassPresenter(BoardingPassView view, FeatureFlagChecker config) {
        this.view = view;
        this.config = config;
    }

    /**
     * Reads the flag from the config argument, not from the stored field: "zone_to_group" on gives
     * the group label, off gives the zone label.
     */
    public String getGroupLabel(FeatureFlagChecker config, Context context) {
        return config.isFeatureEnabled("zone_to_group") ?
                context.getString(StringIds.groupLabel) : context.getString(StringIds.zoneLabel);
    }

    public void showBoardingPass(BoardingPass boardingPass, Resources resources) {
        if (boardingPass != null) {
            BoardingPassViewModel2 viewModel =
                    new BoardingPassViewModel2(boardingPass, resources, config);
            this.view.showBoardingPass(viewModel);
        } else {
            this.view.showBoardingPassNotAvailable();
        }
    }
}
