/*
 * Asks whether to reset settings: yes reports to the hosting activity through ResetConfirmListener
 * and then closes, no just closes.
 */
package com.evretec.learnenglishdaily;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class ResetSettingsDialogFragment extends DialogFragment implements View.OnClickListener {
    Button noButton, yesButton;
    ResetConfirmListener listener;

    public interface ResetConfirmListener {
        void onResetConfirmed();
    }


    public void attachListener(Activity activity) {
        // The cast throws ClassCastException if the activity does not implement
        // ResetConfirmListener; this must run before a yes click, or listener is still null there.
        listener = (ResetConfirmListener) activity;
    }

    @Override
    public void onClick(View v) {
        new ViewAnimator(getActivity()).bounceView(v);
        switch (v.getId()) {
            case R.id.settings_yes:
                // Runs while the dialog is still showing, so a listener that throws leaves it
                // open.
                listener.onResetConfirmed();
                // falls through to dismiss the dialog
            case R.id.settings_no:
                dismiss();
                break;

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {


        View v = inflater
                .inflate(R.layout.reset_settings_dialog, null);
        noButton = (Button) v.findViewById(R.id.settings_no);
        yesButton = (Button) v.findViewById(R.id.settings_yes);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        // Must come before the dialog's content is installed, which happens after onCreateView
        // returns.
        getDialog().getWindow().requestFeature(
                Window.FEATURE_NO_TITLE);
        return v;
    }
}
