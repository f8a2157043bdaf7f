/*
 * Holds one entry in a list of saved cards: an id, two separate card-number strings (CardNum and
 * CardNum_), a card type and a card name. The constructor sets all of them, and each can be
 * replaced by its own setter without checks.
 */
package talnotec.app.rider.been;

public class CreditCard_List_Been {
    private String Id;
    private String CardNum;
    private String CardNum_;
    private String cardType;
    private String cardName;

    /**
     * cardNum and cardNum_ are distinct parameters stored in distinct fields. Setting one later
     * never changes the other.
     */
    public CreditCard_List_Been(String id, String cardNum, String cardNum_, String cardType, String cardName) {
        Id = id;
        CardNum = cardNum;
        CardNum_ = cardNum_;
        this.cardType = cardType;
        this.cardName = cardName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCardNum() {
        return CardNum;
    }

    public void setCardNum(String cardNum) {
        CardNum = cardNum;
    }

    public String getCardNum_() {
        return CardNum_;
    }

    public void setCardNum_(String cardNum_) {
        CardNum_ = cardNum_;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
