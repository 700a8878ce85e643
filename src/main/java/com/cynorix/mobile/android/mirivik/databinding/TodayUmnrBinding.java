package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.mirivik.presenters.MiriVikPresenter;
import com.cynorix.mobile.android.mirivik.viewmodels.UmnrViewModel;

/**
 * Holds the views of the Today unaccompanied-minor (UMNR) notice. The concrete subclass supplies
 * the binding logic.
 */
public abstract class TodayUmnrBinding extends ViewDataBinding {
  @NonNull
  public final TextView recordLocator;

  @NonNull
  public final TextView tripOverviewLink;

  @NonNull
  public final TextView umnrInfoText1;

  @Bindable
  protected MiriVikPresenter mPresenter;

  @Bindable
  protected UmnrViewModel mViewModel;

  protected TodayUmnrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView recordLocator, TextView tripOverviewLink, TextView umnrInfoText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordLocator = recordLocator;
    this.tripOverviewLink = tripOverviewLink;
    this.umnrInfoText1 = umnrInfoText1;
  }

  public abstract void setPresenter(@Nullable MiriVikPresenter presenter);

  @Nullable
  public MiriVikPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable UmnrViewModel viewModel);

  @Nullable
  public UmnrViewModel getViewModel() {
    return mViewModel;
  }
}
