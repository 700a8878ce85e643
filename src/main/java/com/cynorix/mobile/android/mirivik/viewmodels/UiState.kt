/*
 * Two screen states, an optional error message or a loading flag, each with a shorter toString.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

sealed class UiState {

  data class ErrorState(val error: String?) : UiState() {
    override fun toString(): String = "Error(error=$error)"
  }

  data class LoadingState(val isLoading: Boolean) : UiState() {
    override fun toString(): String = "Loading(isLoading=$isLoading)"
  }
}
