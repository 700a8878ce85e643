package addresspresenter;

import addressview.AddressTypeView;

/**
 * Shows the company name field when the business address type ("B") is selected and hides it for the others.
 */
public class AddressTypePresenter {
    private static final String BUSINESS = "B";

    private final AddressTypeView view;

    public AddressTypePresenter(AddressTypeView view) {
        this.view = view;
    }

    public void onAddressTypeSelected(String addressType) {
        if (BUSINESS.equals(addressType)) {
            view.showCompanyField();
        } else {
            view.hideCompanyField();
        }
    }
}
