/*
 * Lets the user record where they parked: a typed note, an optional camera photo and an optional
 * current location. These are kept as one reminder through DatabaseHelper and shown back in a
 * saved layout with a satellite map. onViewCreated binds the views and listeners, starts location
 * updates when the stored setting and the permission allow it, and loads any stored reminder,
 * which switches the screen to the saved layout. The fields parkingReminder, parkingImage,
 * lastLatitude, lastLongitude, isSaveLocation and reminderSaved are written by the listeners and
 * read by isAllowSave, saveParkingReminder, getParkingNote and setMapDisplay. Leaving with an
 * unsaved but savable reminder raises a discard dialog, and onDestroy still writes any unsaved
 * savable state.
 */
package com.cynorix.mobile.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.commons.util.AmountUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.RunTimePermission;
import com.cynorix.mobile.android.basemodule.uikit.view.CompletionHandler;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ListUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import app.banners.ConnectivityState;

import org.apache.commons.lang3.StringUtils;

import app.analytics.AnalyticsFacade;

import ColorResources.StringIds;

import app.trips.cache.DatabaseHelper;

import keyboard.KeyboardHelper;

import logging.Logger2;

/**
 * Implements LocationListener so fixes arrive in onLocationChanged while a reminder is unsaved,
 * and MapReadyCallback so the child ParkingMapFragment can hand its map to onMapReady.
 */
public class CustomerParkingFragment extends BaseFragment implements LocationListener, ParkingMapFragment.MapReadyCallback {
   /**
    * Prefix that getParkingNote joins with "latitude,longitude" to build the location link placed
    * in a shared note.
    */
   private static final String GOOGLE_MAPS_BASE = "http://maps.google.com/maps?t=h&z=18&q=";
   private static final String TAG = "CustomerParkingFragment";

   private static final String EMAIL_LINE_BREAK = "\n";
   /**
    * Request code that onActivityResult matches to recognise the camera result.
    */
   private static final int CAMERA_PIC_REQUEST = 0;
   /**
    * Request codes handed to appPermissionChecker for the camera, location and storage permission
    * prompts.
    */
   private static final int CAMERA_PERMISSION_REQUEST_CODE = 12;
   private static final int LOCATION_PERMISSION_REQUEST_CODE = 13;
   private static final int STORAGE_PERMISSION_REQUEST_CODE = 14;

   private Button takePictureButton;
   private ImageView parkingImageView;
   private ImageView savedImageView;
   private Bitmap parkingImage;
   private EditText parkingNoteEditText;
   private Button saveReminderButton;
   private LinearLayout reminderSavedLayout;
   private LinearLayout writeReminderLayout;
   private LinearLayout retakePictureLayout;
   private TextView parkingNoteTextView;
   private TextView parkingWriteNoteTextView;
   private LinearLayout parkingMapView;
   private CheckBox saveLocationCheckBox;

   /**
    * Zero means no location: setMapDisplay hides the map when either coordinate is zero, and both
    * are reset to zero on delete or discard.
    */
   private double lastLatitude = 0;
   private double lastLongitude = 0;
   /**
    * isSaveLocation follows the checkbox; reminderSaved becomes true after a database write or a
    * load, which stops location fixes from overwriting coordinates and blocks a second save.
    */
   private boolean isSaveLocation;
   private boolean reminderSaved;
   private String parkingReminder;
   private LocationManager locationManager;
   private String bestProvider;
   private AnalyticsFacade trackingObject;
   /**
    * The image file sits at this folder under the app's external pictures directory; getImageUri
    * writes it and deleteParkingReminder removes it.
    */
   public static final String PARKING_FOLDER = "/parking";
   public static final String PARKING_IMG = "ParkingImage.jpg";
   /**
    * Raw image blob read from the stored row in onViewCreated and decoded into parkingImage.
    */
   private byte[] imageByteArray;
   private ParkingMapFragment parkingMapFragment;

   /**
    * Clears only the in-memory picture, not the stored row or file, and re-checks the save button
    * because the picture may have been the only thing making the reminder savable.
    */
   final private View.OnClickListener deletePictureListener =
         view -> {
            if (!checkInternetOrShowDialog()) {
               return;
            }
            setParkingImage(null);
            DeltaAndroidUIUtils.setViewVisibility(parkingImageView, View.GONE);
            DeltaAndroidUIUtils.setViewVisibility(takePictureButton, View.VISIBLE);
            DeltaAndroidUIUtils.setViewVisibility(retakePictureLayout, View.GONE);
            setSaveButton();
         };

