/*
 * A screen that shows only the shared header, titled "Setting", over the plain default layout.
 */
package talnotec.app.rider.activity;

public class SettingActivity extends PlainScreenActivity {

    public SettingActivity() {
        super("Setting");
    }
}
