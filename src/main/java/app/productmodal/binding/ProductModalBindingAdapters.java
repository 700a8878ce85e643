/*
 * Data-binding helpers that fill product modal sections: a bullet list, a media experience block
 * and a seat experience block. Each section method returns early when its view model is absent. It
 * then loads the section image through loadImage and binds or builds the remaining child views.
 * Seat icons are deduplicated by path and shown only where a drawable resolves for that path.
 */
package app.productmodal.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.core.domain.booking.response.Icon;
import com.cynorix.mobile.android.productModalPages.viewModel.BulletViewModel;
import com.cynorix.mobile.android.productModalPages.viewModel.CustomBulletViewModel;
import com.cynorix.mobile.android.productModalPages.viewModel.MediaExperienceViewModel;
import com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.util.LocationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductModalBindingAdapters {
    /**
     * The same placeholder is used while loading and on error, and the URL passes through
     * ListUtils.resolveUrl first. The view must contain an ImageFetcherView with imageId, or the
     * setter calls fail on null.
     */
    private static void loadImage(View view, int imageId, String imageUrl){
        ImageFetcherView defaultImage = view.findViewById(imageId);
        defaultImage.setDefaultResourceId(ResourceIds4.KEY_ACTIVE_FETCH_PLACEHOLDER);
        defaultImage.setErrorResourceId(ResourceIds4.KEY_ACTIVE_FETCH_PLACEHOLDER);
        defaultImage.setUrl(ListUtils.resolveUrl(imageUrl));
    }
    /**
     * Keeps the first icon for each path and preserves order: for paths A, B, A the result holds
     * the first A and the B. A null path counts as one value, since HashSet accepts a single null.
     */
    private static List<Icon> distinctIcons(List<Icon> icons) {
        List<Icon> filtered = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        for (Icon icon : icons) {
            if (seen.add(icon.getPath())) {
                filtered.add(icon);
            }
        }
        return filtered;
    }

    @BindingAdapter("bindItems")
    public static void setBulletItems(RecyclerView recyclerView, List<CustomBulletViewModel> data) {
        // Null or empty data leaves the RecyclerView's existing layout manager and adapter
        // untouched.
        if (data != null && !data.isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new RecyclerAdapter(null, data));
        }
    }

    public static void bindMediaExperience(Optional<MediaExperienceViewModel> mediaExperienceViewModel, LinearLayout layout){
        if(!mediaExperienceViewModel.isPresent()) return;
        loadImage(layout, AppResourceIds.media_experience_image, mediaExperienceViewModel.get().getImageUrl());
        // The layout must have been inflated through data binding, because findBinding returns
        // null otherwise.
        ViewDataBinding binding = DataBindingUtil.findBinding(layout);
        // 444 is the generated data binding variable id
        binding.setVariable(444, mediaExperienceViewModel.get());
    }

    public static void bindSeatExperience(Optional<SeatExperienceViewModel> seatExperienceViewModel, LinearLayout layout, FragmentActivity activity){
        if(!seatExperienceViewModel.isPresent()) return;

        SeatExperienceViewModel viewModel = seatExperienceViewModel.get();
        loadImage(layout, AppResourceIds.seat_experience_image, seatExperienceViewModel.get().getImageUrl());

        // Every call sets a new layout manager and adapter for the bullet list, replacing any set
        // before.
        RecyclerView recyclerView = layout.findViewById(AppResourceIds.seat_experience_bullets);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<BulletViewModel> models = viewModel.getBulletViewModelList();
        recyclerView.setAdapter(new RecyclerAdapter(null, models));

        // Icon views are added to whatever iconLayout already holds, and nothing is removed first.
        LinearLayout iconLayout = layout.findViewById(AppResourceIds.seat_experience_icons);
        // With null or empty icons the whole row is hidden. When icons exist but none resolves to
        // a drawable, the row stays visible and empty.
        if (viewModel.getIcons() != null && !viewModel.getIcons().isEmpty()) {
            // One image per distinct icon the app has a drawable for, named by the icon's path.
            for (Icon icon : distinctIcons(viewModel.getIcons())) {
                Optional<Integer> iconResource = LocationUtils.getResourceIdentifier(activity, icon.getPath());
                if (iconResource.isPresent()) {
                    ImageFetcherView iconView = new ImageFetcherView(activity);
                    iconView.setDefaultResourceId(iconResource.get());
                    iconLayout.addView(iconView);
                }
            }
        }
        else iconLayout.setVisibility(View.GONE);
    }
}
