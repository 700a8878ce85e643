/*
 * Shows one passenger of a booking on a card. It reads the booking, the passenger position, an
 * optional boarding pass and the error flags from its arguments. It then asks PassengerPresenter
 * for a view model, binds it and styles the card through MiriVikTheme. The boarding pass image is
 * read from internal storage by its unique id, or built in the background by AztekGeneratorTask
 * when no stored bitmap exists. Later the presenter calls back through PassengerView to deliver a
 * pass or errors, to swap in a new PaxModel, and to launch seat maps, check-in or the enlarged
 * pass.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.basemodule.commons.util.FileUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.RoundFlipper;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.databinding.PassengerDataBinding;
import com.cynorix.mobile.android.mirivik.di.contract.MiriVikOutwardNavigator;
import com.cynorix.mobile.android.mirivik.models.Passenger;
import com.cynorix.mobile.android.mirivik.models.PaxModel;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.models.MiriVikThemeModel;
import com.cynorix.mobile.android.mirivik.presenters.PassengerPresenter;
import com.cynorix.mobile.android.mirivik.ui.PaxRenderer;
import com.cynorix.mobile.android.mirivik.util.AztekGeneratorTask;
import com.cynorix.mobile.android.mirivik.viewmodels.PassengerViewModel;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class PassengerFragment extends BaseFragment implements PaxRenderer.PassengerUpdateListener, PassengerView
{
    /**
     * Passed as both width and height of a boarding pass image built by AztekGeneratorTask.
     */
    private static final int BOARDING_PASS_DIMENSION = 250;
    public static final String BOARDING_PASS_EXTRA = "boarding_pass_extra";
    public static final String EBP_RETRIEVAL_FAILURE_MESSAGE = "com.cynorix.mobile.android.ebpRetrievalFailed";
    public static final String IS_FIVE_0_REDESIGN = "five_0_redesign_flag";
    public static final String PAX_MODEL_EXTRA = "pax_model_extra";
    private MiriVikBoardingPass boardingPass;
    private PaxModel paxModel;
    private String ebpRetrievalErrorMessage;
    private boolean showDefaultError;
    private PassengerPresenter passengerPresenter;
    private PassengerDataBinding passengerDataBinding;
    private View rootView;
    private PassengerViewModel passengerViewModel;
    @Inject
    MiriVikOutwardNavigator outwardNavigator;
    private boolean isFive0Redesign;
    private int passengerPosition;
    private Passenger passenger;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // arguments is used without a null check, so the fragment must be created with a bundle
        // holding PAX_MODEL_EXTRA.
        paxModel = arguments.getParcelable(PAX_MODEL_EXTRA);
        showDefaultError = arguments.getBoolean("com.cynorix.mobile.android.showEbpFailureMessage", false);
        ebpRetrievalErrorMessage = arguments.getString(EBP_RETRIEVAL_FAILURE_MESSAGE);
        boardingPass = arguments.getParcelable(BOARDING_PASS_EXTRA);
        isFive0Redesign = arguments.getBoolean(IS_FIVE_0_REDESIGN);
        // A missing position defaults to 0, which selects the first passenger.
        passengerPosition = arguments.getInt("com.cynorix.mobile.android.passengerContextExtra");
        // The passenger is taken here from the first PaxModel. updatePaxModel later swaps paxModel
        // and refreshes this field.
        passenger = paxModel.getPax().get(passengerPosition);
        // Built here, before onCreateView, because onCreateView binds this presenter and asks it
        // for the first view model.
        passengerPresenter = new PassengerPresenter(this, getResources(), paxModel.getConfirmationNumber(), isFive0Redesign);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        passengerDataBinding = DataBindingUtil.inflate(inflater, R.layout.today_mode_passenger, container, false);
        passengerDataBinding.setPassengerPresenter(passengerPresenter);
        rootView = passengerDataBinding.getRoot();
        // rootView is assigned first because render looks views up in it, through
        // renderBoardingPass and setTheme.
        render(passengerPresenter.getViewModel(paxModel, passengerPosition));
        return rootView;
    }

    @Override
    public void onAttach(Activity activity)
    {
        // Injection runs before super.onAttach, so outwardNavigator is set before the rest of the
        // attach sequence.
        AndroidSupportInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public void render(PassengerViewModel passengerViewModel)
    {
        // A pass already held is attached to the incoming model before it replaces the field. A
        // model rebuilt by updatePaxModel therefore keeps the earlier pass.
        if (boardingPass != null)
        {
            passengerViewModel.setBoardingPass(boardingPass);
            renderBoardingPass();
        }
        this.passengerViewModel = passengerViewModel;
        passengerDataBinding.setPassengerViewModel(passengerViewModel);
        setTheme();
        // With only showDefaultError set, renderError still shows nothing unless the passenger is
        // checked in.
        if (!TextUtils.isEmpty(ebpRetrievalErrorMessage) || showDefaultError)
            renderError();
    }

    private void setTheme()
    {
        // The theme is rebuilt from the current paxModel on every render, so the colours follow
        // the cabin after updatePaxModel.
        MiriVikTheme miriVikTheme = new MiriVikTheme(getResources(), new MiriVikThemeModel(paxModel), isFive0Redesign);
        ((RoundFlipper)rootView.findViewById(R.id.checkin_button))
                .setAccentColor(miriVikTheme.getCheckInButtonTextColor(passengerPosition));
        setAccentColor(miriVikTheme.getAccentColor());
    }

    private void setAccentColor(int color) {
        ((TextView)rootView.findViewById(R.id.passenger_label)).setTextColor(color);
        passengerDataBinding.ebpErrorMessage.setTextColor(color);
        passengerDataBinding.passengerName.setTextColor(color);
        passengerDataBinding.seatsLabel.setTextColor(color);
        passengerDataBinding.seatNumber.setTextColor(color);
        passengerDataBinding.intlRemark.setTextColor(color);
        passengerDataBinding.extraInfoContainer.extraText.setTextColor(color);
    }


    @Override
    public void launchSeatMap(String passengerName)
    {
        outwardNavigator.navigateToSeatMaps(getContext(), passengerViewModel.getSeatMapParams(passengerName));
    }

    @Override
    public void checkIn()
    {
        outwardNavigator.navigateToCheckinFlow(getContext(), paxModel.getConfirmationNumber(), paxModel.getLeg().getOriginCode(), null, paxModel.getFirstSegmentId());
    }

    @Override
    public void enlargeBoardingPass()
    {
        // Returns quietly when no pass is held yet. The dialog receives only the image's unique
        // id, not the pass object.
        if (boardingPass == null) return;
        EnlargedBoardingPassDialogFragment enlargedBoardingPassDialogFragment = new EnlargedBoardingPassDialogFragment();
        Bundle enlargeBoardingPassArgs = new Bundle();
        enlargeBoardingPassArgs.putString("com.cynorix.mobile.android.boarding_pass_unique_id", boardingPass.getBoardingPassImageUniqueId());
        enlargedBoardingPassDialogFragment.setArguments(enlargeBoardingPassArgs);
        enlargedBoardingPassDialogFragment.show(getFragmentManager(), "EnlargedBoardingPassDialogFragment");
    }

    public String getSeat() {
        // Reads through passengerViewModel, which is null until render has run once from
        // onCreateView.
        return passengerViewModel.getSeatNumber();
    }

    public String getZone()
    {
        return passengerViewModel.getZone();
    }

    private void renderBoardingPass()
    {
        if (boardingPass == null || rootView == null)
        {
            return;
        }
        ImageView qrCodeImageView = rootView.findViewById(R.id.qr_code);
        // The background is set before any image, so the view shows a backdrop while a generated
        // image is still pending.
        qrCodeImageView.setBackgroundColor(getResources().getColor(R.color.toggle_frame_border));
        Bitmap boardingPassBitMap = FileUtils.readBitmapFromInternalStorage(getContext().getFilesDir(), boardingPass.getBoardingPassImageUniqueId());
        if (boardingPassBitMap != null)
        {
            qrCodeImageView.setImageBitmap(boardingPassBitMap);
        }
        // A new image is generated only when no bitmap is stored under the pass's unique id.
        if (boardingPassBitMap == null)
        {
            generateAndRenderBoardingPassImage(qrCodeImageView);
        }
    }

    private void generateAndRenderBoardingPassImage(ImageView qrCodeImageView){
        // The task gets the target view, the pass and the files directory, and execute runs it
        // asynchronously.
        AztekGeneratorTask aztekGeneratorTask = new AztekGeneratorTask(qrCodeImageView, boardingPass, getContext().getFilesDir(), BOARDING_PASS_DIMENSION, BOARDING_PASS_DIMENSION);
        aztekGeneratorTask.execute();
    }

    @Override
    public int getPassengerIndex() {
        return passengerPosition;
    }

    @Override
    public MiriVikBoardingPass getBoardingPass() {
        return boardingPass;
    }

    @Override
    public Passenger getPassenger() {
        return passenger;
    }

    @Override
    public String getSeatNumber() {
        return passengerViewModel.getSeatNumber();
    }

    @Override
    public PaxModel getPaxModel() {
        return paxModel;
    }

    @Override
    public void renderBoardingPass(MiriVikBoardingPass boardingPass, boolean showDefaultError, String ebpRetrievalErrorMessage) {
        // Callbacks that arrive while the fragment is not added are dropped.
        if(!isAdded()) {
            return;
        }

        // A delivered pass takes priority over any error. It is stored, attached to the view
        // model, the seat number is set again, and the image is shown.
        if(boardingPass != null) {
            this.boardingPass = boardingPass;
            this.passengerViewModel.setBoardingPass(boardingPass);
            this.passengerViewModel.updateSeatNumber(this.passengerViewModel.getSeatNumber());
            renderBoardingPass();
            return;
        }
        // hasErrors also stores both values in fields that renderError then reads, so it has to
        // run first.
        if (hasErrors(ebpRetrievalErrorMessage, showDefaultError)) {
            renderError();
        }
    }

    private boolean hasErrors(String ebpRetrievalErrorMessage, boolean showDefaultError) {
        this.ebpRetrievalErrorMessage = ebpRetrievalErrorMessage;
        this.showDefaultError = showDefaultError;
        // Example: an empty message with showDefaultError true gives true only for a checked-in
        // passenger.
        return !TextUtils.isEmpty(ebpRetrievalErrorMessage) || (showDefaultError && passenger.isCheckedIn());
    }

    private void renderError() {
        // A specific retrieval message takes precedence over the default kiosk text.
        if(!TextUtils.isEmpty(ebpRetrievalErrorMessage)) {
            passengerViewModel.showErrorMessage(ebpRetrievalErrorMessage);
            return;
        }
        if(showDefaultError && passenger.isCheckedIn())
            passengerViewModel.showErrorMessage(getString(R.string.ebp_kiosk_print));
    }

    @Override
    public void updatePaxModel(PaxModel paxModel)
    {
        // The view model and passenger are rebuilt. boardingPass keeps its earlier value.
        this.paxModel = paxModel;
        // The position from the arguments is reused, so the new model must hold a passenger at
        // that index.
        passenger = paxModel.getPax().get(passengerPosition);
        render(passengerPresenter.getViewModel(paxModel, passengerPosition));
    }
}
