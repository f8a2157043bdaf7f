/*
 * Names the SharedPreferences keys that SessionSave and the screens read and write, plus one
 * device id shared through a mutable static field. Every value stored under these keys is a
 * String, so lists and objects such as the car classes go in as JSON text. What lands on the
 * device is the key string, not the constant name: renaming a constant is harmless, but changing a
 * string strands any value saved under the old one.
 */
package talnotec.app.rider.comman;

/**
 * Keys under which SessionSave keeps the passenger's session, and values shared between screens.
 */
public class Common {

    /** Set by Splash_Activity from Settings.Secure.ANDROID_ID. */
    public static String USER_DEVICE_ID = "";

    /**
     * INIT_DATA is written with SessionSave.saveInit into the separate "init" preferences file and
     * holds the raw Init reply; after a fresh launch that text contains "car_class".
     */
    public static final String INIT_DATA = "init_data";
    public static final String CREATED_PASSCODE = "created_passcode";
    public static final String IS_PASSCODE_REQUIRED = "is_passcode_required";

    /**
     * Logout writes "" under the id and status keys rather than removing them, so getUserSession
     * then returns "" for them, not null.
     */
    public static final String USER_PREFERENCE_KEY_ID = "user_id";
    public static final String USER_PREFERENCE_KEY_FULL_NAME = "user_full_name";
    public static final String USER_PREFERENCE_KEY_EMAIL = "user_email";
    public static final String USER_PREFERENCE_KEY_PASSWORD = "user_password";
    public static final String USER_PREFERENCE_KEY_PHONE_NUMBER = "user_phone_number";
    public static final String USER_PREFERENCE_KEY_GENDER = "user_gender";
    public static final String USER_PREFERENCE_KEY_IMAGE = "user_image";
    public static final String USER_PREFERENCE_KEY_DEVICE_TYPE = "user_device_type";
    public static final String USER_PREFERENCE_KEY_TOKEN = "user_token";
    public static final String USER_PREFERENCE_KEY_LATITUDE = "user_latitude";
    public static final String USER_PREFERENCE_KEY_LONGITUDE = "user_longitude";
    public static final String USER_PREFERENCE_KEY_STATUS = "user_status";
    public static final String USER_PREFERENCE_KEY_CREATED_DATE = "user_created_date";
    public static final String USER_PREFERENCE_KEY_ADDRESS = "user_address";
    public static final String USER_PREFERENCE_KEY_LICENCE_IMAGE = "user_licence_image";
    public static final String USER_PREFERENCE_KEY_BANK_ACCOUNT_NUMBER = "user_bank_account_number";
    public static final String USER_PREFERENCE_KEY_BANK_NAME = "user_bank_name";
    public static final String USER_PREFERENCE_KEY_ABN = "user_abn";
    public static final String USER_PREFERENCE_KEY_BSB = "user_bsb";
    public static final String USER_PREFERENCE_KEY_COMPANY_NAME = "user_company_name";
    public static final String USER_PREFERENCE_KEY_DESCRIPTION = "user_description";
    public static final String USER_PREFERENCE_KEY_QR_CODE = "user_qr_code";
    public static final String USER_PREFERENCE_KEY_VERIFY_USER = "user_verify";
    public static final String USER_PREFERENCE_KEY_TICK_PAY_SPLASH = "tick_pay_splash";
    public static final String USER_PREFERENCE_KEY_REFERAL_CODE = "user_referral_code";
    public static final String USER_PREFERENCE_KEY_REFERAL_TOTAL = "user_referral_total";
    public static final String USER_PREFERENCE_KEY_WALLET_BALLENCE = "user_wallet_balance";
    /**
     * Holds a JSON array of car class objects, each with a "Name"; the tests save it before
     * MainActivity is built, whose car list reads it at setup.
     */
    public static final String USER_PREFERENCE_KEY_CAR_CLASS = "car_class";
    public static final String USER_PREFERENCE_KEY_CARD_LIST = "cards";
    public static final String USER_PREFERENCE_KEY_BOOKING_DETAIL = "booking_detail";
    public static final String USER_PREFERENCE_KEY_TRIP_FLAG = "trip_flag";
    /**
     * Tapping the second row of the car list stores "1" here, and logout stores "-1".
     */
    public static final String USER_PREFERENCE_KEY_SELECTED_CAR = "selected_car";
}
