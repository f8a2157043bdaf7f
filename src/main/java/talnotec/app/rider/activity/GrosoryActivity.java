/*
 * A screen that shows only the shared header, titled "Groceries", over the plain default layout.
 */
package talnotec.app.rider.activity;

public class GrosoryActivity extends PlainScreenActivity {

    public GrosoryActivity() {
        super("Groceries");
    }
}
