package talnotec.app.rider.been;

/**
 * <h1>Transfer_History_Been</h1>
 * <p>
 * this Transfer_History_Been class use for get or set all Transfer history details
 * </p>
 * <p>
 * Variables:-
 * private String Id - this is Transfer history ID
 * private String UserId - this is User Id
 * private String WalletId - this is Wallet Id
 * private String UpdatedDate - this is Transaction Date
 * private String Amount - this is Transfer or Received Amount
 * private String Type - this is transfer or received type
 * private String Description - this is transaction description
 * private String Status - this is transaction status
 * <p>
 */
public class Transfer_History_Been {

    /**
     * Amount and UpdatedDate are Strings like every other field, so sorting or summing history
     * entries needs parsing by the caller; nothing here orders or totals them.
     */
    private String Id;
    private String UserId;
    private String WalletId;
    private String UpdatedDate;
    private String Amount;
    private String Type;
    private String Description;
    private String Status;

    /**
     * Constructor parameters share the field names, so each assignment needs this. The first
     * parameter is ID while the field is Id, which Java treats as a different name.
     */
    public Transfer_History_Been(String ID, String UserId, String WalletId, String UpdatedDate, String Amount, String Type, String Description, String Status) {
        this.Id = ID;
        this.UserId = UserId;
        this.WalletId = WalletId;
        this.UpdatedDate = UpdatedDate;
        this.Amount = Amount;
        this.Type = Type;
        this.Description = Description;
        this.Status = Status;
    }

    public String getId() {
        return Id;
    }

    public void setId(String ID) {
        this.Id = ID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String UpdatedDate) {
        this.UpdatedDate = UpdatedDate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getWalletId() {
        return WalletId;
    }

    public void setWalletId(String WalletId) {
        this.WalletId = WalletId;
    }



}
