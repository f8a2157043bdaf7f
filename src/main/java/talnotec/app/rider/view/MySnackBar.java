package talnotec.app.rider.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A short message to the user about the screen that holds the given view.
 */
public class MySnackBar {

    private final Context context;

    public MySnackBar(Context context) {
        this.context = context;
    }

    public void showSnackBar(View view, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
