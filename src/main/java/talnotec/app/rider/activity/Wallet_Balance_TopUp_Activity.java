package talnotec.app.rider.activity;

/**
 * Top Up with a saved card; CreditCardList_Adapter hands the chosen card back through these fields.
 */
public class Wallet_Balance_TopUp_Activity extends WalletCardActivity {

    public static String cardId = null, cardNumber = null, cardType = null;

    public Wallet_Balance_TopUp_Activity() {
        super("Top Up");
    }

    @Override
    protected String[] chosenCard() {
        return new String[]{cardNumber, cardType};
    }
}
