package com.cynorix.mobile.android.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cynorix.mobile.android.util.display.SharedDisplayUtil;


/**
 * Base of the legacy list controls (flight, passenger, SSR rows): a control has a type, a
 * component state that {@link #layoutView()} draws, a header and a body, and a data provider.
 * The subclass's constructor calls {@link #setCurrentContext} once its own fields are set; that
 * first call builds the control through {@link #initializePrivate()}. Tapping the control
 * selects it: {@link #onUserSelectControl} runs and the listener hears of it.
 */
public abstract class BaseControl extends LinearLayout {

    /** Hears that the user selected a control, with the control's component state. */
    public interface UserSelectControlListener {
        void onUserSelect(BaseControl control, Object state);
    }

    /** See {@link UserSelectControlListener}. */
    public interface OnUserSelectControlListener extends UserSelectControlListener {
    }

    private final int type;
    private int componentState;
    private Context currentContext;
    private LayoutInflater layoutInflater;
    private SharedDisplayUtil sharedDisplayUtil;
    private View header;
    private View body;
    private boolean initialized;
    private UserSelectControlListener userSelectControlListener;

    public BaseControl(Context context, int type) {
        super(context);
        this.type = type;
        this.currentContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        super.setOnClickListener(view -> selectByUser());
    }

    /** Builds the control's views; runs once. */
    public abstract void initializePrivate();

    /** Draws the control for its component state. */
    public abstract void layoutView();

    /** The user selected the control while it was in the state. */
    public abstract void onUserSelectControl(int state);

    public abstract Object getDataProvider();

    public abstract void setDataProvider(Object dataProvider);

    public int getType() {
        return type;
    }

    public int getComponentState() {
        return componentState;
    }

    /** Sets the state and draws the control for it. */
    public void setComponentState(int componentState) {
        this.componentState = componentState;
        layoutView();
    }

    public Context getCurrentContext() {
        return currentContext;
    }

    /** Sets the context the control works in; the first call builds the control. */
    public void setCurrentContext(Context context) {
        this.currentContext = context;
        this.sharedDisplayUtil = null;
        if (!initialized) {
            initialized = true;
            initializePrivate();
        }
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public SharedDisplayUtil getSharedDisplayUtil() {
        if (sharedDisplayUtil == null) {
            sharedDisplayUtil = new SharedDisplayUtil(currentContext);
        }
        return sharedDisplayUtil;
    }

    /** Replaces the display helper, e.g. with a FontApplier; a later setCurrentContext drops it again. */
    public void setSharedDisplayUtil(SharedDisplayUtil sharedDisplayUtil) {
        this.sharedDisplayUtil = sharedDisplayUtil;
    }

    public View getHeader() {
        return header;
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public View getBody() {
        return body;
    }

    public void setBody(View body) {
        this.body = body;
    }

    public void setUserSelectControlListener(UserSelectControlListener listener) {
        this.userSelectControlListener = listener;
    }

    public UserSelectControlListener getUserSelectControlListener() {
        return userSelectControlListener;
    }

    /** A rectangular outline in the given colour, one dp wide, for a control's border. */
    protected ShapeDrawable createRectDrawable(int color) {
        ShapeDrawable border = new ShapeDrawable(new RectShape());
        Paint paint = border.getPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        return border;
    }

    /**
     * Applies a tap to the control, as the screens' select-all does to each passenger control:
     * the control and its listener react as to the user's own tap.
     */
    public void applyToAllOCI() {
        selectByUser();
    }

    private void selectByUser() {
        onUserSelectControl(componentState);
        if (userSelectControlListener != null) {
            userSelectControlListener.onUserSelect(this, componentState);
        }
    }
}