   /**
    * After a yes in the confirmation dialog, removes the stored row and image file, resets every
    * piece of reminder state to its empty value and returns to the write layout.
    */
   final private View.OnClickListener deleteReminderListener = view -> {
      if (!checkInternetOrShowDialog()) {
         return;
      }
      AlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(getActivity());
      builder.setMessage(ResourceIds3.delete_parking_reminder_message)
            .setCancelable(false)
            .setPositiveButton(getString(ResourceIds3.yes), (dialog, id) -> {
               deleteParkingReminder();
               setParkingImage(null);
               setLastLatitude(0);
               setLastLongitude(0);
               setIsSaveLocation(false);
               setParkingReminder(null);
               setReminderSaved(false);
               DeltaAndroidUIUtils.setViewVisibility(parkingImageView, View.GONE);
               DeltaAndroidUIUtils.setViewVisibility(takePictureButton, View.VISIBLE);
               DeltaAndroidUIUtils.setViewVisibility(retakePictureLayout, View.GONE);
               // setChecked does not trigger the checkbox's click listener, which is why
               // isSaveLocation is reset explicitly above.
               saveLocationCheckBox.setChecked(false);
               // Clearing the text fires editTextWatcher, which stores "" as the reminder and
               // refreshes the save button.
               parkingNoteEditText.setText("");
               showWriteReminderLayout();
            })
            .setNegativeButton(getString(ResourceIds3.no), (dialog, id) -> dialog.cancel());
      builder.show();
   };

   /**
    * Outcome of the location prompt started by saveLocationListener; the choice is persisted in
    * LocationNotificationPrefs, which isLocationAccessEnabled later reads.
    */
   final private AppPermissionChecker.PermissionResultCallback locationPermissionCallback = new AppPermissionChecker.PermissionResultCallback() {
      @Override public void permissionDenied() {
         saveLocationCheckBox.setChecked(false);
         setIsSaveLocation(false);
         setSaveButton();
         new LocationNotificationPrefs(CustomerParkingFragment.this.getActivity()).setLocationAllowed(false);
      }

      @Override public void permissionGranted() {
         saveLocationCheckBox.setChecked(true);
         // Seeds the coordinates from the last known fix so that saving straight away already has
         // a location; continuous updates are started in onResume once bestProvider is non-null.
         initBestProvider();
         if (getBestProvider() != null) {
            Location location = locationManager.getLastKnownLocation(getBestProvider());
            if (location != null) {
               setLastLongitude(location.getLongitude());
               setLastLatitude(location.getLatitude());
            }
         }
         setSaveButton();
         new LocationNotificationPrefs(CustomerParkingFragment.this.getActivity()).setLocationAllowed(true);
      }
   };

   /**
    * Shared by the take and retake buttons: after camera permission is granted it launches the
    * capture intent without an output file, so the result comes back as a bitmap in the "data"
    * extra.
    */
   final private View.OnClickListener takePictureListener = view -> {
      appPermissionChecker.requestPermission(new RunTimePermission(RunTimePermission.Permission.CAMERA, CAMERA_PERMISSION_REQUEST_CODE,
            getString(ResourceIds3.camera_permission_rationale, getString(ResourceIds3.general_app_name)), new AppPermissionChecker.PermissionResultCallback() {
         @Override
         public void permissionDenied() {
         }

         @Override
         public void permissionGranted() {
            Intent takeCustomerParkingPictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(takeCustomerParkingPictureIntent, CAMERA_PIC_REQUEST);
         }
      }, false));
   };

   /**
    * The reminder text is captured before the saved layout is shown, and saveParkingReminder
    * writes only if isAllowSave holds and nothing was saved yet.
    */
   final private View.OnClickListener saveReminderListener = view -> {
      if (!checkInternetOrShowDialog()) {
         return;
      }
      setParkingReminder(parkingNoteEditText.getText().toString());
      showSavedReminderLayout();
      // The map arrives asynchronously, so setMapDisplay reads the coordinates as they stand when
      // the callback runs.
      parkingMapFragment.getMapAsync(googleMap -> setMapDisplay(googleMap));
      parkingWriteNoteTextView.setText(getParkingReminder());

      saveParkingReminder();
      savedImageView.setImageBitmap(parkingImage);
      trackParkingReminder();
   };

