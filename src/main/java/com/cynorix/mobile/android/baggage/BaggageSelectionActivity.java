/*
 * Lets the user choose bags for a group of passengers and returns the choice to the screen that
 * launched it. onCreate reads the bag offer, the passengers, the confirmation number, any bags
 * already chosen and the miles-offer flag from the launch intent. It builds a BaggageViewModel and
 * a PassengerFilter from them, binds both to the layout and fills the recycler view with the
 * model's bag items. The military baggage screen is started for a result under request code 30034,
 * and the passengers it returns go to the PassengerFilter. Continue finishes with the chosen bags
 * and RESULT_OK; back finishes with RESULT_CANCELED.
 */
package com.cynorix.mobile.android.baggage;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.checkin.MilitaryBaggageActivity;
import com.cynorix.mobile.android.checkin.viewmodel.CheckInAdvisoryPresenter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferInfo;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import app.analytics.AnalyticsFacade;
import app.baggage2.PassengerFilter;
import app.baggage3.BaggageViewModel;
import app.databinding.SelectionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaggageSelectionActivity
        extends BaseBaggageSelectionActivity
        implements BaggageSelectionListener {

    /**
     * Copied from the launch extra in onCreate; also the source list for the military baggage
     * screen once infant-associated passengers are filtered out.
     */
    private List<Passenger> selectedPassengers;
    private String confirmationNumber;
    /**
     * Assigned only in onCreate when the launch intent is non-null; onActivityResult and
     * onMilitaryBagClick both call through it.
     */
    private PassengerFilter baggageSelectPresenter;
    UserSessionManager sessionManager;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 30034 is the request code of the military baggage screen
        if (requestCode == 30034 && data != null && resultCode == RESULT_OK){
            // The military screen returns passengers under the same key that this activity's own
            // launch intent uses.
            ArrayList<Passenger> passengers = data.getParcelableArrayListExtra("com.cynorix.mobile.android.baggage.selectedPassengers");
            baggageSelectPresenter.saveFilteredPassengers(passengers);
        }
    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SelectionBinding selectionBinding = DataBindingUtil.setContentView(this, ResourceIds2.activity_baggage_selection);

        AnalyticsFacade analyticsFacade = new AnalyticsFacade(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            final RetrieveBagOfferInfo bagOfferInfo = intent.getParcelableExtra("com.cynorix.mobile.android.baggage.bagOfferData");
            // The copy constructor throws on a null list, so the selected passengers extra must be
            // present.
            selectedPassengers = new ArrayList<>(intent.<Passenger>getParcelableArrayListExtra("com.cynorix.mobile.android.baggage.selectedPassengers"));
            confirmationNumber = intent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber");
            // The chosen bags arrive as a serialized map keyed by string, so the unchecked cast
            // assumes a HashMap was put there.
            @SuppressWarnings("unchecked")
            HashMap<String, SelectedBaggageInfo> selectedBaggageInfoHashMap =
                    (HashMap<String, SelectedBaggageInfo>) intent.getSerializableExtra(
                            "com.cynorix.mobile.android.baggage.selectedBags");
            boolean showMilesOfferInfo = intent.getBooleanExtra("com.cynorix.mobile.android.baggage.showMilesOfferInfo", false);
            // The activity passes itself as one argument; it implements BaggageSelectionListener,
            // whose callbacks are the click methods below.
            BaggageViewModel baggageViewModel = new BaggageViewModel(selectedPassengers,
                    bagOfferInfo,
                    getResources(),
                    confirmationNumber,
                    this,
                    selectedBaggageInfoHashMap,
                    showMilesOfferInfo);

            baggageSelectPresenter = new PassengerFilter(baggageViewModel);
            selectionBinding.setPresenter(baggageSelectPresenter);
            selectionBinding.setViewModel(baggageViewModel);
            RecyclerView baggageItemRecyclerView = findViewById(AppResourceIds.baggage_item_recycler_view);
            baggageItemRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            // The adapter shows the model's bag items; its first argument is null here.
            baggageItemRecyclerView.setAdapter(new RecyclerAdapter(null, baggageViewModel.getBagItems()));

            // The miles balance is tracked only when a user session exists.
            if(sessionManager.isUserSessionAvailable()){
                analyticsFacade.trackSkyMilesBalance(sessionManager.getUserSession().getSmBalance());
            }

            // The bag drop advisory shows by default; only a true suppress flag skips it.
            if (!intent.getBooleanExtra("com.cynorix.mobile.android.baggage.suppressBagDropAdvisory", false)) {
                new CheckInAdvisoryPresenter(bagOfferInfo).showBagDropAdvisory(this);
            }
        }
    }

    @Override
    public void onMilitaryBagClick() {
        Intent intent = new Intent( this, MilitaryBaggageActivity.class);
        intent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber);
        // The cast requires filterInfantAssociated to return an ArrayList. Passengers go out under
        // the plain "passengers" key, not the key used when they come back.
        intent.putParcelableArrayListExtra("passengers", (ArrayList<Passenger>) baggageSelectPresenter.filterInfantAssociated(selectedPassengers));

        // This request code must match the 30034 check in onActivityResult, or the returned
        // passengers are ignored.
        startActivityForResult(intent, 30034);
    }

    @Override
    public void onSpecialItemClick() {
        startActivity(new Intent( this, SpecialItemsActivity.class));
    }

    @Override
    public void onContinueClick(Map<String, SelectedBaggageInfo> selectedBag) {
        Intent data = new Intent();
        // Copied into a HashMap because putExtra needs a Serializable value and the Map parameter
        // type is not one; the caller reads it under selectedBagResult.
        HashMap<String, SelectedBaggageInfo> selectedMap = new HashMap<>(selectedBag);
        data.putExtra("com.cynorix.mobile.android.baggage.selectedBagResult", selectedMap);
        setResult(RESULT_OK, data);
        finish();
    }
}
