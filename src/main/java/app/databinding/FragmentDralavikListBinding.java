package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikPaymentViewModel;

/**
 * Binding of layout fragment_dralavik_list, with the members that DralavikListFragment uses: the list's header and
 * subtitle, the signed-in member's name, the count of chosen items and the price left to pay, the payment card,
 * the add link's and continue button's words, and the add gift card button (its tap goes to the view model); the
 * fragment fills the lists and sets the other taps.
 */
public class FragmentDralavikListBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected DralavikPaymentViewModel mViewModel;

    public FragmentDralavikListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        root.findViewById(R.id.dralavik_add_gift_card_button).setOnClickListener(v -> {
            DralavikPaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onAddGiftCardClicked();
            }
        });
    }

    public void setViewModel(@Nullable DralavikPaymentViewModel viewModel) {
        mViewModel = viewModel;
        observe(0, viewModel);
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
        DralavikPaymentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        Context context = getRoot().getContext();
        text(R.id.dralavik_header).setText(viewModel.getHeaderTextRes());
        text(R.id.dralavik_subtitle).setText(viewModel.getSubtitleRes());
        showText(text(R.id.dralavik_session_name), viewModel.getSessionNameLabel(context));
        TextViewBindingAdapter.setText(text(R.id.dralavik_item_count), viewModel.getItemCountText(context));
        text(R.id.dralavik_item_count).setVisibility(viewModel.getItemsVisibility());
        TextViewBindingAdapter.setText(text(R.id.dralavik_remaining_price), viewModel.getRemainingPriceText());
        text(R.id.dralavik_remaining_price).setVisibility(viewModel.getPriceVisibility());
        TextViewBindingAdapter.setText(text(R.id.dralavik_payment_card_label), viewModel.getPaymentCardLabel(context));
        text(R.id.dralavik_payment_card_label).setVisibility(viewModel.getPaymentCardVisibility());
        getRoot().findViewById(R.id.dralavik_add_gift_card_button).setVisibility(viewModel.getGiftCardSectionVisibility());
        text(R.id.addDralavikLink).setText(viewModel.getAddButtonTextRes());
        TextViewBindingAdapter.setText(text(R.id.edocListContinueButton), viewModel.getPrimaryActionText(context));
    }
}
