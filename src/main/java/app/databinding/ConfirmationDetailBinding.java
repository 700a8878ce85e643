/*
 * Declares the view references of a confirmation detail layout, each set once through the
 * constructor, plus a bindable detail model slot whose concrete setter and binding work are left
 * to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a confirmation detail layout and the CybeDexItem bound to it. A subclass
 * supplies setDetailViewModel and the binding logic.
 */
public abstract class ConfirmationDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button confirmButton;
  @NonNull
  public final android.view.View dividerView;
  @NonNull
  public final android.widget.TextView headerText;
  @NonNull
  public final android.widget.TextView subheaderText;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  @NonNull
  public final android.widget.LinearLayout actionLayout;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.ScrollView contentScrollView;
  @NonNull
  public final android.widget.TextView bodyText;
  @NonNull
  public final android.widget.TextView disclaimerText;
  @NonNull
  public final android.widget.TextView footerText;
  @NonNull
  public final android.widget.Button cancelButton;
  @NonNull
  public final android.widget.CheckBox consentCheckBox;
  @Bindable
  protected app.cybedex.CybeDexItem detailViewModel;

  /**
   * Receives views already located by the subclass and passes the binding component, root and
   * count of observed fields to ViewDataBinding. Each view argument is stored unchanged in its
   * final field, so the subclass must pass them in exactly this parameter order.
   */
  protected ConfirmationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button confirmButton, android.view.View dividerView, android.widget.TextView headerText
    , android.widget.TextView subheaderText, androidx.constraintlayout.widget.ConstraintLayout contentLayout
    , android.widget.LinearLayout actionLayout, android.widget.TextView titleText, android.widget.ScrollView contentScrollView
    , android.widget.TextView bodyText, android.widget.TextView disclaimerText, android.widget.TextView footerText
    , android.widget.Button cancelButton, android.widget.CheckBox consentCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.dividerView = dividerView;
    this.headerText = headerText;
    this.subheaderText = subheaderText;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.contentScrollView = contentScrollView;
    this.bodyText = bodyText;
    this.disclaimerText = disclaimerText;
    this.footerText = footerText;
    this.cancelButton = cancelButton;
    this.consentCheckBox = consentCheckBox;
  }
  /**
   * Null is permitted by the annotation, and the subclass decides how a null model is shown.
   */
  public abstract void setDetailViewModel(@Nullable app.cybedex.CybeDexItem detailViewModel);
}
