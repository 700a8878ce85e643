package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding of layout seat_experience, included by FlightSpecificProductModalBinding2 and ProductModalBinding: the
 * seat experience's header, picture and bullets, one a line.
 */
public class SeatExperienceBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected SeatExperienceViewModel mSeatExperience;

    public SeatExperienceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public void setProductModalViewModel(@Nullable SeatExperienceViewModel productModalViewModel) {
        setSeatExperience(productModalViewModel);
    }

    public void setSeatExperience(@Nullable SeatExperienceViewModel seatExperience) {
        mSeatExperience = seatExperience;
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        SeatExperienceViewModel seatExperience = mSeatExperience;
        if (seatExperience != null) {
            showText(getRoot().<TextView>findViewById(R.id.seat_experience_header), seatExperience.getHeader());
            ImageBindingAdapter.setImageUrl(getRoot().<ImageFetcherView>findViewById(R.id.seat_experience_image), seatExperience.getImageUrl());
            List<String> bullets = new ArrayList<>();
            if (seatExperience.getBullets() != null) {
                for (String bullet : seatExperience.getBullets()) {
                    bullets.add("\u2022 " + bullet);
                }
            }
            showText(getRoot().<TextView>findViewById(R.id.seat_experience_bullets), TextUtils.join("\n", bullets));
        }
    }
}
