/*
 * Info tab of the profile screen: it shows the player's name, money, class, photo, full name,
 * email, address, birthday and sex. ProfileActivity hands this fragment to ProfileInfoUpdater,
 * which fills the public view fields. On the player's own profile, tapping an edit row focuses a
 * field or opens a date or gender picker. Save then writes the values into a Packet and sends it
 * through GameSession as message 95. BirthdaySetListener and GenderSelectListener get this
 * fragment and change its state through the static accessors. On another player's profile the edit
 * rows are hidden and Save is removed.
 */
package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.Calendar;
import java.util.Date;

import app.game.AvatarClickListener;
import app.game.GameSession;
import app.game.GenderDialog;
import app.game.GenderSelectListener;
import app.game.OutgoingMessage;
import app.game.Packet;
import app.game.BirthdaySetListener;

public class ProfileInfoFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    public TextView usernameView;
    public TextView moneyView;
    public TextView classView;
    public TextView sexView;
    public ImageView photoView;
    public EditText fullNameView;
    public EditText emailView;
    public EditText addressView;
    public TextView birthdayView;
    /**
     * The sex byte is sent as-is on save. It starts at 2 until setSex changes it, and it also
     * seeds the gender dialog.
     */
    public byte sex = 2;
    /**
     * Seeds the date picker, and is the birthday sent on save when birthday is null.
     */
    public Date selectedBirthday;
    private TableLayout tableLayout;
    /**
     * Set through setBirthday. When non-null it takes precedence over selectedBirthday on save.
     */
    private Date birthday;
    private View rootView;
    private DatePickerDialog.OnDateSetListener dateSetListener = new BirthdaySetListener(this);

    public static TextView getBirthdayView(ProfileInfoFragment pFragment) {
        return pFragment.birthdayView;
    }

    public static TextView getSexView(ProfileInfoFragment pFragment) {
        return pFragment.sexView;
    }

    public static void setBirthday(ProfileInfoFragment pFragment, Date date) {
        pFragment.birthday = date;
    }

    public static Date getBirthday(ProfileInfoFragment pFragment) {
        return pFragment.birthday;
    }

    public static void setSex(ProfileInfoFragment pFragment, byte sex) {
        pFragment.sex = sex;
    }


    /**
     * Requires the fragment to be attached to a ProfileActivity; the cast fails for any other
     * host.
     */
    public static boolean canEdit(ProfileInfoFragment pFragment) {
        return ((ProfileActivity) pFragment.getActivity()).isOwnProfile();
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup containerView, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        rootView = paramLayoutInflater.inflate(R.layout.profile_info, containerView, false);
        usernameView = ((TextView) rootView.findViewById(R.id.tv_username));
        moneyView = ((TextView) rootView.findViewById(R.id.tv_usermoney));
        classView = ((TextView) rootView.findViewById(R.id.tv_class));
        photoView = ((ImageView) rootView.findViewById(R.id.img_userphoto));
        // The photo listener is installed whether or not the profile is the player's own.
        photoView.setOnClickListener(new AvatarClickListener(this));
        fullNameView = ((EditText) rootView.findViewById(R.id.tv_userfullname));
        emailView = ((EditText) rootView.findViewById(R.id.tv_email));
        birthdayView = ((TextView) rootView.findViewById(R.id.tv_userbirthday));
        addressView = ((EditText) rootView.findViewById(R.id.tv_useraddress));
        sexView = ((TextView) rootView.findViewById(R.id.tv_usersex));

        LinearLayout editEmailLayout = (LinearLayout) rootView.findViewById(R.id.profile_edit_email);
        LinearLayout editNameLayout = (LinearLayout) rootView.findViewById(R.id.profile_editFullName);
        LinearLayout editAddressLayout = (LinearLayout) rootView.findViewById(R.id.profile_edit_address);
        LinearLayout editBDLayout = (LinearLayout) rootView.findViewById(R.id.profile_edit_birthday);
        LinearLayout editSexLayout = (LinearLayout) rootView.findViewById(R.id.profile_edit_sex);
        tableLayout = (TableLayout) rootView.findViewById(R.id.tableLayout_profile);
        editEmailLayout.setOnClickListener(this);
        editNameLayout.setOnClickListener(this);
        editAddressLayout.setOnClickListener(this);
        editBDLayout.setOnClickListener(this);
        editSexLayout.setOnClickListener(this);
        // The three text fields become enabled only while focused; see onFocusChange.
        fullNameView.setOnFocusChangeListener(this);
        emailView.setOnFocusChangeListener(this);
        addressView.setOnFocusChangeListener(this);
        Button saveBtn = (Button) rootView.findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(this);
        fullNameView.clearFocus();
        emailView.clearFocus();
        addressView.clearFocus();
        // Moving focus to the table leaves no text field focused when the view first appears.
        tableLayout.requestFocus();

        if (!((ProfileActivity) getActivity()).isOwnProfile()) {
            // INVISIBLE keeps the rows' space in the layout, while GONE removes the Save button
            // entirely.
            editEmailLayout.setVisibility(View.INVISIBLE);
            editNameLayout.setVisibility(View.INVISIBLE);
            editAddressLayout.setVisibility(View.INVISIBLE);
            editBDLayout.setVisibility(View.INVISIBLE);
            editSexLayout.setVisibility(View.INVISIBLE);
            saveBtn.setVisibility(View.GONE);
        }
        return rootView;
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                return;
            case R.id.profile_editFullName:
                focusAndShowKeyboard(fullNameView);
                break;
            case R.id.profile_edit_email:
                focusAndShowKeyboard(emailView);
                break;
            case R.id.profile_edit_birthday:
                // The picker starts at today unless a birthday was already chosen. Calendar.MONTH
                // is zero-based, as DatePickerDialog expects, so March is passed as 2.
                Calendar calendar = Calendar.getInstance();
                if (selectedBirthday != null) {
                    calendar.setTime(selectedBirthday);
                }
                int i = calendar.get(Calendar.YEAR);
                int j = calendar.get(Calendar.MONTH);
                int k = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(getActivity(), dateSetListener, i, j, k).show();
                break;
            case R.id.profile_edit_sex:
                GenderDialog dlg = new GenderDialog(getActivity(), this.sex);
                dlg.show();
                dlg.listener = new GenderSelectListener(this);
                break;
            case R.id.btn_save:
                // Clearing focus runs onFocusChange with false, so the fields are disabled again
                // before their text is read.
                fullNameView.clearFocus();
                emailView.clearFocus();
                addressView.clearFocus();
                tableLayout.requestFocus();

                String fullName = fullNameView.getText().toString();
                String email = emailView.getText().toString();
                // Stays -1 when neither date is set. Otherwise it is the date in milliseconds
                // since the epoch, and the Calendar round trip leaves that value unchanged.
                long unixBirthday = -1;
                Calendar cal = Calendar.getInstance();
                if (ProfileInfoFragment.getBirthday(this) != null) {
                    cal.setTime(ProfileInfoFragment.getBirthday(this));
                    Date date = cal.getTime();
                    unixBirthday = date.getTime();
                } else if (selectedBirthday != null) {
                    cal.setTime(selectedBirthday);
                    Date date = cal.getTime();
                    unixBirthday = date.getTime();
                }
                String address = addressView.getText().toString();
                // The mood field is always the literal "mood".
                String mood = "mood";
                byte sexSelected = ProfileInfoFragment.this.sex;
                // The write order is fullName, the sex byte, email, the birthday as a long,
                // address and mood; the receiving side must read fields in this order.
                Packet payload = new Packet();
                payload.write(fullName);
                payload.write(sexSelected);
                payload.write(email);
                payload.write(unixBirthday);
                payload.write(address);
                payload.write(mood);
                OutgoingMessage message = new OutgoingMessage();
                message.payload = payload;
                // Sent with message id 95 and the current time as its timestamp.
                message.id = 95;
                message.timestamp = System.currentTimeMillis();
                GameSession.getInstance().send(message);
                break;
        }
    }

    private void focusAndShowKeyboard(EditText editText) {
        // The field is enabled before requestFocus, because onFocusChange disabled it when it last
        // lost focus.
        editText.setFocusable(true);
        editText.setClickable(true);
        editText.setEnabled(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void onFocusChange(View paramView, boolean paramBoolean) {
        // A field is clickable and enabled only while it holds focus, so losing focus makes it
        // read-only again.
        paramView.setClickable(paramBoolean);
        paramView.setEnabled(paramBoolean);
    }
}