   /**
    * The note is built before any prompt; with a picture, storage permission is asked first.
    */
   final private View.OnClickListener shareReminderListener = view -> {
      String note = getParkingNote();
      final Intent intent = new Intent(Intent.ACTION_SEND);
      if (getParkingImage() != null) {
         appPermissionChecker.requestPermission(new RunTimePermission(RunTimePermission.Permission.EXTERNAL_STORAGE, STORAGE_PERMISSION_REQUEST_CODE,
               getString(ResourceIds3.storage_permission_rationale, getString(ResourceIds3.general_app_name)), new AppPermissionChecker.PermissionResultCallback() {
            // When granted, the picture is attached only if getImageUri managed to write it;
            // otherwise the text alone is shared.
            @Override public void permissionGranted() {

               Uri imageUri = getImageUri();
               if (imageUri != null) {
                  intent.putExtra(Intent.EXTRA_STREAM, imageUri);
               }
               sendEmailReminder(note, intent);
            }

            @Override public void permissionDenied() {
               // When storage is denied and the note is empty there is nothing to share, so no
               // intent is sent; without a picture the intent is sent even for an empty note.
               if (TextUtils.isEmpty(note)) {
                  return;
               }
               sendEmailReminder(note, intent);
            }
         }, true));
      } else {
         sendEmailReminder(note, intent);
      }
   };

   /**
    * Checking the box asks for location permission through locationPermissionCallback; unchecking
    * keeps the old coordinates, which are then ignored because isSaveLocation is false.
    */
   final private View.OnClickListener saveLocationListener = view -> {
      isSaveLocation = saveLocationCheckBox.isChecked();
      if (isSaveLocation) {
         appPermissionChecker.requestPermission(new RunTimePermission(RunTimePermission.Permission.LOCATION, LOCATION_PERMISSION_REQUEST_CODE,
               getString(ResourceIds3.location_permission_rationale, getString(ResourceIds3.general_app_name)), locationPermissionCallback, false));
      } else {
         setSaveButton();
      }
   };

