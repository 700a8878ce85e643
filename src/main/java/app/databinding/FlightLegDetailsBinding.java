/*
 * Exposes the views of a flight-leg details screen as typed final fields and carries two bindable
 * variables, a details presenter and a leg view model. A concrete subclass locates every view in
 * the inflated layout and passes them all to the protected constructor, which stores each one
 * once. Callers then read views directly without lookups by id. This class holds no binding logic
 * of its own. Values reach the views only through whatever the subclass does when a variable is
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel;

/**
 * Abstract: the subclass supplies the constructor call with the located views and implements the
 * setter.
 */
public abstract class FlightLegDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final View headerDivider;

  /**
   * A Guideline draws nothing. Holding a reference lets code reposition, at run time, the views
   * constrained to it.
   */
  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final ConstraintLayout summaryContainer;

  @NonNull
  public final View summaryDivider;

  @NonNull
  public final View summaryDividerBottom;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final Guideline summaryGuideline;

  @NonNull
  public final TextView summaryValue;

  @NonNull
  public final TextView summaryNote;

  /**
   * The binding sets no adapter or layout manager on this list. It only stores the reference.
   */
  @NonNull
  public final RecyclerView legRecyclerView;

  @NonNull
  public final TextView legFooterText;

  @NonNull
  public final ConstraintLayout legFooterContainer;

  @NonNull
  public final View legFooterDivider;

  /**
   * From here on, each detail has its own label TextView and value TextView. Nothing in this class
   * groups a pair, so callers address each view separately.
   */
  @NonNull
  public final TextView seatLabel;

  @NonNull
  public final TextView seatValue;

  @NonNull
  public final TextView mealLabel;

  @NonNull
  public final TextView mealValue;

  @NonNull
  public final TextView baggageLabel;

  @NonNull
  public final TextView baggageValue;

  @NonNull
  public final TextView aircraftLabel;

  @NonNull
  public final TextView aircraftValue;

  /**
   * Dividers and separators are held as plain View, so without a cast only generic operations such
   * as changing visibility are available.
   */
  @NonNull
  public final View aircraftDivider;

  @NonNull
  public final TextView aircraftNote;

  @NonNull
  public final ConstraintLayout aircraftContainer;

  @NonNull
  public final TextView aircraftTitle;

  @NonNull
  public final View aircraftSeparator;

  @NonNull
  public final TextView aircraftExtra;

  /**
   * Each section container is its own ConstraintLayout reference, so a whole section can be
   * handled through its container rather than view by view.
   */
  @NonNull
  public final ConstraintLayout cabinContainer;

  @NonNull
  public final ConstraintLayout cabinDetailsContainer;

  @NonNull
  public final ConstraintLayout amenitiesContainer;

  @NonNull
  public final ConstraintLayout entertainmentContainer;

  @NonNull
  public final ConstraintLayout powerContainer;

  @NonNull
  public final ConstraintLayout wifiContainer;

  @NonNull
  public final View wifiDivider;

  @NonNull
  public final TextView wifiLabel;

  @NonNull
  public final TextView wifiValue;

  @NonNull
  public final TextView wifiNote;

  @NonNull
  public final TextView wifiExtraNote;

  @NonNull
  public final View mealsDivider;

  @NonNull
  public final TextView mealsLabel;

  @NonNull
  public final TextView mealsValue;

  @NonNull
  public final ConstraintLayout mealsContainer;

  @NonNull
  public final TextView mealsNote;

  @NonNull
  public final View mealsSeparator;

  @NonNull
  public final TextView legStatusLabel;

  @NonNull
  public final TextView legStatusValue;

  @NonNull
  public final View legStatusDivider;

  @NonNull
  public final TextView legTimeLabel;

  @NonNull
  public final TextView legTimeValue;

  @NonNull
  public final TextView legDateLabel;

  @NonNull
  public final View legDateDivider;

  @NonNull
  public final ConstraintLayout legFooterBar;

  @NonNull
  public final View legFooterSeparator;

  @NonNull
  public final TextView legFooterLabel;

  @Bindable
  protected FlightDetailsPresenter flightDetailsPresenter;

  /**
   * No setter is declared in this class, so only a subclass assigns this field.
   */
  @Bindable
  protected FlightLegDetailsViewModel flightLegDetailsViewModel;

  /**
   * Arguments are stored in the fields of the same name, so a subclass must keep this exact order.
   * Many parameters share a type, and swapping two would compile yet attach the wrong view.
   */
  protected FlightLegDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTitle, ConstraintLayout headerContainer, TextView headerSubtitle,
      View headerDivider, Guideline headerGuideline, ConstraintLayout detailsContainer,
      ConstraintLayout summaryContainer, View summaryDivider, View summaryDividerBottom,
      TextView summaryLabel, Guideline summaryGuideline, TextView summaryValue,
      TextView summaryNote, RecyclerView legRecyclerView, TextView legFooterText,
      ConstraintLayout legFooterContainer, View legFooterDivider, TextView seatLabel,
      TextView seatValue, TextView mealLabel, TextView mealValue, TextView baggageLabel,
      TextView baggageValue, TextView aircraftLabel, TextView aircraftValue, View aircraftDivider,
      TextView aircraftNote, ConstraintLayout aircraftContainer, TextView aircraftTitle,
      View aircraftSeparator, TextView aircraftExtra, ConstraintLayout cabinContainer,
      ConstraintLayout cabinDetailsContainer, ConstraintLayout amenitiesContainer,
      ConstraintLayout entertainmentContainer, ConstraintLayout powerContainer,
      ConstraintLayout wifiContainer, View wifiDivider, TextView wifiLabel, TextView wifiValue,
      TextView wifiNote, TextView wifiExtraNote, View mealsDivider, TextView mealsLabel,
      TextView mealsValue, ConstraintLayout mealsContainer, TextView mealsNote, View mealsSeparator,
      TextView legStatusLabel, TextView legStatusValue, View legStatusDivider,
      TextView legTimeLabel, TextView legTimeValue, TextView legDateLabel, View legDateDivider,
      ConstraintLayout legFooterBar, View legFooterSeparator, TextView legFooterLabel) {
    // _localFieldCount tells ViewDataBinding how many observable objects the subclass may register
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.headerContainer = headerContainer;
    this.headerSubtitle = headerSubtitle;
    this.headerDivider = headerDivider;
    this.headerGuideline = headerGuideline;
    this.detailsContainer = detailsContainer;
    this.summaryContainer = summaryContainer;
    this.summaryDivider = summaryDivider;
    this.summaryDividerBottom = summaryDividerBottom;
    this.summaryLabel = summaryLabel;
    this.summaryGuideline = summaryGuideline;
    this.summaryValue = summaryValue;
    this.summaryNote = summaryNote;
    this.legRecyclerView = legRecyclerView;
    this.legFooterText = legFooterText;
    this.legFooterContainer = legFooterContainer;
    this.legFooterDivider = legFooterDivider;
    this.seatLabel = seatLabel;
    this.seatValue = seatValue;
    this.mealLabel = mealLabel;
    this.mealValue = mealValue;
    this.baggageLabel = baggageLabel;
    this.baggageValue = baggageValue;
    this.aircraftLabel = aircraftLabel;
    this.aircraftValue = aircraftValue;
    this.aircraftDivider = aircraftDivider;
    this.aircraftNote = aircraftNote;
    this.aircraftContainer = aircraftContainer;
    this.aircraftTitle = aircraftTitle;
    this.aircraftSeparator = aircraftSeparator;
    this.aircraftExtra = aircraftExtra;
    this.cabinContainer = cabinContainer;
    this.cabinDetailsContainer = cabinDetailsContainer;
    this.amenitiesContainer = amenitiesContainer;
    this.entertainmentContainer = entertainmentContainer;
    this.powerContainer = powerContainer;
    this.wifiContainer = wifiContainer;
    this.wifiDivider = wifiDivider;
    this.wifiLabel = wifiLabel;
    this.wifiValue = wifiValue;
    this.wifiNote = wifiNote;
    this.wifiExtraNote = wifiExtraNote;
    this.mealsDivider = mealsDivider;
    this.mealsLabel = mealsLabel;
    this.mealsValue = mealsValue;
    this.mealsContainer = mealsContainer;
    this.mealsNote = mealsNote;
    this.mealsSeparator = mealsSeparator;
    this.legStatusLabel = legStatusLabel;
    this.legStatusValue = legStatusValue;
    this.legStatusDivider = legStatusDivider;
    this.legTimeLabel = legTimeLabel;
    this.legTimeValue = legTimeValue;
    this.legDateLabel = legDateLabel;
    this.legDateDivider = legDateDivider;
    this.legFooterBar = legFooterBar;
    this.legFooterSeparator = legFooterSeparator;
    this.legFooterLabel = legFooterLabel;
  }

  /**
   * A null presenter is permitted by the annotation. What the views show then is up to the
   * subclass.
   */
  public abstract void setFlightDetailsPresenter(
      @Nullable FlightDetailsPresenter flightDetailsPresenter);
}
