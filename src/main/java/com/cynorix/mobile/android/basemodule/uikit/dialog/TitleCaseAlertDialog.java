/*
 * Extends the wrapping dialog so that titles and button labels are title-cased as they are set on
 * the builder. Each setter override converts the text, passes it to the parent setter and casts
 * the returned builder, which is this same instance, so chained calls keep reaching these
 * overrides. create wraps the BaseAlertDialog made by the parent builder, which adds a second
 * wrapping layer whose show delegates to the inner one.
 */
package com.cynorix.mobile.android.basemodule.uikit.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.NonNull;

import org.apache.commons.lang3.text.WordUtils;

import resources.StringIds;

public class TitleCaseAlertDialog extends BaseAlertDialog {

  private TitleCaseAlertDialog(Activity activity, AlertDialog alertDialog) {
    super(activity, alertDialog);
  }

  /**
   * Builder for a BaseAlertDialog that title-cases the title and the button texts of the alert.
   * The default button text (StringIds.defaultButtonText) is left unchanged.
   */
  public static class Builder extends BaseAlertDialog.Builder {

    public Builder(Activity activity) {
      super(activity);
    }

    /**
     * The cast requires the label to be a String at runtime. A label equal to the default button
     * string is kept as it is; any other label has each word capitalized and the rest lowercased,
     * so "TRY AGAIN" becomes "Try Again".
     */
    private String getTitleCaseButtonText(CharSequence text) {
      String titleCase = (String) text;

      if(!getContext().getResources().getString(StringIds.defaultButtonText).equals(text)) {
        titleCase = WordUtils.capitalizeFully(titleCase);
      }

      return titleCase;
    }

    @Override
    @NonNull
    public TitleCaseAlertDialog create() {
      BaseAlertDialog alertDialog = (BaseAlertDialog) super.create();
      return new TitleCaseAlertDialog(activity, alertDialog);
    }

    @Override
    @NonNull
    public BaseAlertDialog.Builder setNegativeButton(CharSequence text, final OnClickListener listener) {
      return (BaseAlertDialog.Builder) super.setNegativeButton(getTitleCaseButtonText(text), listener);
    }

    @Override
    @NonNull
    public BaseAlertDialog.Builder setNeutralButton(CharSequence text, OnClickListener listener) {
      return (BaseAlertDialog.Builder) super.setNeutralButton(getTitleCaseButtonText(text), listener);
    }

    @Override
    @NonNull
    public BaseAlertDialog.Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
      return (BaseAlertDialog.Builder) super.setPositiveButton(getTitleCaseButtonText(text), listener);
    }

    @Override
    @NonNull
    public BaseAlertDialog.Builder setTitle(int titleId) {
      // Titles have no default exception: a resource title is resolved first and then fully
      // capitalized.
      return (BaseAlertDialog.Builder) super.setTitle(WordUtils.capitalizeFully(getContext().getString(titleId)));
    }


    @Override
    @NonNull
    public BaseAlertDialog.Builder setNegativeButton(int textId, final OnClickListener listener) {
      // The resource id variants resolve the text themselves, so labels given by id also get the
      // title-casing and the default-label check.
      return (BaseAlertDialog.Builder) super.setNegativeButton(getTitleCaseButtonText(getContext().getText(textId)), listener);
    }

    @Override
    @NonNull
    public BaseAlertDialog.Builder setNeutralButton(int textId, OnClickListener listener) {
      return (BaseAlertDialog.Builder) super.setNeutralButton(getTitleCaseButtonText(getContext().getText(textId)), listener);
    }

    @Override
    @NonNull
    public BaseAlertDialog.Builder setPositiveButton(int textId, final OnClickListener listener) {
      return (BaseAlertDialog.Builder) super.setPositiveButton(getTitleCaseButtonText(getContext().getText(textId)), listener);
    }

    @Override
    @NonNull
    public BaseAlertDialog.Builder setTitle(CharSequence title) {
      return (BaseAlertDialog.Builder) super.setTitle(WordUtils.capitalizeFully((String) title));
    }
  }
}
