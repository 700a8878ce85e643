package com.cynorix.mobile.android.profile.viewmodel;

import com.cynorix.mobile.services.bean.profile.SpecialNeeds;

import java.util.Objects;

/**
 * The special needs (meal and service requests) of the profile's preferences; null when the
 * profile has no preferences. Two models are equal when they hold the same special needs.
 */
public class SpecialNeedsViewModel {

    private final SpecialNeeds specialNeeds;

    public SpecialNeedsViewModel(SpecialNeeds specialNeeds) {
        this.specialNeeds = specialNeeds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpecialNeedsViewModel)) return false;
        return Objects.equals(specialNeeds, ((SpecialNeedsViewModel) o).specialNeeds);
    }

    @Override
    public int hashCode() {
        return specialNeeds != null ? specialNeeds.hashCode() : 0;
    }
}
