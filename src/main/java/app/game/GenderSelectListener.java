/*
 * Stores the gender index chosen in the gender dialog on the profile fragment and shows the
 * matching label: 0 is male, 1 is female, and any other value is unknown.
 */
package app.game;

import talmelin.gamehd.ProfileInfoFragment;

import chanphom.bkool.danhbai2015.R;

public final class GenderSelectListener implements GenderDialog.GenderListener {
    final ProfileInfoFragment fragment;

    public GenderSelectListener(ProfileInfoFragment profileinfofragment)
    {
        fragment = profileinfofragment;
    }

    @Override
    public void onGenderSelected(int i)
    {
        // The index is narrowed to a byte, so values outside -128..127 wrap, while the label below
        // still tests the full int.
        ProfileInfoFragment.setSex(fragment, (byte)i);
        if(i == 0)
        {
            ProfileInfoFragment.getSexView(fragment).setText(R.string.profile_gender_male);
        } else
        if(i == 1)
        {
            ProfileInfoFragment.getSexView(fragment).setText(R.string.profile_gender_female);
        } else
        {
            ProfileInfoFragment.getSexView(fragment).setText(R.string.profile_gender_unknown);
        }
    }
}
