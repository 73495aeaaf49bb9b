/*
 * Copies profile values from its constructor into a ProfileInfoFragment's views and fields when
 * run, so it can be posted to the thread that owns those views. The player name comes from the
 * activity's intent rather than from the constructor. The avatar image is looked up in the item
 * registry by its index.
 */
package app.game;

import android.os.Bundle;

import talmelin.gamehd.ProfileActivity;
import talmelin.gamehd.ProfileInfoFragment;

import chanphom.bkool.danhbai2015.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ProfileInfoUpdater implements Runnable {
    final ProfileActivity activity;
    private final int level;
    private final byte avatarIndex;
    private final String fullName;
    private final byte sex;
    private final String email;
    private final long birthdayMillis;
    private final String address;
    private final String extra;
    private final ProfileInfoFragment fragment;

    public ProfileInfoUpdater(ProfileActivity activity, ProfileInfoFragment fragment, int level, byte avatarIndex, String fullName, byte sex, String email, long birthdayMillis, String address, String extra) {
        this.activity = activity;
        this.fragment = fragment;
        this.level = level;
        this.avatarIndex = avatarIndex;
        this.fullName = fullName;
        this.sex = sex;
        this.email = email;
        this.birthdayMillis = birthdayMillis;
        this.address = address;
        this.extra = extra;
    }

    @Override
    public final void run() {
        ProfileInfoFragment f = fragment;
        Bundle b = activity.getIntent().getExtras();
        // With intent extras present, the "PlayerName" string is used. Without any extras, the
        // name of the current GameSession user is shown.
        String playerName = b == null ? GameSession.getInstance().getUser().getName() : b.getString("PlayerName");
        f.usernameView.setText(playerName);
        f.classView.setText(PlayerLevel.getLevelName(level));
        f.moneyView.setText(String.format("%,d", level));
        f.photoView.setImageDrawable(MessageUtil.loadItemImage(f.getActivity(),
                ItemRegistry.getInstance().items.get(avatarIndex).name));
        f.fullNameView.setText(fullName);
        f.emailView.setText(email);
        f.addressView.setText(address);
        f.sex = sex;
        // Sex codes are 0 for male, 1 for female and any other value for unknown. The code is also
        // kept in f.sex.
        f.sexView.setText(f.sex == 0 ? R.string.profile_gender_male : (f.sex == 1 ? R.string.profile_gender_female : R.string.profile_gender_unknown));
        // A birthday of 0 millis means none is set, so placeholder text is shown and
        // selectedBirthday keeps its previous value. Otherwise the date is stored and shown as
        // day-month-year.
        if (birthdayMillis == 0) {
            f.birthdayView.setText(R.string.empty_text);
        } else {
            f.selectedBirthday = new Date(birthdayMillis);
            f.birthdayView.setText(new SimpleDateFormat("dd-MM-yyyy").format(f.selectedBirthday));
        }
    }
}
