/*
 * Empty sealed parent whose cases, such as MedallionSuccessState and MedallionErrorState, sit in
 * their own files.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

sealed class MedallionState {
}
