package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.mirivik.presenters.TodayTripsListPresenter;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayTripRowViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayTripsListViewModel;

/**
 * Binds layout today_trips_list_fragment: its root list shows the view model's rows as they change, and a tapped row
 * goes to the presenter.
 */
public class TodayTripsListBindingImpl extends TodayTripsListBinding {

    private final RecyclerView list;
    private final ObservableList.OnListChangedCallback<ObservableList<TodayTripRowViewModel>> rowsChanged =
            new ObservableList.OnListChangedCallback<ObservableList<TodayTripRowViewModel>>() {
                @Override
                public void onChanged(ObservableList<TodayTripRowViewModel> sender) {
                    showRows();
                }

                @Override
                public void onItemRangeChanged(ObservableList<TodayTripRowViewModel> sender, int start, int count) {
                    showRows();
                }

                @Override
                public void onItemRangeInserted(ObservableList<TodayTripRowViewModel> sender, int start, int count) {
                    showRows();
                }

                @Override
                public void onItemRangeMoved(ObservableList<TodayTripRowViewModel> sender, int from, int to, int count) {
                    showRows();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<TodayTripRowViewModel> sender, int start, int count) {
                    showRows();
                }
            };

    public TodayTripsListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        list = (RecyclerView) root;
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
    }

    @Override
    public void setViewModel(TodayTripsListViewModel viewModel) {
        if (mViewModel != null) {
            mViewModel.getRows().removeOnListChangedCallback(rowsChanged);
        }
        mViewModel = viewModel;
        if (viewModel != null) {
            viewModel.getRows().addOnListChangedCallback(rowsChanged);
        }
        showRows();
    }

    @Override
    public void setPresenter(TodayTripsListPresenter presenter) {
        mPresenter = presenter;
        showRows();
    }

    private void showRows() {
        if (mViewModel == null) {
            return;
        }
        list.setAdapter(new RecyclerAdapter(null, mViewModel.getRows()) {
            @Override
            public ItemViewHolder getViewHolder(androidx.databinding.ViewDataBinding binding) {
                return new ItemViewHolder(binding) {
                    @Override
                    public void setItemClickListener(RecyclerComponent component) {
                        itemView.setOnClickListener(view -> {
                            if (mPresenter != null) {
                                mPresenter.onTripSelected((TodayTripRowViewModel) component);
                            }
                        });
                    }
                };
            }
        });
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
