/*
 * Builds the dialog that asks for a name and checks the names typed into it. buildDialog inflates
 * the layout into the shared layout field, which the confirm listener later reads for the text
 * box. Both button listeners hold this builder to reach the activity. The title text depends on
 * the activity's navigation mode and view state.
 */
package com.solberel.stone.jean.poweralbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NameInputDialogBuilder
{
    private int layoutId;
    MainActivity activity;
    RelativeLayout layout;
    /**
     * A name is rejected if any one of these characters appears anywhere in it.
     */
    private final String invalidChars = "[]=;+,/'|\\?*<\":>.";

    NameInputDialogBuilder(MainActivity a, int layoutId)
    {
        activity = a;
        this.layoutId = layoutId;
    }

    public Dialog buildDialog()
    {
        // Wrapping the activity in the platform dialog theme styles the dialog independently of
        // the activity's own theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));

        layout = (RelativeLayout)activity.getLayoutInflater().inflate(layoutId, null);

        builder.setView(layout);

        TextView title = (TextView)layout.findViewById(R.id.name_input_dialog_title);

        // Mode 2 uses the in_face_string text, the detail view uses the current group path, and
        // any other case uses selected_items_id. All three titles end with the quot string.
        if(activity.navigationMode == 2) {
            title.setText(activity.getResources().getString(R.string.rename_album_dialog) +
                    activity.getResources().getString(R.string.selected_items_name)+activity.getResources().getString(R.string.in_face_string) +
                    activity.getResources().getString(R.string.quot));
        }
        else if(MainActivity.inDetailView) {
            title.setText(activity.getResources().getString(R.string.rename_album_dialog) +
                    activity.getResources().getString(R.string.selected_items_name) + activity.getGroupPath() +
                    activity.getResources().getString(R.string.quot));
        }
        else {
            title.setText(activity.getResources().getString(R.string.rename_album_dialog) +
                    activity.getResources().getString(R.string.selected_items_name) +activity.getResources().getString(R.string.selected_items_id)+
                    activity.getResources().getString(R.string.quot));
        }

        Button cancelBtn = (Button)layout.findViewById(R.id.name_input_dialog_cancel);
        cancelBtn.setOnClickListener(new NameDialogCancelListener(this));

        Button confirmBtn = (Button)layout.findViewById(R.id.name_input_dialog_confirm);
        confirmBtn.setOnClickListener(new NameDialogConfirmListener(this));

        AlertDialog dialog = builder.create();
        // Zero spacing removes the default padding around the custom layout.
        dialog.setView(layout, 0, 0, 0, 0);
        return dialog;
    }

    void validateName(String text) throws InvalidNameException {
        // Null and empty names are both rejected.
        if(text == null || (text != null && text.length() == 0))
            throw new InvalidNameException();

        // Each character is tested on its own as a one-character substring. For example, "a/b"
        // fails on '/', while spaces and letters pass.
        for(int i=0; i<text.length(); i++) {
            if(invalidChars.contains(text.subSequence(i, i+1))) {
                throw new InvalidNameException();
            }
        }
    }
}
