/*
 * Base presenter that sends the user to the manual bag search screen through the navigator given
 * at construction.
 */
package app.baggage2;

import app.baggageview.ManualSearchNavigator;

public class NavigationPresenter {
    private ManualSearchNavigator navigator;

    public NavigationPresenter(ManualSearchNavigator navigator) {
        this.navigator = navigator;
    }

    public void navigateToManualSearch() {
        navigator.navigateToManualBagSearch();
    }

}
