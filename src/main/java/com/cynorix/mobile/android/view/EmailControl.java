/*
 * Builds an email picker whose content is rebuilt on every setState call: layoutView clears the
 * children, then draws either a spinner of stored emails with an add-email link or a form with a
 * type spinner and two address fields. Clicks and spinner selections arrive at onClick and
 * onItemSelected, which route on the Integer tag stored on each view and send add, cancel and save
 * events through the shared EventDispatcher instance. The two layouts share currentEmail,
 * isNewEmail and emailTextControl; a null emailTextControl marks the layout with no entry form.
 * getEmailForReciept and validateEmail read whichever layout was drawn last.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.checkin.BaselineAdapter;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.core.AddEmailEventBuilder;
import com.cynorix.mobile.services.core.CancelEventBuilder;
import com.cynorix.mobile.services.core.EventDispatcher;
import com.cynorix.mobile.services.core.SaveEventBuilder;

import java.util.ArrayList;

import font.FontApplier;

/**
 * EmailControl which displays emails and changes state on demand.
 *
 */
public class EmailControl extends LinearLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    /**
     * State codes accepted by setState and switched on in layoutView; STATE_UNKNOWN below draws
     * the same form as STATE_UNKNOWN_NEW but with the empty layout.
     */
    public static final int STATE_UNKNOWN_NEW = 100;
    public static final int STATE_LOGGED_IN = 101;
    /**
     * Tags put on views so the shared listeners can tell which control fired; they are only ever
     * compared against view tags, never used as states.
     */
    private static final int EMAIL_ITEM_SELECTED = 102;
    private static final int EMAIL_TYPE_SELECTED = 103;
    private static final int NEW_EMAIL_CLICKED = 104;
    private static final int CANCEL_CLICKED = 105;
    private static final int SAVE_CLICKED = 106;

    /**
     * Fixed format and type codes written into every Email built by getEmailToSave.
     */
    public static final String HTML_FORMAT = "H";
    public static final String EMAIL_TYPE = "E";

    public static final int STATE_UNKNOWN = 107;

    private EventDispatcher dispatcher;
    private LayoutInflater layoutInflater;

    private EmailControlListener emailControlListener;

    private LinearLayout mainBody;
    private EditTextControl emailTextControl;
    private EditTextControl reEnterEmailTextControl;

    private Spinner emailsSpinner;
    private Spinner typeSpinner;

    private TextView newEmailButton;
    private FontApplier sharedDisplayUtil;

    private Email currentEmail;
    private ArrayList<Email> dataProvider;

    /**
     * Set only in layoutView for STATE_UNKNOWN and never cleared, so once set, later
     * STATE_UNKNOWN_NEW draws also use the empty layout.
     */
    boolean unKnownFlag = false;

    private Context ctx;
    private int state;
    /**
     * True while the new-address form is shown or after the add link is clicked; on save it
     * chooses between an add and an update event.
     */
    private boolean isNewEmail = false;
    /**
     * Last texts read from the two address fields by getEmailToSave or validateEmail.
     */
    private String emailString;
    private String reEnterString;

    /**
     * Constructor
     *
     * @param ctx Context of the calling activity
     */
    public EmailControl(Context ctx)
    {
        super(ctx);
        this.ctx = ctx;
        dispatcher = EventDispatcher.getInstance();
        // Must run before any setState, because both draw methods use layoutInflater.
        intialize();
    }

    /**
     * called for the logged in state and provides a selectable drop down control to select emails which are already
     * stored as well as an option to add a new email
     */
    private void drawLoggedInState()
    {
        // Clearing emailTextControl makes validateEmail return true and getEmailForReciept skip
        // the typed-address branch while this layout is shown.
        resetNewEditState();

        mainBody = new LinearLayout(ctx);
        mainBody.setOrientation(VERTICAL);
        mainBody.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // Inflated with attachToRoot false so it takes its layout params from mainBody but is
        // added explicitly below.
        final LinearLayout container = (LinearLayout) layoutInflater
                .inflate(ResourceIds2.get_email_spinner, this.mainBody, false);

        // The inflated layout must contain the email_link view, because setEmailLinkListener uses
        // it without a null check.
        setEmailLinkListener(container);

        emailsSpinner = (Spinner) container.findViewById(AppResourceIds.email_select_control_spinner);

        // With no data provider the spinner gets neither an adapter nor a listener, so no
        // selection events or add events come from it.
        if (getDataProvider() != null)
        {

            BaselineAdapter adapter = new BaselineAdapter(ctx, getDataProvider(), 3);
            emailsSpinner.setAdapter(adapter);
            emailsSpinner.setTag(EMAIL_ITEM_SELECTED);
            emailsSpinner.setOnItemSelectedListener(this);
        }

        newEmailButton = (TextView) container.findViewById(AppResourceIds.get_email_spinner_add_email_static);
        newEmailButton.setTag(NEW_EMAIL_CLICKED);
        newEmailButton.setOnClickListener(this);

        mainBody.addView(container);
        addView(mainBody);
        isNewEmail = false;
    }

    /**
     * called for the unknown states, where the user enters a new email which is not stored already.
     */
    private void drawUnknownNewState()
    {
        mainBody = new LinearLayout(this.ctx);
        mainBody.setOrientation(VERTICAL);
        mainBody.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        LinearLayout container;

        // Only the non-empty layout has the link listener wired here.
        if (unKnownFlag)
        {
            container = (LinearLayout) layoutInflater
                    .inflate(ResourceIds2.get_email_spinner_initial_empty, this.mainBody, false);
        }
        else
        {
            container = (LinearLayout) layoutInflater
                    .inflate(ResourceIds2.get_email_spinner_initial, this.mainBody, false);
            setEmailLinkListener(container);
        }

        // Spinner control
        typeSpinner = (Spinner) container.findViewById(AppResourceIds.add_email_select_control_spinner);

        // The three type choices are plain Email objects holding just a display name and a
        // one-letter type.
        ArrayList<Email> emailList = new ArrayList<Email>();
        Email email = new Email();
        email.setLongName("Personal");
        email.setType("P");
        emailList.add(email);

        email = new Email();
        email.setLongName("Business");
        email.setType("B");
        emailList.add(email);

        email = new Email();
        email.setLongName("Other");
        email.setType("O");
        emailList.add(email);

        // Preselects the first choice so currentEmail is set before any spinner event;
        // getEmailToSave reads it.
        setCurrentEmail((Email) emailList.get(0));

        BaselineAdapter adapter = new BaselineAdapter(ctx, emailList, 3);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setTag(EMAIL_TYPE_SELECTED);
        typeSpinner.setOnItemSelectedListener(this);

        // Email edit text control
        emailTextControl = (EditTextControl) container
                .findViewById(AppResourceIds.get_email_type_selection_new_email_edit_text);

        reEnterEmailTextControl = (EditTextControl) container
                .findViewById(AppResourceIds.get_email_type_selection_new_re_enter_email_edit_text);

        this.mainBody.addView(container);
        addView(mainBody);
        // Marks the form as a new address, so a save from it is sent as an add.
        isNewEmail = true;
    }

    /**
     * method gets email to save
     *
     * @return Email
     */
    private Email getEmailToSave()
    {
        // Builds a fresh Email from the form instead of changing currentEmail; needs both address
        // fields, so it works only while the form layout is drawn.
        final Email emailToAdd = new Email();

        if (isNewEmail)
        {
            emailToAdd.setNewEmail(true);
        }
        else
        {
            emailToAdd.setNewEmail(false);
        }
        emailToAdd.setEmailAddress(emailTextControl.getText());

        emailString = emailTextControl.getText();
        reEnterString = reEnterEmailTextControl.getText();


        // getCurrentEmail may first copy the typed address into currentEmail if that email has
        // none.
        emailToAdd.setEmailLocationCode(getCurrentEmail().getEmailLocationCode());
        emailToAdd.setEmailFormatType(HTML_FORMAT);
        emailToAdd.setType(EMAIL_TYPE);
        return emailToAdd;
    }

    /**
     * called during initialize to initialize general things
     */
    private void intialize()
    {
        setOrientation(VERTICAL);
        sharedDisplayUtil = new FontApplier(ctx);
        layoutInflater = LayoutInflater.from(ctx);
    }

    /**
     * called when state is changed and draws the view again
     */
    private void layoutView()
    {
        // Removing all children first makes each setState replace the layout instead of stacking a
        // second one under it.
        refresh();

        switch (getState())
        {
            case STATE_UNKNOWN_NEW:
                drawUnknownNewState();
                break;
            case STATE_LOGGED_IN:
                drawLoggedInState();
                break;
            case STATE_UNKNOWN:
                unKnownFlag = true;
                drawUnknownNewState();
                break;
            // Any other state leaves the control empty after refresh.
            default:
                // Shouldnt be here
                break;
        }
    }

    /**
     * called when details have to be cleared in this view
     */
    private void refresh()
    {
        this.removeAllViews();
    }

    /**
     * called to hide add new email when new email option is not allowed
     */
    public void hideNewEmailLink()
    {
        // Searches the current hierarchy by id, so it only has an effect when called after
        // setState has drawn a layout containing the link; otherwise nothing changes.
        TextView textView = (TextView) findViewById(AppResourceIds.get_email_spinner_add_email_static);
        if (textView != null)
        {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * called to drop the new email edit field and leave the new email mode
     */
    private void resetNewEditState()
    {
        emailTextControl = null;
        isNewEmail = false;
    }

    private void setEmailLinkListener(LinearLayout container)
    {
        // The click opens an embedded web page via a listener built from a fixed page number.
        View textViewAccidentalOpt = container.findViewById(AppResourceIds.email_link);
        textViewAccidentalOpt
                .setOnClickListener(DeltaEmbeddedWeb.getEmbeddedWebPageDisplayListener(52));
    }

    /**
     * @return the currentEmail
     */
    public Email getCurrentEmail()
    {
        // Lazily fills an empty address on the current email from the first field, reading
        // emailTextControl at that moment.
        if (currentEmail != null && StringUtils2.isEmpty(currentEmail.getEmailAddress()))
            currentEmail.setEmailAddress(emailTextControl.getText());
        return currentEmail;
    }

    /**
     * @return the dataProvider
     */
    public ArrayList<Email> getDataProvider()
    {
        return dataProvider;
    }

    /**
     * gets the current email for Reciept
     *
     * @return email
     */
    public String getEmailForReciept()
    {
        if (state == EmailControl.STATE_LOGGED_IN && emailsSpinner != null && emailsSpinner.getSelectedItem() instanceof Email)
            return ((Email) emailsSpinner.getSelectedItem()).getEmailAddress();

        // In case of UNKNOWN or no email address
        if (emailTextControl != null && emailTextControl.getText().equalsIgnoreCase(reEnterEmailTextControl.getText()))
            return emailTextControl.getText();
        else
            return null;
    }

    /**
     * @return the state
     */
    public int getState()
    {
        return state;
    }

    /**
     * Handles clicks on the add email, cancel and save controls
     *
     * @param view clicked view
     */
    public void onClick(View view)
    {

        // Every view wired to this listener must carry an Integer tag from the constants above, or
        // the unboxing fails.
        final int viewTag = (Integer) view.getTag();

        switch (viewTag)
        {

            // Sends an add event holding an empty Email marked new, then tells the listener; this
            // branch does not call setState.
            case NEW_EMAIL_CLICKED:
                final Email emailToLoad = new Email();

                emailToLoad.setNewEmail(true);
                AddEmailEventBuilder addEmailEventBuilder = new AddEmailEventBuilder("com.cynorix.mobile.services.core.EmailAddEvent");
                addEmailEventBuilder.setEmail(emailToLoad);
                dispatcher.dispatchEmailAdd(addEmailEventBuilder);
                isNewEmail = true;

                if (emailControlListener != null)
                    emailControlListener.onNewEmailClicked();


                break;
            case CANCEL_CLICKED:
                CancelEventBuilder cancelEventBuilder = new CancelEventBuilder("com.cynorix.mobile.services.core.CancelEvent");
                cancelEventBuilder.setCancelled(true);
                dispatcher.dispatchCancel(cancelEventBuilder);
                isNewEmail = false;
                break;
            // The event is marked add or update before validation, but it is dispatched only when
            // validateEmail passes; otherwise the fields just show their states.
            case SAVE_CLICKED:
                SaveEventBuilder saveEventBuilder = new SaveEventBuilder("com.cynorix.mobile.services.core.SaveEvent");
                Email emailToSave = getEmailToSave();
                if (emailToSave.isNewEmail())
                {
                    saveEventBuilder.setAdd(true);
                }
                else
                {
                    saveEventBuilder.setUpdate(true);
                }

                saveEventBuilder.setEmail(emailToSave);

                if (validateEmail())
                {
                    dispatcher.dispatchSave(saveEventBuilder);
                }
                break;
        }
    }

    /**
     * called when an item is selected in one of the drop downs
     *
     * @param parent   view
     * @param v        selected view
     * @param position selected item position
     */
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
    {
        // Both spinners hold Email lists, so the selected item is cast to Email whichever spinner
        // fired.
        final int adapterViewId = (Integer) parent.getTag();
        final Email selectedEmail = (Email) parent.getItemAtPosition(position);

        switch (adapterViewId)
        {
            case EMAIL_TYPE_SELECTED:
                // Copies the typed address into the chosen type entry so currentEmail carries both
                // the type and the address.
                selectedEmail.setEmailAddress(emailTextControl.getText());
                setCurrentEmail(selectedEmail);
                break;
            case EMAIL_ITEM_SELECTED:
                // Every selection of a stored email sends an add event with that email and makes
                // it current.
                AddEmailEventBuilder addEmailEventBuilder = new AddEmailEventBuilder("com.cynorix.mobile.services.core.EmailAddEvent");
                addEmailEventBuilder.setEmail(selectedEmail);
                dispatcher.dispatchEmailAdd(addEmailEventBuilder);
                setCurrentEmail(selectedEmail);
                break;
        }
    }

    public void onNothingSelected(AdapterView<?> v)
    {
        // nothing to do here
    }

    /**
     * @param currentEmail the currentEmail to set
     */
    public void setCurrentEmail(Email currentEmail)
    {
        this.currentEmail = currentEmail;
    }

    /**
     * @param dataProvider the dataProvider to set
     */
    public void setDataProvider(ArrayList<Email> dataProvider)
    {
        this.dataProvider = dataProvider;
    }

    /**
     * @param emailControlListener the emailControlListener to set
     */
    public void setEmailControlListener(EmailControlListener emailControlListener)
    {
        this.emailControlListener = emailControlListener;
    }

    /**
     * @param state the state to set
     */
    public void setState(int state)
    {
        // Redraws immediately, so setDataProvider must be called before moving to STATE_LOGGED_IN
        // for the spinner to be filled.
        this.state = state;
        layoutView();
    }

    /**
     * Callback fired only from the add-email branch of onClick.
     */
    public interface EmailControlListener
    {
        public void onNewEmailClicked();
    }

    public boolean validateEmail()
    {
        // No form drawn means nothing to check, so this passes.
        if (emailTextControl == null) return true;

        emailString = emailTextControl.getText();
        reEnterString = reEnterEmailTextControl.getText();

        boolean isValid = false;
        boolean isEmailValid;

        // The field gets state 2 when the format check fails and state 1 when it passes.
        if (!InputValidator.isValidEmail(emailString))
        {
            emailTextControl.setState(2);
            emailTextControl.requestFocus();
            isEmailValid = false;
        }
        else
        {
            emailTextControl.setState(1);
            isEmailValid = true;
        }
        emailTextControl.setText(emailString);

        if (!reEnterString.equalsIgnoreCase(emailString))
        {
            reEnterEmailTextControl.setState(2);
            emailTextControl.requestFocus();
        }
        else
        {
            reEnterEmailTextControl.setState(1);
            isValid = isEmailValid;
        }

        reEnterEmailTextControl.setText(reEnterString);
        return isValid;
    }
}
