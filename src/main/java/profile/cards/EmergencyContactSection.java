/*
 * Builds the travel documents area: a profile banner bound to ProfileBannerViewModel, followed by
 * an emergency contact row. The banner's passport row opens PassportInfoActivity for a result, and
 * the emergency row opens EmergencyContactInfoActivity. Before the banner is inflated, bind
 * resolves the three-letter country code to a country name and stores it in the view model so the
 * binding can read it.
 */
package profile.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding.ProfileBannerBindingBase;

import com.cynorix.mobile.android.AppLayouts;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.profile.EmergencyContactInfoActivity;
import com.cynorix.mobile.android.profile.PassportInfoActivity;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.profile.viewmodel.ProfileBannerViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class EmergencyContactSection extends ProfileSection {
    private final ProfileBannerViewModel viewModel;
    private final ContainerView container;

    public EmergencyContactSection(View view, ProfileBannerViewModel profileBannerViewModel) {
        this.viewModel = profileBannerViewModel;
        this.container = (ContainerView) view.findViewById(AppResourceIds.travelDocumentsContainer);
    }

    /**
     * Builds a new CountryCodeRepository on each call and looks up the name for the view model's
     * three-letter code.
     */
    private String formatPassportText() {
        return new CountryCodeRepository(container.getContext())
                .findCountryNameByThreeLetterCode(viewModel.getCountryCode());
    }

    @NonNull
    private View.OnClickListener createEmergencyClickListener() {
        return view -> openEmergencyContact(view);
    }

    @NonNull
    private View.OnClickListener createPassportClickListener() {
        return view -> openPassportInfo(view);
    }

    private static void openEmergencyContact(View view) {
        Intent emergencyContact = new Intent(view.getContext(), EmergencyContactInfoActivity.class);
        view.getContext().startActivity(emergencyContact);
    }

    private void openPassportInfo(View view) {
        Intent passportInfo = new Intent(view.getContext(), PassportInfoActivity.class);
        // Passport data is read when the row is clicked and sent under the "passportData" key. The
        // host Activity, found from the clicked view's context, receives the result with request
        // code 1234.
        passportInfo.putExtra("passportData", viewModel.getPassportData());
        ((Activity) FragmentComponentManager.findActivity(view.getContext())).startActivityForResult(passportInfo,1234);
    }

    @Override
    public void bind() {
        // Must run before setProfileBannerViewModel below, so the country name is already in the
        // view model when the binding reads it.
        viewModel.setCountryName(formatPassportText());

        // Inflated with the container as parent for layout parameters but not attached, because
        // container.addField adds the root itself.
        ProfileBannerBindingBase bannerBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), AppLayouts.profileBanner, container, false);
        bannerBinding.setProfileBannerViewModel(viewModel);
        View v = bannerBinding.getRoot();

        View passportContainer = v.findViewById(AppResourceIds.passportRow);
        passportContainer.setOnClickListener(createPassportClickListener());

        container.addField(v);

        View.OnClickListener clickListener = createEmergencyClickListener();
        container.addField(
                AppResourceIds.emergencyContactField,
                container.getContext().getString(AppStrings.emergencyContactLabel),
                viewModel.getEmergencyContactText(),
                "",
                clickListener);
    }
}
