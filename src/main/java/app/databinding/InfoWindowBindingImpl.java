package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;

import app.maps.route.RoutePoint;

/** Binds layout info_window, the bubble of a bag route's map marker: the point's title and its snippet. */
public class InfoWindowBindingImpl extends InfoWindowBinding {

    public InfoWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setPoint(@Nullable Object point) {
        RoutePoint routePoint = point instanceof RoutePoint ? (RoutePoint) point : null;
        ((TextView) getRoot().findViewById(R.id.infoWindowTitle)).setText(routePoint == null ? null : routePoint.getTitle());
        ((TextView) getRoot().findViewById(R.id.infoWindowSnippet)).setText(routePoint == null ? null : routePoint.getSnippet());
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
