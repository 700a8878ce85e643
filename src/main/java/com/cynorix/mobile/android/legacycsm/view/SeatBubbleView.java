package com.cynorix.mobile.android.legacycsm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cynorix.mobile.android.R;

/**
 * The bubble the seat map shows at a tapped seat (its number, product and, for a seat that cannot
 * be chosen, why). One bubble shows at a time: creating a new one closes the one shown.
 */
public class SeatBubbleView {

    private static SeatBubbleView instance;

    private View bubbleView;
    private PopupWindow popupWindow;

    public static synchronized SeatBubbleView getInstance() {
        if (instance == null) {
            instance = new SeatBubbleView();
        }
        return instance;
    }

    /**
     * A new bubble (label bubble_label, description bubble_description) for the caller to fill in
     * before showAtSeat.
     */
    public View createBubbleView(Context context, ViewGroup parent) {
        dismiss();
        bubbleView = LayoutInflater.from(context).inflate(R.layout.seat_bubble, parent, false);
        return bubbleView;
    }

    /** Shows the last created bubble under the seat; a tap outside it closes it. */
    public void showAtSeat(View seat) {
        if (seat == null || bubbleView == null) {
            return;
        }
        popupWindow = new PopupWindow(bubbleView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(seat);
        final PopupWindow shown = popupWindow;
        seat.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (popupWindow == shown) {
                    dismiss();
                    bubbleView = null;
                }
            }
        });
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
