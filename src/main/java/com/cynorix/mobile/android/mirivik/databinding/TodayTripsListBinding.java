package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.mirivik.presenters.TodayTripsListPresenter;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayTripsListViewModel;

/**
 * Base binding for the today_trips_list_fragment layout: the trips list view model and the
 * presenter that fills it (TodayTripsListActivity sets both).
 */
public abstract class TodayTripsListBinding extends ViewDataBinding {

  @Bindable
  protected TodayTripsListViewModel mViewModel;

  @Bindable
  protected TodayTripsListPresenter mPresenter;

  protected TodayTripsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(TodayTripsListViewModel viewModel);

  public TodayTripsListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(TodayTripsListPresenter presenter);

  public TodayTripsListPresenter getPresenter() {
    return mPresenter;
  }
}
