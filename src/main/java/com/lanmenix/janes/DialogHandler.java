/*
 * Shows the player-name dialog whenever this handler receives message 0, and keeps showing it
 * until a non-empty name is entered. An OK click with an empty field posts message 0 back to the
 * same handler, so a new dialog opens once the click has returned. A non-empty name is saved as
 * the "playerName" profile string. The dialog is built on JanesHotel.mInstance, so that field must
 * hold the running activity when the message is handled.
 */
package com.lanmenix.janes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.lanmenix.janes_lite.JanesHotel;

/**
 * Shows the dialogs that the native side asks for through JanesDialogManager. Message 0 asks for
 * the player's name.
 */
public class DialogHandler extends Handler
{
    @Override
    public void handleMessage(Message msg)
    {
        // Any other message code is ignored.
        if (msg.what == 0)
        {
            showPlayerNameDialog();
        }
    }

    private void showPlayerNameDialog()
    {
        // The field's context is the activity instance, so handling message 0 before the activity
        // has set mInstance, or after it has been cleared, has no context to build on.
        final EditText input = new EditText(JanesHotel.mInstance);

        new AlertDialog.Builder(JanesHotel.mInstance)
            .setTitle("Enter your name")
            .setView(input)
            .setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    String name = input.getText().toString();

                    if (name.length() == 0)
                    {
                        // The message is queued, not handled inline, so the current dialog
                        // finishes closing before a fresh one appears and nothing is stored
                        // (CallbacksTest checks both).
                        sendEmptyMessage(0);
                    }
                    else
                    {
                        // The name is stored under the "playerName" key, which CallbacksTest reads
                        // back through getProfileString.
                        JanesDataManager.setProfileString("playerName", name);
                    }
                }
            })
            .show();
    }
}