   /**
    * Mirrors every edit into parkingReminder so isAllowSave and the save button track the typed
    * text.
    */
   final private TextWatcher editTextWatcher = new TextWatcher() {
      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before,
                                int count) {
         setParkingReminder(parkingNoteEditText.getText().toString());
         setSaveButton();
      }
   };
   /**
    * Covers hardware key input the same way; returning false lets the EditText still handle the
    * key.
    */
   final private View.OnKeyListener parkingReminderTypeListener = (v, keyCode, event) -> {
      setParkingReminder(parkingNoteEditText.getText().toString());
      setSaveButton();
      return false;
   };

   /**
    * Enabled exactly when isAllowSave holds.
    */
   private void setSaveButton() {
      saveReminderButton.setEnabled(isAllowSave());
   }

   /**
    * True when at least one installed activity can handle the intent, which lets sendEmailReminder
    * avoid launching one that would fail.
    */
   private boolean canPerformActivityForIntent(Intent intent) {
      return !getActivity().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
   }

   /**
    * Returns true when online; when offline it shows a no-connection dialog, logs the error to
    * analytics and returns false so callers stop.
    */
   private boolean checkInternetOrShowDialog() {
      if (ConnectivityState.getInstance().isOffline()) {
         new TitleCaseAlertDialog.Builder(getActivity()).setTitle(StringIds.no_connection_title)
               .setMessage(StringIds.no_connection_message)
               .setPositiveButton(ResourceIds3.ok, (dialog, id) -> DialogHelper.dismissAny(dialog)).create().show();
         new AnalyticsFacade(DeltaApplication.getInstance()).trackErrorMessageRes("parking reminder", StringIds.no_connection_message);
         return false;
      }
      return true;
   }

   /**
    * The result of file.delete is ignored, so a missing image file is not an error.
    */
   private void deleteParkingReminder() {
      DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
      databaseHelper.deleteParkingReminder();
      databaseHelper.close();
      File file = new File(getParkingFolder(), PARKING_IMG);
      file.delete();
   }

   /**
    * Writes the current picture as a JPEG at quality 85 into the parking folder, also adds it to
    * the media store, and returns a FileProvider content URI for sharing. Returns null when there
    * is no picture or when any step throws, since the exception is only logged.
    */
   private Uri getImageUri() {
      Uri imageFilePath = null;
      Bitmap bitmap = getParkingImage();
      if (bitmap != null) {
         File file = new File(getParkingFolder(), PARKING_IMG);
         if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
         }

         try (OutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            imageFilePath = FileProvider.getUriForFile(getContext(), "com.vaa.runway", file);
         } catch (Exception e) {
            Logger2.logException(TAG, e, Log.ERROR);
         }
      }

      return imageFilePath;
   }

   /**
    * Fills the subject from two string resources joined by a space and the body from the note; if
    * no installed app accepts the intent a toast is shown instead.
    */
   private void sendEmailReminder(String note, Intent intent) {
      intent.setType("plain/text");
      intent.putExtra(Intent.EXTRA_SUBJECT, getString(ResourceIds3.share_subject_prefix) + " " + getString(ResourceIds3.parking_reminder_title));
      intent.putExtra(Intent.EXTRA_TEXT, note);

      if (canPerformActivityForIntent(intent)) {
         startActivity(intent);
      } else {
         Toast.makeText(getActivity(), getActivity().getString(ResourceIds3.no_email_app_message), Toast.LENGTH_LONG).show();
      }
   }

   /**
    * Uses the typed note plus a line break, or the saved-note text when the edit field is empty.
    * With location on, a line break and the link follow: "Level 3" at 51.5, -0.1 gives "Level 3",
    * two line breaks, then the prefix plus "51.5,-0.1".
    */
   @NonNull private String getParkingNote() {
      String note = TextUtils.isEmpty(parkingNoteEditText.getText()) ? parkingWriteNoteTextView.getText().toString() :
            parkingNoteEditText.getText().toString() + EMAIL_LINE_BREAK;
      if (isSaveLocation) {
         String textToSend =
               GOOGLE_MAPS_BASE + getLastLatitude() + "," + getLastLongitude();
         note = note + (TextUtils.isEmpty(note) ? "" : EMAIL_LINE_BREAK) + textToSend;
      }
      return note;
   }

   /**
    * Reports which parts the reminder has as a comma-joined list, e.g. a note and a location give
    * "note,save location"; with none the list is empty and an empty string is sent.
    */
   private void trackParkingReminder() {
      List<String> reminderAttributes = new ArrayList<>();
      if (getParkingReminder() != null && !"".equals(getParkingReminder())) {
         reminderAttributes.add("note");
      }

      if (getParkingImage() != null) {
         reminderAttributes.add("picture");
      }

      if (isSaveLocation) {
         reminderAttributes.add("save location");
      }

      trackingObject.trackParkingReminderSet(StringUtils.join(reminderAttributes, ","));
   }

   /**
    * The saved view hides the editing layout and the intro text, and shows the saved picture only
    * when one exists.
    */
   private void showSavedReminderLayout() {
      DeltaAndroidUIUtils.setViewVisibility(writeReminderLayout, View.GONE);
      savedImageView.setVisibility(getParkingImage() == null ? View.GONE : View.VISIBLE);
      DeltaAndroidUIUtils.setViewVisibility(reminderSavedLayout, View.VISIBLE);
      DeltaAndroidUIUtils.setViewVisibility(requireView().findViewById(AppResourceIds.parking_intro_text), View.GONE);
   }

   /**
    * Refreshes the save button first so the editing view opens with the right enabled state.
    */
   private void showWriteReminderLayout() {
      setSaveButton();
      DeltaAndroidUIUtils.setViewVisibility(writeReminderLayout, View.VISIBLE);
      DeltaAndroidUIUtils.setViewVisibility(reminderSavedLayout, View.GONE);
      DeltaAndroidUIUtils.setViewVisibility(requireView().findViewById(AppResourceIds.parking_intro_text), View.VISIBLE);
   }

   /**
    * Used after a capture or a load: shows the picture preview and the retake and delete row in
    * place of the take-picture button.
    */
   private void enableSaveReminderLayouts() {
      parkingImageView.setImageBitmap(getParkingImage());
      DeltaAndroidUIUtils.setViewVisibility(parkingImageView, View.VISIBLE);
      DeltaAndroidUIUtils.setViewVisibility(takePictureButton, View.GONE);
      DeltaAndroidUIUtils.setViewVisibility(retakePictureLayout, View.VISIBLE);
      setSaveButton();
   }

   /**
    * Called from the save click and from onDestroy; the guard keeps empty or already saved
    * reminders out. A failure is only logged and leaves reminderSaved false, so a later call can
    * try again.
    */
   private void saveParkingReminder() {
      try {
         if (isAllowSave() && !isReminderSaved()) {
            DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
            databaseHelper.saveParkingReminder(getParkingReminder(), getLastLatitude(), getLastLongitude(),
                  getImageBytes(), getIsSaveLocation());
            databaseHelper.close();
            setReminderSaved(true);
         }
      } catch (Exception e) {
         Logger2.logException(TAG, e, Log.ERROR);
      }
   }

   /**
    * With no picture this returns an empty array rather than null; with a picture it is a JPEG at
    * quality 100.
    */
   private byte[] getImageBytes() {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      if (getParkingImage() != null) {
         getParkingImage().compress(Bitmap.CompressFormat.JPEG, 100, stream);
      }
      return stream.toByteArray();
   }

   /**
    * True only when the stored setting equals "true" ignoring case; any other value, including
    * null, gives false.
    */
   private boolean isLocationAccessEnabled() {
      LocationNotificationPrefs locationPrefs = new LocationNotificationPrefs(getActivity());
      return ("true".equalsIgnoreCase(locationPrefs .getLocationSetting()));
   }

   /**
    * The map container is shown only when both coordinates are non-zero and saving the location is
    * on. On devices where ListUtils reports no map support, the container is shown but the map is
    * left unconfigured.
    */
   private void setMapDisplay(GoogleMap googleMap) {
      if (AmountUtils.isNonZero(getLastLatitude()) && AmountUtils.isNonZero(getLastLongitude())
            && getIsSaveLocation()) {
         DeltaAndroidUIUtils.setViewVisibility(parkingMapView, View.VISIBLE);
         if (!ListUtils.isMapSupported(getActivity())) {
            return;
         }
         LatLng loc = new LatLng(getLastLatitude(),
               getLastLongitude());
         googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc,
               18));
         // Stops the parent view from taking touch events so that map gestures are not captured by
         // the surrounding layout.
         parkingMapFragment.requireView().getParent().requestDisallowInterceptTouchEvent(true);
         googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE);
         // Old markers are cleared so repeated calls leave a single marker on the spot.
         googleMap.clear();

         Bitmap bmpOriginal = BitmapFactory.decodeResource(getResources(), ResourceIds4.parking_marker);
         // The identity matrix yields a plain copy of the marker image, anchored at its centre
         // below.
         Bitmap bmpEdit = Bitmap.createBitmap(bmpOriginal, 0, 0, bmpOriginal.getWidth(),  bmpOriginal.getHeight(), new Matrix(), true);
         googleMap.addMarker(new MarkerOptions().position(loc)
               .icon(BitmapDescriptorFactory.fromBitmap(bmpEdit))
               .anchor(0.5f, 0.5f));
      } else {
         DeltaAndroidUIUtils.setViewVisibility(parkingMapView, View.GONE);
      }
   }

   /**
    * App-specific external pictures directory followed by the parking folder name.
    */
   private String getParkingFolder() {
      return getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            .getPath() + PARKING_FOLDER;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only a successful camera result is handled; requireNonNull throws if the result carries no
      // extras.
      if (requestCode == CAMERA_PIC_REQUEST && resultCode == Activity.RESULT_OK) {
         Bitmap photo = (Bitmap) Objects.requireNonNull(data.getExtras()).get("data");
         setParkingImage(photo);
         enableSaveReminderLayouts();
      }
   }

   private void popBackStack() {
      appStateViewModel.navController.popBackStack();
   }

   /**
    * Inflates the layout with the app's default theme and toggles the checkbox label between its
    * saved and unsaved texts as it changes.
    */
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context wrapper = new ContextThemeWrapper(getActivity(), DeltaApplication.getAppThemeManager().getDefaultStyle());
      ViewDataBinding vdb = DataBindingUtil.inflate(inflater.cloneInContext(wrapper), ResourceIds2.parking, container, false);
      View view = vdb.getRoot();

      CheckBox checkBox = view.findViewById(AppResourceIds.save_location_checkbox);
      checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
         int resId = isChecked ? ResourceIds3.location_saved : ResourceIds3.save_location;
         buttonView.setText(resId);
      });

      // A map fragment kept by the child manager under this tag is reused, with the callback
      // attached again, so re-creating the view does not add a second map.
      parkingMapFragment = (ParkingMapFragment) getChildFragmentManager().findFragmentByTag("parking_map");
      if (parkingMapFragment == null) {
         parkingMapFragment = new ParkingMapFragment();
         parkingMapFragment.setCallback(this);
         getChildFragmentManager().beginTransaction().add(AppResourceIds.parking_map_layout, parkingMapFragment, "parking_map").commit();
      } else {
         parkingMapFragment.setCallback(this);
      }
      return view;
   }

   /**
    * Resumes updates when a provider was chosen, shows the checkbox only when the location setting
    * is on, and unchecks it when the location is not being saved or the permission is gone,
    * without changing isSaveLocation.
    */
   @Override
   public void onResume() {
      super.onResume();
      if (bestProvider != null) {
         activateRequestLocationUpdates();
      }
      saveLocationCheckBox.setVisibility(isLocationAccessEnabled() ? View.VISIBLE : View.GONE);
      if (!isSaveLocation || !appPermissionChecker.isPermissionGranted(RunTimePermission.Permission.LOCATION.getPermissionName())) {
         saveLocationCheckBox.setChecked(false);
      }
      // Added on each resume and removed in onPause, so only one copy of the callback is
      // registered at a time.
      requireActivity().getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
   }

   /**
    * Last chance to keep unsaved savable input; a discard resets the state first, so nothing is
    * written after one.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      saveParkingReminder();
      deactivateRequestLocationUpdates();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      KeyboardHelper.hideKeyboard(requireActivity());
   }

   /**
    * Stops location fixes while the screen is not in the foreground.
    */
   @Override
   public void onPause() {
      super.onPause();
      deactivateRequestLocationUpdates();
      onBackPressedCallback.remove();
   }

   @SuppressLint("MissingPermission")
   private void activateRequestLocationUpdates() {
      if (locationManager != null) {
          // A minimum time and distance of zero deliver every fix, and each fix overwrites the
          // stored coordinates until the reminder is saved. Callers reach this only once location permission has been granted,
          // either directly or through bestProvider, which is set only on that path.
          locationManager.requestLocationUpdates(getBestProvider(), 0, 0, this);
      }
   }

   private void deactivateRequestLocationUpdates() {
      if (locationManager != null) {
         locationManager.removeUpdates(this);
      }
   }

   /**
    * Asks only among enabled providers for a coarse, low-power one without altitude or bearing;
    * bestProvider stays null when none fits.
    */
   private void initBestProvider() {
      locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

      Criteria criteria = new Criteria();
      criteria.setAccuracy(Criteria.ACCURACY_COARSE);
      criteria.setAltitudeRequired(false);
      criteria.setBearingRequired(false);
      criteria.setCostAllowed(true);
      criteria.setPowerRequirement(Criteria.POWER_LOW);
      bestProvider = locationManager.getBestProvider(criteria, true);
   }

   private String getBestProvider() {
      return bestProvider;
   }

   /**
    * After a save or load the stored coordinates stay fixed, so later fixes are ignored.
    */
   @Override public void onLocationChanged(Location location) {
      if (isReminderSaved()) {
         return;
      }
      setLastLatitude(location.getLatitude());
      setLastLongitude(location.getLongitude());
   }

   @Override public void onStatusChanged(String s, int i, Bundle bundle) {
   }

   @Override public void onProviderEnabled(String s) {
   }

   @Override public void onProviderDisabled(String s) {
   }

   private void setParkingReminder(String parkingReminder) {
      this.parkingReminder = parkingReminder;
   }

   private void setLastLatitude(double lastLatitude) {
      this.lastLatitude = lastLatitude;
   }

   private void setLastLongitude(double lastLongitude) {
      this.lastLongitude = lastLongitude;
   }

   private void setParkingImage(Bitmap parkingImage) {
      this.parkingImage = parkingImage;
   }

   private Bitmap getParkingImage() {
      return parkingImage;
   }

   private String getParkingReminder() {
      return parkingReminder;
   }

   private double getLastLatitude() {
      return lastLatitude;
   }

   private double getLastLongitude() {
      return lastLongitude;
   }

   private void setIsSaveLocation(boolean isSaveLocation) {
      this.isSaveLocation = isSaveLocation;
   }

   /**
    * Savable when any one of a picture, the location flag or a non-empty note is present; with no
    * picture, location off and an empty note it is false.
    */
   private boolean isAllowSave() {
      return getParkingImage() != null || getIsSaveLocation()
            || (getParkingReminder() != null && getParkingReminder().length() > 0);
   }

   private boolean getIsSaveLocation() {
      return isSaveLocation;
   }

   private void setReminderSaved(boolean reminderSaved) {
      this.reminderSaved = reminderSaved;
   }

   private boolean isReminderSaved() {
      return reminderSaved;
   }

   private byte[] getImageByteArray() {
      return imageByteArray;
   }

   /**
    * Views are bound before listeners are attached, the stored reminder is loaded before
    * setSaveButton, and the button therefore reflects the loaded state.
    */
   @Override
   @SuppressLint("Range")
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      setHasOptionsMenu(true);
      updateTopBar();
      takePictureButton = getView().findViewById(AppResourceIds.take_picture_button);
      Button retakePictureButton = getView().findViewById(AppResourceIds.retake_picture_button);
      Button deletePictureButton = getView().findViewById(AppResourceIds.delete_picture_button);
      parkingNoteEditText = getView().findViewById(AppResourceIds.parking_note_edit_text);
      saveReminderButton = getView().findViewById(AppResourceIds.save_reminder_button);
      Button shareReminderButton = getView().findViewById(AppResourceIds.share_reminder_button);
      Button deleteReminderButton = getView().findViewById(AppResourceIds.delete_reminder_button);
      parkingImageView = getView().findViewById(AppResourceIds.parking_image);

      savedImageView = getView().findViewById(AppResourceIds.saved_parking_image);

      reminderSavedLayout = getView().findViewById(AppResourceIds.reminder_saved_layout);
      writeReminderLayout = getView().findViewById(AppResourceIds.write_reminder_layout);
      retakePictureLayout = getView().findViewById(AppResourceIds.retake_picture_layout);

      parkingNoteTextView = getView().findViewById(AppResourceIds.parking_note_text);

      saveLocationCheckBox = (CheckBox) getView().findViewById(AppResourceIds.save_location_checkbox);
      parkingWriteNoteTextView = getView().findViewById(AppResourceIds.parking_saved_note_text);
      parkingMapView = getView().findViewById(AppResourceIds.parking_map_layout);

      trackingObject = new AnalyticsFacade(getActivity().getApplication());
      trackingObject.trackParkingReminderPage();

      takePictureButton.setOnClickListener(takePictureListener);
      retakePictureButton.setOnClickListener(takePictureListener);
      deletePictureButton.setOnClickListener(deletePictureListener);
      saveReminderButton.setOnClickListener(saveReminderListener);
      shareReminderButton.setOnClickListener(shareReminderListener);
      saveLocationCheckBox.setOnClickListener(saveLocationListener);
      deleteReminderButton.setOnClickListener(deleteReminderListener);
      parkingNoteEditText.addTextChangedListener(editTextWatcher);
      parkingNoteEditText.setOnKeyListener(parkingReminderTypeListener);

      // Updates start at creation only when the stored setting allows location and the permission
      // is already granted.
      if (isLocationAccessEnabled() && appPermissionChecker.isPermissionGranted(RunTimePermission.Permission.LOCATION.getPermissionName())) {
         initBestProvider();
         if (getBestProvider() != null) {
            activateRequestLocationUpdates();
         }
      }
      DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
      Cursor cursor = databaseHelper.getParkingReminder();
      // A stored row restores every field, with saveLocation stored as 1 for true, and marks the
      // reminder saved so it opens in the saved layout.
      if (databaseHelper.isCursorPopulated(cursor)) {
         imageByteArray = cursor.getBlob(cursor.getColumnIndex("image"));
         setParkingReminder(cursor.getString(cursor.getColumnIndex("note")));
         setLastLatitude(
               cursor.getDouble(cursor.getColumnIndex("latitude")));
         setLastLongitude(
               cursor.getDouble(cursor.getColumnIndex("longitude")));
         setIsSaveLocation(
               cursor.getInt(cursor.getColumnIndex("saveLocation")) == 1);
         if (getImageByteArray() != null) {
            setParkingImage(BitmapFactory.decodeStream(
                  new ByteArrayInputStream(imageByteArray)));
            savedImageView.setImageBitmap(parkingImage);
         }
         setReminderSaved(true);
         showSavedReminderLayout();
         parkingWriteNoteTextView.setText(getParkingReminder());

      } else {
         DeltaAndroidUIUtils.setViewVisibility(parkingImageView, View.GONE);
      }

      databaseHelper.closeCursor(cursor);
      databaseHelper.close();
      setFonts();
      setSaveButton();
      // A picture that is present also fills the preview and the retake controls on the editing
      // side.
      if (getParkingImage() != null) {
         enableSaveReminderLayouts();
      }
   }

   /**
    * Returns true and shows the discard dialog when the reminder is unsaved but savable; choosing
    * discard then navigates up.
    */
   @Override
   public boolean shouldShowScreenPopConfirmDialog() {
      boolean showDialog = !reminderSaved && isAllowSave();
      if (showDialog) {
         showSaveParkingReminderAlert(() -> appStateViewModel.navController.navigateUp());
      }
      return showDialog;
   }

   /**
    * Reached from both the back press and the top bar: unsaved savable input raises the dialog,
    * otherwise the base class handles the completion.
    */
   @Override
   public void verifyFinishedPendingActions(CompletionHandler completionHandler) {
      if (!isReminderSaved() && isAllowSave()) {
         showSaveParkingReminderAlert(completionHandler);
      } else {
         super.verifyFinishedPendingActions(completionHandler);
      }
   }

   /**
    * DISCARD also deletes the stored row and image file and resets the state before running the
    * completion handler; CANCEL only closes the dialog and keeps the user on the screen.
    */
   private void showSaveParkingReminderAlert(CompletionHandler completionHandler) {
      AlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(getActivity());
      builder.setTitle(getString(ResourceIds3.unsaved_reminder_title));

      builder.setMessage(ResourceIds3.unsaved_reminder_message)
            .setCancelable(false)
            .setPositiveButton("DISCARD", (dialog, id) -> {
               deleteParkingReminder();
               setParkingImage(null);
               setLastLatitude(0);
               setLastLongitude(0);
               setIsSaveLocation(false);
               setParkingReminder(null);
               setReminderSaved(false);
               dialog.cancel();
               completionHandler.onComplete();
            })
            .setNegativeButton("CANCEL", null);
      builder.show();
   }

   /**
    * Called by the child map fragment once its map exists, so the saved location is drawn when a
    * stored reminder was loaded.
    */
   @Override public void onMapReady(GoogleMap googleMap) {
      setMapDisplay(googleMap);
   }

   private void setFonts() {
      FontHelper.applyFont(parkingNoteEditText);
      FontHelper.applyFont(parkingNoteTextView);
      FontHelper.applyFont(parkingWriteNoteTextView);
   }

   /**
    * The up action in the top bar runs the same unsaved-reminder check as back; the lambda returns
    * Unit because the callback type expects it.
    */
   private void updateTopBar() {
      updateTopAppBarState(ResourceIds3.parking_reminder_title, () -> {
         verifyFinishedPendingActions(this::popBackStack);
         return Unit.INSTANCE;
      });
   }

   /**
    * Enabled from creation, so every back press goes through verifyFinishedPendingActions before
    * popping the screen.
    */
   private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
         verifyFinishedPendingActions(() -> popBackStack());
      }
   };
}
