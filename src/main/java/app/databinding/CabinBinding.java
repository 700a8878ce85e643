package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.PriceInfoViewModel;

/**
 * Binding of layout fspm_price_info, included by FlightSpecificProductModalBinding2: the cabin's price (with its
 * currency symbol), miles and price description, shown while the merchandising toggle says (isMerchOn is a
 * visibility); the seats link and the select button go to the handler.
 */
public class CabinBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected ProductModalActionHandler mHandler;
    @androidx.databinding.Bindable
    protected int mIsMerchOn;
    @androidx.databinding.Bindable
    protected PriceInfoViewModel mPriceInfo;

    public CabinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.findViewById(R.id.fspm_view_seats_link).setOnClickListener(v -> {
            ProductModalActionHandler handler = mHandler;
            if (handler != null) {
                handler.onViewSeatsClick();
            }
        });
        root.findViewById(R.id.fspm_select_button).setOnClickListener(v -> {
            ProductModalActionHandler handler = mHandler;
            if (handler != null) {
                handler.onSelectClick();
            }
        });
    }

    public void setHandler(@Nullable ProductModalActionHandler handler) {
        mHandler = handler;
    }

    public void setIsMerchOn(int isMerchOn) {
        mIsMerchOn = isMerchOn;
        invalidateAll();
    }

    public void setPriceInfo(@Nullable PriceInfoViewModel priceInfo) {
        mPriceInfo = priceInfo;
        invalidateAll();
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
        getRoot().findViewById(R.id.fspm_price_section).setVisibility(mIsMerchOn);
        PriceInfoViewModel priceInfo = mPriceInfo;
        if (priceInfo != null) {
            String symbol = priceInfo.getCurrencySymbol() == null ? "" : priceInfo.getCurrencySymbol();
            showText(text(R.id.fspm_price), priceInfo.getPrice() == null ? null : symbol + priceInfo.getPrice());
            showText(text(R.id.fspm_miles), priceInfo.getMiles());
            showText(text(R.id.fspm_price_description), priceInfo.getPriceDescription());
        }
    }
}
