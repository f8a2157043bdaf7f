/*
 * A screen that only passes the title TickPay Register to PlainScreenActivity.
 */
package talnotec.app.rider.activity;

public class TickPayRegisterActivity extends PlainScreenActivity {

    public TickPayRegisterActivity() {
        super("TickPay Register");
    }
}
