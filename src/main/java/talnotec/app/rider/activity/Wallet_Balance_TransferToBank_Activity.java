package talnotec.app.rider.activity;

/**
 * Transfer To Bank with a saved card; CreditCardList_Adapter hands the chosen card back through these fields.
 */
public class Wallet_Balance_TransferToBank_Activity extends WalletCardActivity {

    public static String cardId = null, cardNumber = null, cardType = null;

    public Wallet_Balance_TransferToBank_Activity() {
        super("Transfer To Bank");
    }

    @Override
    protected String[] chosenCard() {
        return new String[]{cardNumber, cardType};
    }
}
