/*
 * Reports that the infant-in-arms option never applies by always returning false.
 */
package com.cynorix.mobile.android.ssrs.viewmodel;

public class SpecialServicesViewModel implements ISpecialServicesViewModel {
    @Override
    public boolean isInfantInArmsApplicable() {
            return false;
    }
}
