/*
 * Reflects AppState.ratedOnlyMode in a switch and writes every toggle straight back to it, so
 * there is no separate save step. The reset button opens ResetSettingsDialogFragment with this
 * activity as its listener; only a confirm reaches onResetConfirmed, which resets AppState and
 * redraws the switch.
 */
package com.evretec.learnenglishdaily;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Settings: the rated-only switch and the reset of all settings.
 */
public class Saving_Settings extends AppCompatActivity
        implements ResetSettingsDialogFragment.ResetConfirmListener {

    private Switch ratedOnlySwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.app_bar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ratedOnlySwitch = (Switch) findViewById(R.id.rated_only);
        // Set before the listener is attached, so loading the state does not write it back.
        ratedOnlySwitch.setChecked(AppState.ratedOnlyMode == 1);
        ratedOnlySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // With 1, the section lists and the slider hold only rated lessons.
                AppState.ratedOnlyMode = isChecked ? 1 : 0;
            }
        });
        findViewById(R.id.reset_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetSettingsDialogFragment resetDialog = new ResetSettingsDialogFragment();
                // The listener is attached before show so the dialog can report a confirm to this
                // screen.
                resetDialog.attachListener(Saving_Settings.this);
                resetDialog.show(getFragmentManager(), "resetDialog");
            }
        });
    }

    @Override
    public void onResetConfirmed() {
        AppState.resetAllState();
        // resetAllState leaves ratedOnlyMode at 0, so the switch unchecks; that fires the
        // listener, which stores the same 0 again.
        ratedOnlySwitch.setChecked(AppState.ratedOnlyMode == 1);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
