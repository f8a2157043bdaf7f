/*
 * Shows a plain alert with a message and a single OK button.
 */
package talnotec.app.rider.other;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with an OK button that closes it.
 */
public class InternetDialog {

    private final Context context;

    public InternetDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String message) {
        // It cannot be cancelled, so back or a tap outside leaves it up; the OK button's null
        // listener still dismisses it.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
    }
}
