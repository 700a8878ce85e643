/*
 * Builds a row view holding a labelled checkbox, in one of two modes chosen by the constructor.
 * The plain mode inflates a single checkbox and publishes a checkbox-changed event through the
 * shared EventDispatcher whenever its state changes. The meal mode inflates a checkbox together
 * with a meal spinner and a message line. After construction, a caller passes a Passenger or
 * Flight to setDataProvider, which casts it by the given type key and writes the checkbox label:
 * either the passenger's name, or a flight line whose two format tokens become an arrow image. In
 * meal mode the four-argument setDataProvider also fills the spinner from the flight's meals,
 * publishes a meal-selected event on each pick and preselects the passenger's existing meal
 * request.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.StyleableAttributeIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.util.SpecialMealCodes;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.ssrs.SpecialMeal;
import com.cynorix.mobile.services.bean.ssrs.SpecialService;
import com.cynorix.mobile.services.core.EventDispatcher;
import com.cynorix.mobile.services.core.ExpandableViewScope;
import com.cynorix.mobile.services.core.SSRSplMealsSelectEvent;

import java.util.ArrayList;

import display.FontApplier;

import uiresources.ColorIds;
import uiresources.CommonLayoutIds;
import uiresources.DrawableIds;

public class CheckBoxControl extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public static final int TYPE_PASSENGER = 2000;
	public static final int TYPE_FLIGHT = 2000;
	/**
	 * Type keys for the two-argument setDataProvider; each one selects which class the data object
	 * is cast to and how the label is built.
	 */
	public static final int DATA_PASSENGER_OBJECT = 1000;
	public static final int DATA_FLIGHT_OBJECT = 1001;
	/**
	 * Type key accepted by the four-argument setDataProvider to fill the meal spinner from a
	 * Flight.
	 */
	public static final int SPECIAL_MEALS = 1002;
	/**
	 * Token pair marking the span in the flight label that setSpanBetweenTokens turns into the
	 * arrow image; both copies are removed from the shown text.
	 */
	private static final String FORMAT_DESIGNATOR = "%%";
	
    private View view;
	private Context ctx;
	/**
	 * Mirror of the checkbox state, kept up to date by the check listeners and by
	 * setCheckBoxSelected.
	 */
	private boolean checkBoxSelected;
	private boolean checkBoxEnabled = false;
	private boolean selectCheckBox = false;
	private boolean isSpecialMealsAvailable = false;
	/**
	 * Set only by the meal-mode constructor; decides whether checking the box reveals the spinner
	 * or is refused with a message.
	 */
	private boolean isSpealMeals = false;
	private CheckBox checkBox;
	private LayoutInflater mInflater;
	private Object dataProvider;
	private int controlType;
	private int type = -1;
	private int id = -1;
	private EventDispatcher dispatcher;
	private FontApplier sharedDisplayUtil;
	private Spinner spinnerText;
	private TextView conditionalText;
	private String ssrCode;
	
	public CheckBoxControl(Context context, AttributeSet attrs){
		super(context, attrs);
		ctx = context;
		
		dispatcher = EventDispatcher.getInstance();
		
		// Views inflated from XML read the initial selected flag from the CheckBoxControl
		// styleable, and the array is recycled before initialize builds the row.
		if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
            		StyleableAttributeIds.CheckBoxControl, 0, 0);
            checkBoxSelected = a.getBoolean(StyleableAttributeIds.CheckBoxControl_checkBoxSelected, false);
            a.recycle();
            initialize();
		}
	}
	
	public CheckBoxControl(Context context, boolean selected) {
		super(context);
		
		ctx = context;
		checkBoxSelected = selected;
		dispatcher = EventDispatcher.getInstance();
		
		setControlType(controlType);
		initialize();		
	}	
	private void initialize(){
		dispatcher = EventDispatcher.getInstance();
		sharedDisplayUtil = new FontApplier(ctx);
		mInflater = LayoutInflater.from(ctx);
		// Inflated without attaching to this layout, so the addView at the end adds it once, with
		// full-width, wrap-height params.
		view = mInflater.inflate(LayoutIds.checkbox_control, this, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBox = (CheckBox) view.findViewById(ViewIds.control_checkBox);
        view.setClickable(true);
        // One event object is created per control and reused: each check change updates its
        // checked flag and publishes the same instance.
        final ExpandableViewScope checkBoxScope = new ExpandableViewScope("com.cynorix.mobile.services.core.CheckBoxChangedEvent");
        if (DeltaApplication.environmentsManager.isFeatureEnabled("bringing_wheelchair")) {
			checkBox.setTextSize(14);
			checkBox.setTextColor(ContextCompat.getColor(getContext(), ColorIds.checkbox_text_color));
		}
        // CompoundButton ignores setChecked with the state it already has, so the setChecked calls
        // inside this listener do not fire it a second time.
        checkBox.setOnCheckedChangeListener((v,selected) -> {
			if(selected){
                checkBox.setChecked(true);
                checkBoxSelected = true;
                checkBoxScope.setChecked(true);
                dispatcher.publish(checkBoxScope);
            }
			else
			{
                checkBox.setChecked(false);			
                checkBoxSelected = false;
                checkBoxScope.setChecked(false);
                dispatcher.publish(checkBoxScope);
			}
        });
        // When reached from the constructors shown, checkBoxEnabled still holds its initial false,
        // so the row click listener is installed. Tapping anywhere on the row toggles the box, and
        // that change goes through the check listener above.
        if(!isCheckBoxEnabled()){
        	view.setOnClickListener(view -> {
				if (checkBox.isChecked()) {
					selectCheckBox = false;
					checkBox.setChecked(false);
				} else {
					selectCheckBox = true;
					checkBox.setChecked(true);
				}
			});
        }
        addView(view, layoutParams);
	}	

	/**
	 * Meal-mode counterpart of initialize, run only by the three-argument constructor. It keeps
	 * the message text and spinner references that the check listener and the four-argument
	 * setDataProvider use.
	 */
	private void initializeSpecialMeanls() {
		dispatcher = EventDispatcher.getInstance();
		sharedDisplayUtil = new FontApplier(ctx);
		mInflater = LayoutInflater.from(ctx);
		view = mInflater.inflate(LayoutIds.special_meals_list_view, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBox = (CheckBox) view.findViewById(ViewIds.special_meals_check_box);
        conditionalText = (TextView) view.findViewById(ViewIds.showMessage);
        conditionalText.setVisibility(TextView.GONE);
        sharedDisplayUtil.styleConditionalText(conditionalText);
        spinnerText = (Spinner) view.findViewById(ViewIds.details_screen_spinnerText);
        checkBox.setOnCheckedChangeListener((v,selected) -> {
			if(selected){
			    checkBox.setChecked(true);
			    checkBoxSelected = true;
			    if(isSpealMeals) {                   	
			        spinnerText.setVisibility(View.VISIBLE);
			    } else {
			    	// Outside meal mode a check is refused: the message is shown and the box is
			    	// unchecked again. That setChecked(false) re-enters this listener with false,
			    	// which only resets the flag, because the hide step below runs in meal mode
			    	// alone, so the message stays visible.
			    	conditionalText.setText(getContext().getResources().getString(StringIds.checkpax_default));
			    	conditionalText.setVisibility(View.VISIBLE);
			    	checkBox.setChecked(false);
			    	checkBoxSelected = false;
			    }
			}
			else
			{
			    checkBox.setChecked(false);			
			    checkBoxSelected = false;
			    if(isSpealMeals) {
			    	spinnerText.setVisibility(View.GONE);
			    	conditionalText.setVisibility(View.GONE);
			    }
			}
        });
        
        FontHelper.applyFont(conditionalText);
        // Outside meal mode the message is shown in italics from the start, before any tap.
        if(!isSpealMeals) {
        	conditionalText.setText(getContext().getResources().getString(StringIds.checkpax_default));
        	conditionalText.setVisibility(View.VISIBLE);
        	conditionalText.setTypeface(conditionalText.getTypeface(), Typeface.ITALIC);
        }
        addView(view, layoutParams);
	}
	public int getControlType(){
		return controlType;
	}
	
	public Object getDataProvider(){
		return dataProvider;
	}
	
	public int getId(){
		// Returns the control's own id field, -1 until setId is called, rather than the View id.
		return id;
	}
	
	public String getSsrCode(){
		return ssrCode;
	}
	
	/**
	 * Return the checkBox status.
	 * 
	 * @return boolean
	 */
	public boolean isCheckBoxEnabled(){
		return checkBoxEnabled;
	}
	
	/**
	 * Return the current checkBoxSelected state.
	 * 
	 * @return boolean
	 */
	public boolean isCheckBoxSelected() {
		return checkBoxSelected;
	}

	
	/**
	 * @return the isSpecialMealsAvailable
	 */
	public boolean isSpecialMealsAvailable() {
		return isSpecialMealsAvailable;
	}

	/**
	 * onCheckedChanged.
	 * 
	 * @param buttonView
	 *            CompoundButton
	 * @param isChecked
	 *            boolean
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton,
	 *      boolean)
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		checkBoxSelected = isChecked;
		
		
	}
	
	/**
	 * onClick
	 * 
	 * @param v	View to be clicked
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		selectCheckBox = true;
		// Only ever checks the box; a second click leaves it checked.
		checkBox.setChecked(true);
	}
	
	public void setCheckBoxEnable(boolean checkBoxEnable){
		checkBoxEnabled = checkBoxEnable;
		// Changes only the widget's enabled state; the row click listener chosen in initialize
		// stays in place.
		checkBox.setEnabled(checkBoxEnabled);
	}
	
	public void setCheckBoxSelected(boolean checkBoxSelected){
		this.checkBoxSelected = checkBoxSelected;
		// A real state change here fires the check listener set at construction; in plain mode
		// that listener publishes the checkbox-changed event.
		checkBox.setChecked(checkBoxSelected);
	}
	
	public void setControlType(int controlType){
		this.controlType = controlType;
	}

	public void setDataProvider(Object dataProvider, int type){
		this.type = type;
		
		switch(type) {
			case DATA_PASSENGER_OBJECT:
				// A data object that does not match the type key throws ClassCastException here or
				// at the Flight cast below.
				Passenger p = (Passenger)dataProvider;
				this.dataProvider = p;
				
				// Label pattern is "First Last", first and last name joined by one space.
				String combinePaxName = p.getFirstName()+" "+p.getLastName();
				sharedDisplayUtil.setStyledText(checkBox, combinePaxName);
				
				break;
			case DATA_FLIGHT_OBJECT:
				Flight flight = (Flight)dataProvider;
				this.dataProvider = flight;

				Drawable dr = ContextCompat.getDrawable(ctx,DrawableIds.flight_arrow);
			    // ImageSpan draws the drawable at its bounds, so they are set to the intrinsic
			    // size before the span is built.
			    dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
			    CharSequence styledText = setSpanBetweenTokens(getAvailableFlights(flight), FORMAT_DESIGNATOR, new ImageSpan(dr, ImageSpan.ALIGN_BASELINE));
			    checkBox.setText(styledText);
			    sharedDisplayUtil.styleCheckBox(checkBox);
			    break;
			default:
				// Other type keys store the object unchanged and leave the label as it is.
				this.dataProvider = dataProvider;
				break;
		}
	}
	public void setId(int id){
		this.id = id;
	}
	
	public String getAvailableFlights(Flight flight){
		// For airline AB, number 12, origin XYZ and destination QRS this yields "AB12: XYZ %%  %%
		// QRS"; the two spaces between the tokens are what setSpanBetweenTokens covers with the
		// arrow.
		return flight.getAirlineCode()+flight.getFlightNumber()+": "+flight.getOriginCode()+" "+FORMAT_DESIGNATOR+" "+" "+FORMAT_DESIGNATOR+" "+flight.getDestCode();	
	}
	
	/**
	 * Applies each style to the text between the first two occurrences of token, then deletes both
	 * tokens. With "AB12: XYZ %%  %% QRS" the first token is at 10, so start is 12; the next is at
	 * 14, so end is 14. The two spaces at 12..14 get the span, the closing token 14..16 is
	 * deleted, then the opening one 10..12, leaving "AB12: XYZ    QRS".
	 */
	public static CharSequence setSpanBetweenTokens(CharSequence text, String token, CharacterStyle... cs)
    {
    	 int tokenLen = token.length();
         int start = text.toString().indexOf(token) + tokenLen;
         int end = text.toString().indexOf(token, start);
     
         // With fewer than two tokens end is -1, and the original text is returned without spans.
         if (start > -1 && end > -1)
         {
                 SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                 for (CharacterStyle c : cs)
                         ssb.setSpan(c, start, end, 0);
                 // The closing token is deleted first so that start, which lies before it, still
                 // points at the same character when the opening token is removed.
                 ssb.delete(end, end + tokenLen);
                 ssb.delete(start - tokenLen, start);
     
                 text = ssb;
         }
         return text;
    }

	public void setSpecialMealsAvailable(boolean isSpecialMealsAvailable) {
		this.isSpecialMealsAvailable = isSpecialMealsAvailable;
	}

	public void setSsrCode(String ssrCode) {
		this.ssrCode = ssrCode;
	}

	/**
	 * Constructor.
	 * 
	 * @param context Context
	 */
	public CheckBoxControl(Context context, boolean selected, boolean isSpeal) {
		super(context);
		
		ctx = context;
		checkBoxSelected = selected;
		dispatcher = EventDispatcher.getInstance();
		
		setControlType(controlType);
		// Must be set before initializeSpecialMeanls runs, because that method reads it to choose
		// between showing the refusal message and allowing the spinner.
		isSpealMeals = isSpeal;
		initializeSpecialMeanls();		
	}

	/**
	 * For SPECIAL_MEALS the data must be a Flight. When the spinner is filled, passenger must be
	 * non-null, because its SSR list is read for preselection.
	 */
	public void setDataProvider(Object dataProvider, int type, Passenger passenger, Resources resources){
		this.type = type;
		if(type == SPECIAL_MEALS){
			Flight flight = (Flight)dataProvider;
			boolean isSplMeals = false;
			ArrayList<String> specialMeals = new ArrayList<String>();
			
			// The spinner is used only when the flight has at least one meal and the control was
			// built in meal mode. Position 0 is the "Select" placeholder, so the first meal sits
			// at position 1.
			if (flight.getSpecialMeal() != null && !flight.getSpecialMeal().isEmpty()) {
                isSplMeals = isSpealMeals;
                specialMeals.add("Select");
                for (SpecialMeal specialMeal : flight.getSpecialMeal()) {
                	specialMeals.add(specialMeal.getDescription());
                }
            }
			setSpecialMealsAvailable(isSplMeals);
			this.dataProvider = flight;

			Drawable dr = ContextCompat.getDrawable(ctx,DrawableIds.flight_arrow);
		    dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
		    CharSequence styledText = setSpanBetweenTokens(getAvailableFlights(flight), FORMAT_DESIGNATOR, new ImageSpan(dr, ImageSpan.ALIGN_BASELINE));
		    checkBox.setText(styledText);
		    sharedDisplayUtil.styleCheckBox(checkBox);
		    
		    if(isSplMeals){
			    ArrayAdapter<String> spinnerArrayAdapter = new DeltaAndroidUIUtils.DeltaSpinnerAdapter(getContext(),CommonLayoutIds.delta_spinner_list_item,specialMeals);
			    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    spinnerText.setAdapter(spinnerArrayAdapter);
			    spinnerText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int pos,
							long parentId) {
						// Every pick, the placeholder included, converts the shown description to
						// an SSR code and stores it. It then publishes a new meal event whose flag
						// is false only for position 0.
						String name = parent.getItemAtPosition(pos).toString();
						setSsrCode(DeltaAndroidUIUtils.mealDescriptionToSsrCode(name));
						conditionalText.setVisibility(View.VISIBLE);
						if(pos == 0)
						{
							SSRSplMealsSelectEvent mealsScope = new SSRSplMealsSelectEvent("com.cynorix.mobile.services.core.SSRSplMealsSelectEvent");
			                mealsScope.setMealSelected(false);
			                dispatcher.publish(mealsScope);
						}
						else
						{
							SSRSplMealsSelectEvent mealsScope = new SSRSplMealsSelectEvent("com.cynorix.mobile.services.core.SSRSplMealsSelectEvent");
			                mealsScope.setMealSelected(true);
			                dispatcher.publish(mealsScope);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
				
					}
		    	});	    	
				// Preselect the meal the passenger already requested
				for (SpecialService service : passenger.getAvailableSSR()) {
                    // Each passenger SSR that is a meal code has its description's adapter
                    // position selected, so if several match, the last one wins; getPosition gives
                    // -1 when the description is not in the list.
                    if (SpecialMealCodes.MEAL_SSR_CODES.contains(service.getSsrCode())) {
                    	int spinnerPosition = spinnerArrayAdapter.getPosition(DeltaAndroidUIUtils.ssrCodeToMealDescription(service.getSsrCode()));
                    	spinnerText.setSelection(spinnerPosition);
                    }
                } 
		    }
		}
		else{
			// Any other type key stores the object without changing the label or the spinner.
			this.dataProvider = dataProvider;
			}
	}
}
