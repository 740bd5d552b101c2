/*
 * Shows the exit dialog. All three of its buttons take one shared path that zeroes the position
 * counters, writes through AppDatabaseHelper.updateOthers and may restart MainActivity with an
 * exit flag. Each click first starts the bounce animation on the pressed button.
 */
package com.evretec.learnenglishdaily;

import android.app.DialogFragment;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Three buttons, one action: rate_done, rate_later and rate_ok are handled the same way in
     * onClick.
     */
    Button rateDoneButton, rateLaterButton, rateOkButton;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;

    /**
     * Zeroes currentPosition and exitCount. Only if updateOthers returns true does it relaunch
     * MainActivity in a cleared new task with "Exit me" set. The dialog is dismissed either way.
     */
    private void closeAndExit() {
        AppState.currentPosition = 0;
        dbHelper = new AppDatabaseHelper(getActivity());
        // A writable handle is needed because updateOthers is given it; the helper is closed below
        // whatever updateOthers returns.
        database = dbHelper.getWritableDatabase();
        AppState.exitCount = 0;
        if (dbHelper.updateOthers(database)) {
            Intent exitIntent = new Intent(getActivity(), MainActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every activity of the task before
            // MainActivity starts, so back cannot return to them.
            exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            exitIntent.putExtra("Exit me", true);
            startActivity(exitIntent);
        }
        dbHelper.close();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        new ViewAnimator(getActivity()).bounceView(v);
        // Ids other than the three buttons reach default and leave the dialog open.
        switch (v.getId()) {
            case R.id.rate_later:
            case R.id.rate_done:
            case R.id.rate_ok:
                closeAndExit();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.exit_dialog, null);
        rateDoneButton = (Button) v.findViewById(R.id.rate_done);
        rateLaterButton = (Button) v.findViewById(R.id.rate_later);
        rateOkButton = (Button) v.findViewById(R.id.rate_ok);
        rateDoneButton.setOnClickListener(this);
        rateLaterButton.setOnClickListener(this);
        rateOkButton.setOnClickListener(this);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return v;
    }
}
