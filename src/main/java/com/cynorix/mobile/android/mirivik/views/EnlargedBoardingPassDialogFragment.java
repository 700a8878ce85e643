/*
 * Shows a boarding pass's QR bitmap in a borderless, title-less dialog. The bitmap is read from
 * the app's internal files directory under the unique ID passed in the arguments.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.cynorix.mobile.android.basemodule.commons.util.FileUtils;
import com.cynorix.mobile.android.mirivik.R;

public class EnlargedBoardingPassDialogFragment extends DialogFragment {

    /**
     * Argument key holding the file name of the stored QR bitmap; onCreate reads it from
     * getArguments() without a null check.
     */
    public static final String BOARDING_PASS_UNIQUE_ID = "com.cynorix.mobile.android.boarding_pass_unique_id";
    private String boardingPassUniqueId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it applies before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.boarding_pass_dialog_view);

        boardingPassUniqueId = getArguments().getString(BOARDING_PASS_UNIQUE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enlarged_boarding_pass_view, container, false);
        ImageView qrView = view.findViewById(R.id.enlarged_qr_code);
        qrView.setBackgroundColor(getResources().getColor(R.color.toggle_frame_border));
        // If no bitmap is stored under this ID, the result is null and the view shows only the
        // background colour set above.
        Bitmap bitmap = FileUtils.readBitmapFromInternalStorage(getContext().getFilesDir(), boardingPassUniqueId);
        if (bitmap != null) {
            qrView.setImageBitmap(bitmap);
        }
        return view;
    }
}
