/*
 * Shows a list of amenities inside a dialog built on a BagTrackingMapView. Calling show inflates
 * the amenities layout and binds it: a two-column grid with dividers gets one cell per amenity,
 * and two text views get the footer note's first and second paragraphs. The finished content view
 * is then handed to the dialog, which is shown at a 0.85 height ratio. A new content view is
 * created on each show call, while the dialog host and the theme manager are created once in the
 * constructor.
 */
package com.cynorix.mobile.android.legacycsm.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.legacycsm.model.AmenitiesDialogModel;
import com.cynorix.mobile.android.seatmap.model.Amenity;
import com.cynorix.mobile.android.util.ResourceLookup;
import app.ui.expandable.DividerDecoration;

import java.util.List;

public class AmenitiesDialog {

    private final Context context;
    private final ViewGroup parent;
    /**
     * Dialog host that receives the content view and title on each show call.
     */
    private final BagTrackingMapView dialog;
    private final ThemeResources themeManager;

    public AmenitiesDialog(Context context, View root, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        dialog = new BagTrackingMapView(context, root, parent);
        // Theme resources supply the divider drawable for the grid and the icon tint colour.
        themeManager = DeltaApplication.getAppThemeManager();
    }

    /**
     * Fills the already inflated container and returns it; the model's footer note is read twice,
     * so it must be present.
     */
    private View bindView(ViewGroup view, AmenitiesDialogModel model) {
        RecyclerView recyclerAmenities = view.findViewById(AppResourceIds.recycler_amenities);
        setupRecycler(recyclerAmenities, model.getAmenities());
        TextView dialogAdditionalInfo = view.findViewById(AppResourceIds.dialog_additional_info);
        dialogAdditionalInfo.setText(model.getFooterNote().getFirstPara());
        TextView dialogSafetyInstructions = view.findViewById(AppResourceIds.dialog_safety_instructions);
        dialogSafetyInstructions.setText(model.getFooterNote().getSecondPara());
        return view;
    }

    private void setupRecycler(RecyclerView view, List<Amenity> amenities) {
        int dividerResId = themeManager.getDrawableResources().getDividerDrawableId();
        // Two columns, so with five amenities the grid has three rows and the last row holds one
        // cell.
        view.setLayoutManager(new GridLayoutManager(context, 2));
        // The divider drawable comes from the active theme, so its look follows the app theme
        // instead of a fixed resource.
        view.addItemDecoration(new DividerDecoration(context, new Rect(1, 1, 1, 1), ContextCompat.getDrawable(context, dividerResId)));
        view.setAdapter(createAdapter(amenities));
    }

    private View createContentView(AmenitiesDialogModel model) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against the parent without attaching, so the parent only supplies layout
        // params; the dialog takes ownership of the view.
        ViewGroup container = (ViewGroup) inflater.inflate(ResourceIds2.amenities_dialog, parent, false);
        return bindView(container, model);
    }

    @NonNull
    private RecyclerView.Adapter<AmenityViewHolder> createAdapter(final List<Amenity> amenities) {
        // The adapter holds the caller's list directly, so the item count and cell contents follow
        // that list.
        return new RecyclerView.Adapter<AmenityViewHolder>() {
            @Override
            public void onBindViewHolder(@NonNull AmenityViewHolder holder, int position) {
                Amenity amenity = amenities.get(position);
                // The amenity type picks a local image resource; when no resource matches, 0 is
                // used as both the default and the error image, and only the URL image can then
                // appear.
                Optional<Integer> imageResId = ResourceLookup.resolveResourceId(amenity.getType());
                holder.imageView.setDefaultResourceId(imageResId.or(0));
                holder.imageView.setErrorResourceId(imageResId.or(0));
                holder.imageView.setUrl(amenity.getImageURL());
                // The icon is tinted with the theme tint colour only when the redesign feature
                // flag is on; otherwise it keeps its own colours.
                if (DeltaApplication.environmentsManager.isFeatureEnabled("5_0_redesign")) {
                    int colorResId = themeManager.getColorResources().getTintColorId();
                    holder.imageView.setColorFilter(context.getResources().getColor(colorResId));
                }
                holder.nameView.setText(amenity.getName());
            }

            @NonNull
            @Override
            public AmenityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Cells are inflated with the dialog's context and attached later by the
                // RecyclerView.
                return new AmenityViewHolder(LayoutInflater.from(AmenitiesDialog.this.context)
                        .inflate(ResourceIds2.amenity_item, parent, false));
            }

            @Override
            public int getItemCount() {
                return amenities.size();
            }
        };
    }

    /**
     * Each call builds a fresh content view from the model before the dialog is configured and
     * shown.
     */
    public void show(AmenitiesDialogModel model) {
        dialog.setTitle(model.getTitle())
                .setContentView(createContentView(model))
                .setHeightRatio(0.85)
                .show();
    }

    /**
     * Looks up the image and name views once per cell so that binding does not search the layout
     * again.
     */
    private class AmenityViewHolder extends RecyclerView.ViewHolder {
        final ImageFetcherView imageView;
        final TextView nameView;

        AmenityViewHolder(View view) {
            super(view);
            imageView = view.findViewById(AppResourceIds.amenity_image);
            nameView = view.findViewById(AppResourceIds.amenity_name);
        }
    }
}
