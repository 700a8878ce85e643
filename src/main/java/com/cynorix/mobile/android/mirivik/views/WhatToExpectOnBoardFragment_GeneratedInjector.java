package com.cynorix.mobile.android.mirivik.views;

/**
 * Hilt_WhatToExpectOnBoardFragment casts the fragment component to this type to inject WhatToExpectOnBoardFragment; the component
 * (FragmentInjectors' FragmentCImpl) implements it.
 */
public interface WhatToExpectOnBoardFragment_GeneratedInjector {
    void injectWhatToExpectOnBoardFragment(WhatToExpectOnBoardFragment instance);
}
