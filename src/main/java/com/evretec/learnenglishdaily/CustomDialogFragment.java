/*
 * Shows the custom_pocondo_dialog layout as a dialog without a title bar; its single button closes
 * it.
 */
package com.evretec.learnenglishdaily;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class CustomDialogFragment extends DialogFragment implements View.OnClickListener {
    Button closeButton;

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.custom_pocondo_dialog, null);
        closeButton = (Button) v.findViewById(R.id.bujeci);
        closeButton.setOnClickListener(this);
        // Requested in onCreateView because window features must be set before the dialog's
        // content is installed, which happens after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return v;
    }
}
