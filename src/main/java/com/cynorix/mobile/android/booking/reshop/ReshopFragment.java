package com.cynorix.mobile.android.booking.reshop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;

/**
 * Base of the reshop screens: gives them the flow's analytics and the hosting activity, which
 * switches between the screens.
 */
public abstract class ReshopFragment extends Fragment {

    protected ReshopOmniture reshopOmniture;
    private ReshopFragmentListener reshopFragmentListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        reshopOmniture = new ReshopOmniture(context);
        if (context instanceof ReshopFragmentListener) {
            reshopFragmentListener = (ReshopFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        reshopFragmentListener = null;
        super.onDetach();
    }

    /** The hosting activity; null when the fragment is not attached to a reshop activity. */
    protected ReshopFragmentListener getReshopFragmentListener() {
        return reshopFragmentListener;
    }
}
