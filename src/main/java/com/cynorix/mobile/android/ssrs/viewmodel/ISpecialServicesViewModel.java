package com.cynorix.mobile.android.ssrs.viewmodel;

/**
 * What the special services screen asks of its view model.
 */
public interface ISpecialServicesViewModel {
    boolean isInfantInArmsApplicable();
}
