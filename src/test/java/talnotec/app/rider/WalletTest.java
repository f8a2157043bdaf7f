/*
 * Exercises the rider's wallet and pay screens under Robolectric against the backend's data.
 * Before each test, passenger 1 is logged in and that passenger's cards, taken from the backend's
 * cards array, are saved to the session as the card list. Helpers build the saved-cards screen
 * from an intent and lay it out so its rows exist, and tap a main screen button and return what it
 * started. The tests cover listing and deleting cards, handing a chosen card to the top-up,
 * transfer-to-bank and previous-due screens, the balance, QR scanning through fed camera frames,
 * and how the pay button routes by stored flags.
 */
package talnotec.app.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talnotec.app.rider.TestSupport.app;
import static talnotec.app.rider.TestSupport.backend;
import static talnotec.app.rider.TestSupport.laidOut;
import static talnotec.app.rider.TestSupport.nextStarted;
import static talnotec.app.rider.TestSupport.texts;
import static talnotec.app.rider.TestSupport.waitUntil;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.Backend;
import talnotec.app.rider.activity.*;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void start() throws Exception {
        // Only cards whose PassengerId is "1" are kept, matching the logged-in user.
        JSONArray cards = new JSONArray();
        JSONArray all = backend().getJSONArray("cards");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("PassengerId").equals("1")) {
                cards.put(all.getJSONObject(i));
            }
        }
        TestSupport.logIn("1");
        // Stored as a JSON object whose cards array holds them; the delete test reads the same
        // shape back after a removal.
        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CARD_LIST, new JSONObject().put("cards", cards).toString(), app());
    }

    private static void save(String key, String value) {
        SessionSave.saveUserSession(key, value, app());
    }

    private static String stored(String key) {
        return SessionSave.getUserSession(key, app());
    }

    /** The saved cards screen opened by that intent. */
    private static RecyclerView cards(Intent intent) {
        // laidOut is needed because a RecyclerView has no child rows until measured and laid out,
        // so getChildAt would return null.
        return laidOut(Robolectric.buildActivity(Wallet_Add_Cards_Activity.class, intent).setup().get().findViewById(R.id.recyclerView));
    }

    /** Taps the main screen's button and returns what it started. */
    private static Intent fromMain(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // 300 ms of main looper time lets posted work run; getNextStartedActivity returns null if
        // nothing was started by then, which nextAfter handles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void paymentOptionListsTheCardsAndDeletesOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.menu_list);
        // The menu row at position 2 is built through the adapter and its row view clicked, which
        // opens the saved-cards list with an empty from.
        menu.getAdapter().getView(2, null, menu).findViewById(R.id.row_menu_main_row).performClick();
        RecyclerView list = cards(nextStarted());
        // texts gives one line per visible text: two cards of passenger 1, each with its Delete,
        // then Add card.
        assertEquals("Visa\nxxxx xxxx xxxx 4242\nDelete\nMastercard\nxxxx xxxx xxxx 4444\nDelete\nAdd card\n", texts(list));
        assertEquals("", Wallet_Add_Cards_Activity.from);

        // Deleting the first row (Visa) calls the backend; on success the list relaid out shows
        // only the Mastercard and the stored list keeps only card 12.
        list.getChildAt(0).findViewById(R.id.delete_card_layout).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Card removed successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Mastercard\nxxxx xxxx xxxx 4444\nDelete\nAdd card\n", texts(laidOut(list)));
        JSONArray left = new JSONObject(stored(Common.USER_PREFERENCE_KEY_CARD_LIST)).getJSONArray("cards");
        assertEquals(1, left.length());
        assertEquals("12", left.getJSONObject(0).getString("Id"));

        // Removing cards from the backend's data makes the next delete fail, so the alert asks to
        // try later and the list keeps the Mastercard.
        Backend.data().remove("cards");
        list.getChildAt(0).findViewById(R.id.delete_card_layout).performClick();
        waitUntil(() -> "Please try again later".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("Mastercard\nxxxx xxxx xxxx 4444\nDelete\nAdd card\n", texts(laidOut(list)));
    }

    @Test
    public void aCardChosenForTopUpOrTransferToBankIsHandedBack() {
        // Both screens are WalletCardActivity; each opens the card list with its own simple name
        // as from.
        WalletCardActivity[] screens = {Robolectric.buildActivity(Wallet_Balance_TopUp_Activity.class).setup().get(),
                Robolectric.buildActivity(Wallet_Balance_TransferToBank_Activity.class).setup().get()};
        for (int i = 0; i < screens.length; i++) {
            screens[i].findViewById(R.id.choose_card_layout).performClick();
            Intent list = shadowOf(app()).getNextStartedActivity();
            assertEquals(screens[i].getClass().getSimpleName(), list.getStringExtra("from"));
            RecyclerView cards = cards(list);
            // Screen i picks row i, so top-up takes the first card (11, Visa) and transfer-to-bank
            // the second (12, Mastercard); the list screen finishes after a choice.
            cards.getChildAt(i).findViewById(R.id.ll_row_card).performClick();
            assertTrue(Wallet_Add_Cards_Activity.activity.isFinishing());
        }
        assertEquals("11", Wallet_Balance_TopUp_Activity.cardId);
        assertEquals("12", Wallet_Balance_TransferToBank_Activity.cardId);
        assertEquals("mastercard", Wallet_Balance_TransferToBank_Activity.cardType);
        // A fresh top-up screen shows the stored choice as the type followed by the masked number.
        screens[0] = Robolectric.buildActivity(Wallet_Balance_TopUp_Activity.class).setup().get();
        assertEquals("visa xxxx xxxx xxxx 4242", ((TextView) screens[0].findViewById(R.id.card_number)).getText().toString());
    }

    @Test
    public void aPreviousDueIsPaidWithAChosenCard() throws Exception {
        PreviousDueActivity dues = Robolectric.buildActivity(PreviousDueActivity.class).setup().get();
        // The dues load behind a progress dialog, so the list is read only after it hides.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = laidOut(dues.findViewById(R.id.recyclerView));
        assertEquals("Crown Casino\nBrunswick\n2026-11-20 23:10:00\n$18.50\nPay now\n", texts(list));

        list.getChildAt(0).findViewById(R.id.pay_now).performClick();
        // Pay now opens the card chooser carrying the due's id, 31.
        Intent choose = nextStarted();
        assertEquals("31", choose.getStringExtra("pastDueId"));
        cards(choose).getChildAt(0).findViewById(R.id.ll_row_card).performClick();
        // Picking the first card pays the due; the alert confirms it once the progress dialog
        // closes, and the emptied list then shows no_data_found.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Your due of $18.50 is paid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        waitUntil(() -> dues.findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theWalletShowsItsBalanceAndOpensItsThreeWays() {
        save(Common.USER_PREFERENCE_KEY_WALLET_BALLENCE, "125.50");
        Wallet__Activity wallet = Robolectric.buildActivity(Wallet__Activity.class, fromMain(R.id.wallet_button)).setup().get();
        // The stored balance 125.50 is shown with a leading dollar sign.
        assertEquals("$125.50", ((TextView) wallet.findViewById(R.id.wallet_balance)).getText().toString());
        int[] ways = {R.id.transfer_layout, R.id.top_up_layout, R.id.transfer_to_bank_layout};
        Class<?>[] opens = {Wallet_Transfer_Activity.class, Wallet_Balance_TopUp_Activity.class, Wallet_Balance_TransferToBank_Activity.class};
        // Each wallet button, in order, starts the screen at the same index in opens.
        for (int i = 0; i < ways.length; i++) {
            wallet.findViewById(ways[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        // With a passcode required, the wallet button starts the passcode screen instead, telling
        // it which screen asked through from.
        save(Common.IS_PASSCODE_REQUIRED, "1");
        Intent passcode = fromMain(R.id.wallet_button);
        assertEquals(Create_Passcode_Activity.class.getName(), passcode.getComponent().getClassName());
        assertEquals("Wallet__Activity", passcode.getStringExtra("from"));
    }

    /** A camera preview frame (NV21) showing the QR code of that text. */
    private static byte[] frame(String text, Camera camera) throws Exception {
        // NV21 stores width x height luminance bytes followed by half as many chroma bytes, hence
        // the 3 / 2; only luminance is written, with dark modules at 0 and the rest at 255. The
        // code's side is the shorter preview side, so it fits at the top left: a 640 x 480 preview
        // would give 460800 bytes holding a 480 x 480 code.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(size.width, size.height), Math.min(size.width, size.height));
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (x < code.getWidth() && y < code.getHeight() && code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aScannedQrCodeShowsItsOwnerAndAnUnknownOneAnError() throws Exception {
        Wallet_Transfer_Activity transfer = Robolectric.buildActivity(Wallet_Transfer_Activity.class).setup().get();
        TextView result = transfer.findViewById(R.id.scan_result);
        QRCodeReaderView reader = transfer.findViewById(R.id.qrdecoderview);
        // The reader view's private camera field is opened by reflection and read after the scan
        // starts, so the preview frame can be fed to that camera.
        Field field = QRCodeReaderView.class.getDeclaredField("camera");
        field.setAccessible(true);

        transfer.findViewById(R.id.star_scan_layout).performClick();
        Camera camera = (Camera) field.get(reader);
        shadowOf(camera).invokePreviewCallback(frame("qrcode/TT1002.png", camera));
        // qr_code is static and holds the decoded text; the owner's name and mobile arrive later
        // from the backend.
        assertEquals("qrcode/TT1002.png", Wallet_Transfer_Activity.qr_code);
        waitUntil(() -> result.getText().toString().startsWith("Name"));
        assertEquals("Name: Bob Smith\n\nMobile: 0400000002", result.getText().toString());

        transfer.findViewById(R.id.star_scan_layout).performClick();
        // A code the backend does not know ends in an error alert.
        shadowOf(camera).invokePreviewCallback(frame("qrcode/TT9999.png", camera));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Problem in getting detail please try again later!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theReceiveTabShowsTheStoredQrImage() throws Exception {
        save(Common.USER_PREFERENCE_KEY_QR_CODE, "qrcode/TT1001.png");
        Wallet_Transfer_Activity transfer = Robolectric.buildActivity(Wallet_Transfer_Activity.class).setup().get();
        ImageView image = transfer.findViewById(R.id.qr_code_image);
        // The image is visible at once, while its drawable loads later from the stored path.
        assertEquals(View.VISIBLE, image.getVisibility());
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void payRoutesByTheStoredStateAndTheApproval() throws Exception {
        // A TICK_PAY_SPLASH flag of 0 sends pay to the splash screen; 1 with VERIFY_USER 0 sends
        // it to registration.
        save(Common.USER_PREFERENCE_KEY_TICK_PAY_SPLASH, "0");
        assertEquals(Tickpay_Splash_Activity.class.getName(), fromMain(R.id.pay_button).getComponent().getClassName());
        save(Common.USER_PREFERENCE_KEY_TICK_PAY_SPLASH, "1");
        save(Common.USER_PREFERENCE_KEY_VERIFY_USER, "0");
        assertEquals(TickPayRegisterActivity.class.getName(), fromMain(R.id.pay_button).getComponent().getClassName());

        // With VERIFY_USER 1 the approval is asked of the backend: passenger 1 goes to review,
        // while passenger 2 reaches TickPay, its flag is stored as 2 and the progress dialog
        // closes.
        save(Common.USER_PREFERENCE_KEY_VERIFY_USER, "1");
        assertEquals(TickPayReview.class.getName(), nextAfter(fromMain(R.id.pay_button)));
        TestSupport.logIn("2");
        assertEquals(TickPayActivity.class.getName(), nextAfter(fromMain(R.id.pay_button)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", stored(Common.USER_PREFERENCE_KEY_VERIFY_USER));
        TickPayActivity tickPay = Robolectric.buildActivity(TickPayActivity.class).setup().get();
        assertTrue(texts(tickPay).contains("BPay"));

        // With a passcode required, pay starts the passcode screen with TickPay as from.
        save(Common.IS_PASSCODE_REQUIRED, "1");
        assertEquals("TickPay", fromMain(R.id.pay_button).getStringExtra("from"));
    }

    /** The screen started by the click or, when the approval request has not answered yet, after it. */
    private static String nextAfter(Intent started) throws Exception {
        // fromMain gives null when the approval reply has not started a screen within its 300 ms,
        // so this waits for it.
        return (started != null ? started : nextStarted()).getComponent().getClassName();
    }

    @Test
    public void theTickPaySplashRoutesByApprovalAndAsksThePasscodeOnRestart() throws Exception {
        TestSupport.logIn("2");
        save(Common.USER_PREFERENCE_KEY_VERIFY_USER, "1");
        Tickpay_Splash_Activity splash = Robolectric.buildActivity(Tickpay_Splash_Activity.class).setup().get();
        // Start with approval opens TickPay, stores the splash flag as 1 and finishes the splash.
        splash.findViewById(R.id.start).performClick();
        assertEquals(TickPayActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", stored(Common.USER_PREFERENCE_KEY_TICK_PAY_SPLASH));
        assertTrue(splash.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        save(Common.USER_PREFERENCE_KEY_VERIFY_USER, "0");
        Robolectric.buildActivity(Tickpay_Splash_Activity.class).setup().get().findViewById(R.id.start).performClick();
        assertEquals(TickPayRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());

        save(Common.IS_PASSCODE_REQUIRED, "1");
        ActivityController<Tickpay_Splash_Activity> restarted = Robolectric.buildActivity(Tickpay_Splash_Activity.class).setup();
        // Pausing, stopping and restarting with a passcode required starts the passcode screen
        // with TickPay as from and finishes the splash.
        restarted.pause().stop().restart();
        Intent passcode = nextStarted();
        assertEquals(Create_Passcode_Activity.class.getName(), passcode.getComponent().getClassName());
        assertEquals("TickPay", passcode.getStringExtra("from"));
        assertTrue(restarted.get().isFinishing());

        save(Common.USER_PREFERENCE_KEY_VERIFY_USER, "1");
        // With no active network the start tap starts no screen, so the next screen started is the
        // passcode screen from the restart.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<Tickpay_Splash_Activity> offline = Robolectric.buildActivity(Tickpay_Splash_Activity.class).setup();
        offline.get().findViewById(R.id.start).performClick();
        offline.pause().stop().restart();
        assertEquals(Create_Passcode_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
