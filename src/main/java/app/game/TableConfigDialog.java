/*
 * Settings dialog for a table that toggles sound and, when asked, shows a rule choice. The sound
 * state is read from and written back to the ArcherPrefsFile preferences under setsound, and each
 * update also calls setButtonsEnabled on the hosting activity. The preselected rule radio button
 * follows the table's language.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class TableConfigDialog extends BaseDialog
{
    LanguageItem table;
    RadioGroup ruleGroup;
    boolean soundOn = true;
    /**
     * Only when this is true is the rule group made visible and a button checked; otherwise the
     * layout's visibility stands.
     */
    boolean showRules = false;
    public DialogHelper.ResultCallback listener;
    private Context context8;
    private TextView soundLabel;
    /**
     * One listener serves both the OK and Cancel buttons.
     */
    private View.OnClickListener clickListener = new ConfirmDialogClickListener(this);
    private SharedPreferences prefs;

    public TableConfigDialog(BaseGameActivity activity, LanguageItem table_item, boolean showRulesOption)
    {
        super(activity, R.layout.chess_table_config);
        this.context8 = activity;
        this.table = table_item;
        this.showRules = showRulesOption;
        this.prefs = this.context8.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    protected final void initContent()
    {
        this.soundLabel = (TextView) this.findViewById(R.id.tv_sounds);
        ruleGroup = (RadioGroup) this.findViewById(R.id.rg_chessrule);
        if (showRules)
        {
            ruleGroup.setVisibility(View.VISIBLE);
        }
        Button okBtn = (Button) this.findViewById(R.id.btnOK);
        Button cancelBtn = (Button) this.findViewById(R.id.btnCancel);
        okBtn.setOnClickListener(clickListener);
        cancelBtn.setOnClickListener(clickListener);
        soundLabel.setOnClickListener(new SoundClickListener(this));
        // Defaults to on when nothing has been saved yet.
        soundOn = this.prefs.getBoolean("setsound", true);
        this.updateSoundButton();
        if (showRules)
        {
            // LatQuanAn selects the first radio button, and any other language selects the second.
            int idx = table.language == LanguageItem.Language.LatQuanAn ? 0 : 1;
            RadioButton bt = (RadioButton) ruleGroup.getChildAt(idx);
            bt.setChecked(true);
        }
    }

    final void updateSoundButton()
    {
        // The icon shows the current state while the text names the opposite action; for example,
        // sound on shows the on icon with the turn-off label.
        Drawable drawable = context8.getResources().getDrawable(soundOn ? R.drawable.help_sound_icon : R.drawable.help_sound_off_icon);
        soundLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        soundLabel.setText(soundOn ? R.string.config_text_sound_off : R.string.config_text_sound_on);
        // commit writes synchronously, and the hosting activity must implement ToggleListener or
        // the cast on the next line throws.
        this.prefs.edit().putBoolean("setsound", this.soundOn).commit();
        ((ToggleListener) context8).setButtonsEnabled(this.soundOn);
    }

}
