package com.cynorix.mobile.android.mirivik.models;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.core.domain.boarding.BoardingDataSource;

/**
 * Makes the boarding-status screen's BoardingViewModel with the data source it asks.
 */
public class BoardingViewModelFactory implements ViewModelProvider.Factory {

    private final BoardingDataSource dataSource;

    public BoardingViewModelFactory(BoardingDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(BoardingViewModel.class)) {
            return (T) new BoardingViewModel(dataSource);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
