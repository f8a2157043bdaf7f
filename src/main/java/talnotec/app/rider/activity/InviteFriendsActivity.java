/*
 * A screen that shows only the shared header, titled "Invite Friends", over the plain default
 * layout.
 */
package talnotec.app.rider.activity;

public class InviteFriendsActivity extends PlainScreenActivity {

    public InviteFriendsActivity() {
        super("Invite Friends");
    }
}
