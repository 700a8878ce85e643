/*
 * Gives typed access to the many views of a banner screen and carries two bindable view-model
 * variables. A concrete subclass finds every view in the inflated layout and hands them to the
 * protected constructor, which stores each one once in a final field. Code holding the binding
 * therefore reads widgets directly instead of searching by id. The two variables are separate
 * protected fields with separate abstract setters. How a value that is set reaches the views, and
 * when rebinding happens, is decided entirely by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer;
import com.cynorix.mobile.android.booking.legacy.flightsearch.view.FlightSearchResultCustomScrollView;
import com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocFieldViewModel;

/**
 * Abstract, so instances come only from a subclass that supplies the located views and implements
 * both setters.
 */
public abstract class AmexCompanionBannerBinding extends ViewDataBinding {
  @NonNull
  public final AmexCompanionBannerView amexCompanionBanner;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final LinearLayout contentColumn;

  @NonNull
  public final ConstraintLayout contentConstraint;

  /**
   * Typed as the custom scroll view and not as a plain ScrollView, so callers can use its own
   * methods without a cast. The banner container below is held by its concrete type for the same
   * reason.
   */
  @NonNull
  public final FlightSearchResultCustomScrollView scrollView;

  @NonNull
  public final MarketingBannerContainer marketingBanner;

  @NonNull
  public final Guideline contentGuideline;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final LinearLayout footerColumn;

  /**
   * RadioGroup itself keeps the checked state of the buttons it contains. This class stores only
   * the reference and adds no selection logic.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final FrameLayout optionContainer;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView actionLabelSecondary;

  @NonNull
  public final ConstraintLayout bottomConstraint;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final LinearLayout sectionColumn;

  /**
   * The three radio buttons are individual fields with no indexed access, so code that updates
   * them must name each one.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final LinearLayout radioColumn;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView cancelLabel;

  /**
   * The spinner's entries come from whatever adapter a caller attaches. The binding holds only the
   * view.
   */
  @NonNull
  public final Spinner dropdownSpinner;

  @NonNull
  public final TextView dropdownLabel;

  @Bindable
  protected EdocFieldViewModel dralavikViewModel;

  @Bindable
  protected AmexCompanionBannerViewModel amexCompanionBannerViewModel;

  /**
   * Each argument is stored in the field of the same name, so a subclass must pass the views in
   * exactly this order. Many parameters share a type, so swapping two of them would compile yet
   * attach the wrong widget.
   */
  protected AmexCompanionBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AmexCompanionBannerView amexCompanionBanner, TextView primaryLabel, View topDivider,
      View bottomDivider, TextView headerLabel, TextView detailLabel, TextView priceLabel,
      TextView totalLabel, TextView noteLabel, TextView actionLabel, ImageView iconView,
      CoordinatorLayout contentCoordinator, LinearLayout contentColumn,
      ConstraintLayout contentConstraint, FlightSearchResultCustomScrollView scrollView,
      MarketingBannerContainer marketingBanner, Guideline contentGuideline, TextView footerLabel,
      LinearLayout footerColumn, RadioGroup optionGroup, FrameLayout optionContainer,
      Button confirmButton, LinearLayout actionRow, TextView actionLabelSecondary,
      ConstraintLayout bottomConstraint, View bottomDividerView, View sectionDivider,
      ImageView sectionIcon, LinearLayout sectionColumn, RadioButton firstRadio,
      RadioButton secondRadio, RadioButton thirdRadio, LinearLayout radioColumn,
      Button cancelButton, TextView cancelLabel, Spinner dropdownSpinner, TextView dropdownLabel) {
    // _localFieldCount tells ViewDataBinding how many observable objects the subclass may register
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.amexCompanionBanner = amexCompanionBanner;
    this.primaryLabel = primaryLabel;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.headerLabel = headerLabel;
    this.detailLabel = detailLabel;
    this.priceLabel = priceLabel;
    this.totalLabel = totalLabel;
    this.noteLabel = noteLabel;
    this.actionLabel = actionLabel;
    this.iconView = iconView;
    this.contentCoordinator = contentCoordinator;
    this.contentColumn = contentColumn;
    this.contentConstraint = contentConstraint;
    this.scrollView = scrollView;
    this.marketingBanner = marketingBanner;
    this.contentGuideline = contentGuideline;
    this.footerLabel = footerLabel;
    this.footerColumn = footerColumn;
    this.optionGroup = optionGroup;
    this.optionContainer = optionContainer;
    this.confirmButton = confirmButton;
    this.actionRow = actionRow;
    this.actionLabelSecondary = actionLabelSecondary;
    this.bottomConstraint = bottomConstraint;
    this.bottomDividerView = bottomDividerView;
    this.sectionDivider = sectionDivider;
    this.sectionIcon = sectionIcon;
    this.sectionColumn = sectionColumn;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.radioColumn = radioColumn;
    this.cancelButton = cancelButton;
    this.cancelLabel = cancelLabel;
    this.dropdownSpinner = dropdownSpinner;
    this.dropdownLabel = dropdownLabel;
  }

  /**
   * Accepts null. The subclass implementation decides what the views show once the variable is
   * cleared.
   */
  public abstract void setDralavikViewModel(@Nullable EdocFieldViewModel dralavikViewModel);

  /**
   * Independent of setDralavikViewModel. Setting this one does not touch the other variable.
   */
  public abstract void setAmexCompanionBannerViewModel(
      @Nullable AmexCompanionBannerViewModel amexCompanionBannerViewModel);
}
