/*
 * A screen that only passes the title TickPay Review to PlainScreenActivity.
 */
package talnotec.app.rider.activity;

public class TickPayReview extends PlainScreenActivity {

    public TickPayReview() {
        super("TickPay Review");
    }
}
