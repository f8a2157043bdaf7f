/*
 * A screen that shows only the shared header, titled "Passcode", over the plain default layout.
 */
package talnotec.app.rider.activity;

public class Create_Passcode_Activity extends PlainScreenActivity {

    public Create_Passcode_Activity() {
        super("Passcode");
    }
}
