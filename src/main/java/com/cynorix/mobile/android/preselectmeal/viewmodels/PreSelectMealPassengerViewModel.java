/*
 * Models one passenger's accordion row in the meal pre-selection list: the name, route and record
 * locator, the menu rows shown beneath it, and the chosen meal. Data binding reads observable
 * fields for the selected meal text and for its visibility; the text shows only while the row is
 * collapsed and some text is set. bind inflates one child row per menu item. passengerUpdate is
 * how the leg view model pushes a matched meal back in.
 */
package com.cynorix.mobile.android.preselectmeal.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewBindable;
import com.cynorix.mobile.android.preselectmeal.models.MealPassenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PreSelectMealPassengerViewModel extends BaseObservable implements RecyclerComponent, ViewBindable, Parcelable {
    private String firstName;
    private String lastName;
    private String selectedMealId;
    private String origin;
    private String destination;
    private String carrierCode;
    private String pnr;
    private String previouslySavedMeal;
    private boolean isExpanded;
    private List<PreSelectMealMenuViewModel> preselectMealMenuItems;
    /**
     * Holds the meal text shown on the collapsed row; it starts empty, so the initial visibility
     * is GONE.
     */
    private ObservableField<String> selectedItem = new ObservableField<>("");
    private ObservableField<String> selectedItemId = new ObservableField<>("");
    /**
     * This is the bound visibility of the selected meal text; selectedItemVisibility recomputes
     * it, and setSelectedItem alone does not.
     */
    private ObservableField<Integer> selectedItemVisibility = new ObservableField<>(View.GONE);

    public static final Parcelable.Creator<PreSelectMealPassengerViewModel> CREATOR =
            new Parcelable.Creator<PreSelectMealPassengerViewModel>()
            {
                public PreSelectMealPassengerViewModel createFromParcel(Parcel source)
                {
                    return new PreSelectMealPassengerViewModel(source);
                }

                public PreSelectMealPassengerViewModel[] newArray(int size)
                {
                    return new PreSelectMealPassengerViewModel[size];
                }
            };

    public PreSelectMealPassengerViewModel(MealPassenger mealPassenger, boolean isExpanded, List<PreSelectMealMenuViewModel> preselectMealMenuItems) {
        this.firstName = mealPassenger.getFirstName();
        this.lastName = mealPassenger.getLastName();
        this.isExpanded = isExpanded;
        this.preselectMealMenuItems = preselectMealMenuItems;
        this.origin = mealPassenger.getOrigin();
        this.destination = mealPassenger.getDestination();
        this.carrierCode = mealPassenger.getCarrierCode();
        this.pnr = mealPassenger.getRecordLocator();
        // selectedItem is still empty at this point, so this sets GONE whatever isExpanded is.
        selectedItemVisibility();
    }

    @Override
    public int layoutResId() {
        return R.layout.pre_select_meal_passenger_accordion;
    }

    public List<PreSelectMealMenuViewModel> getChildrenViewModels() {
        return getPreselectMealMenuItems();
    }

    public int getChildrenResourceId() {
        return R.layout.pre_select_meal_menu_item;
    }

    @Override
    public int dataBindingVariable() {
        return 550;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        // Joins the two names with one space and upper-cases the result: first 'a' and last 'b'
        // give 'A B'.
        return  (firstName + " " + lastName).toUpperCase();
    }

    public String getSelectedMealId() {
        return selectedMealId;
    }

    public void setSelectedMealId(String selectedMealId) {
        this.selectedMealId = selectedMealId;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
        // Expanding hides the selected meal text, and collapsing shows it again if text is set, so
        // visibility is recomputed on every change.
        selectedItemVisibility();
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPreviouslySavedMeal() {
        return previouslySavedMeal;
    }

    public void setPreviouslySavedMeal(String previouslySavedMeal) {
        this.previouslySavedMeal = previouslySavedMeal;
    }

    public List<PreSelectMealMenuViewModel> getPreselectMealMenuItems() {
        return preselectMealMenuItems;
    }

    public void setPreselectMealMenuItems(List<PreSelectMealMenuViewModel> preselectMealMenuItems) {
        this.preselectMealMenuItems = preselectMealMenuItems;
    }

    @Override
    public void bind(View view) {
        // Each call inflates one child row per menu item and attaches it to this layout. The cast
        // requires the view to hold this id as a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.pre_select_meal_accordion_layout);
        for (PreSelectMealMenuViewModel menuItem : preselectMealMenuItems) {
            DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), getChildrenResourceId(), linearLayout, true)
                    .setVariable(549, menuItem);
        }
    }

    @Bindable
    public void setSelectedItemId(String id){
        selectedItemId.set(id);
        // Have to make sure the MealID get selected as well
        if (StringUtils2.isNullOrEmpty(selectedMealId) || !selectedMealId.equals(id)) {
            // The net effect is that selectedMealId always ends equal to id: 'A' with id 'B'
            // becomes 'B', and a null id sets it to null.
            setSelectedMealId(id);
        }
    }

    public ObservableField<String> getSelectedItem(){
        return this.selectedItem;
    }
    public void setSelectedItem(String item){
        // Only updates the text; call selectedItemVisibility or passengerUpdate so that the
        // visibility follows.
        selectedItem.set(item);
    }

    @Bindable
    public ObservableField<Integer> getSelectedItemVisibility(){
        return this.selectedItemVisibility;
    }

    protected void selectedItemVisibility(){
        // Need to check for String length (meal selected)
        boolean visibility = !isExpanded() && !StringUtils2.isNullOrEmpty(selectedItem.get());
        // Collapsed with text 'PASTA' gives VISIBLE; expanded, or collapsed with empty or null
        // text, gives GONE.
        this.selectedItemVisibility.set(visibility ? View.VISIBLE : View.GONE);
    }

    @Bindable
    public void setSelectedItemVisibility(ObservableField<Integer> selectedItemVisibility){
        // Replaces the whole field object, so later selectedItemVisibility calls set values on
        // this new object.
        this.selectedItemVisibility = selectedItemVisibility;
    }

    public void passengerUpdate(String meal, String id) {
        // Sets the shown text, records id as the previously saved meal, and then recomputes
        // visibility; selectedMealId is not touched here.
        setSelectedItem(meal);
        setPreviouslySavedMeal(id);
        selectedItemVisibility();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes six values in the order the private constructor reads them. Origin, destination,
        // carrier code, the previously saved meal and the selected text fields are not written, so
        // a restored instance has them null or at their initial values.
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(selectedMealId);
        parcel.writeString(pnr);
        parcel.writeInt(isExpanded ? 1 : 0);
        parcel.writeList(preselectMealMenuItems);
    }

    private PreSelectMealPassengerViewModel(Parcel in){
        firstName = in.readString();
        lastName = in.readString();
        selectedMealId = in.readString();
        pnr = in.readString();
        isExpanded = in.readInt() != 0;
        preselectMealMenuItems = new ArrayList<>();
        // The list is created first because readList appends into the list it is given. The menu
        // item class loader lets it find that type's CREATOR.
        in.readList(preselectMealMenuItems, PreSelectMealMenuViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        PreSelectMealPassengerViewModel that = (PreSelectMealPassengerViewModel) object;
        // Only first name, last name and selectedMealId count. Two rows for the same name with the
        // same chosen meal are equal even if their record locators differ.
        return Objects.equals(firstName, that.firstName) &&
                Objects.equals(lastName, that.lastName) &&
                Objects.equals(selectedMealId, that.selectedMealId);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with null counting as 0, so equal objects hash
        // alike.
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (selectedMealId != null ? selectedMealId.hashCode() : 0);
        return result;
    }
}
