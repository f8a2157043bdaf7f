/*
 * Runs the second sign-up page, which collects the rider's name, gender, optional referral code
 * and a required profile picture, and then registers the account. onCreateView clears this page's
 * state, asks for camera and storage permissions, and wires the clicks. A picture comes from the
 * camera or the gallery through onActivityResult. It is scaled so its longer side is 400 px,
 * PNG-encoded and stored in SignUpActivity.userImage. The page reads and writes the sign-up fields
 * as static fields on SignUpActivity, so they persist across the activity's pages. gotoSignup
 * validates the input before registerUser posts everything; a successful reply is saved to the
 * session, the sign-up fields are cleared and MainActivity opens.
 */
package talnotec.app.rider.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import de.hdodenhof.circleimageview.CircleImageView;

import talnotec.app.rider.R;
import talnotec.app.rider.activity.MainActivity;
import talnotec.app.rider.activity.SignUpActivity;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.GPSTracker;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;
import talnotec.app.rider.view.MySnackBar;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

/**
 * Hosted inside SignUpActivity's view pager. The back handlers and the permission check cast
 * getActivity() to SignUpActivity, so any other host fails with a ClassCastException.
 */
public class SignupFragmentTwo  extends Fragment {
    Context context;
    LinearLayout layoutSignup;
    EditText editTitle;
    EditText editFirstName;
    EditText editLastName;
    EditText editReferralCode;
    CircleImageView imageProfile;
    LinearLayout ll_Male,ll_Female;
    RadioButton radioButtonMale;
    RadioButton radioButtonFemale;
    /**
     * Static, so it is shared by every instance of this fragment. It is set from a gallery result
     * and cleared again in onCreateView.
     */
    static Uri uriGallery = null;
    private ImageView iv_Back;
    /**
     * Content Uri of the MediaStore row that camaraImage creates. The camera app writes the photo
     * there, and onActivityResult reads it back for request code 0.
     */
    private Uri imageUri;
    private DialogClass dialogClass;
    /**
     * Uri of the last picture chosen from the gallery, used to decode it in onActivityResult.
     */
    Uri mImageUri;
    private AQuery aQuery;
    /**
     * Request code for the gallery pick. The camera uses request code 0, and onActivityResult
     * relies on the two codes being different to tell the sources apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Holds the most recent resized picture from either source.
     */
    Bitmap bitmapImage;
    String picturePath;
    private LinearLayout ll_Back,ll_RootLayout;
    /**
     * Request code for the single batch permission request, matched again in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private MySnackBar mySnackBar;
    public SignupFragmentTwo() {
        context=getContext();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup1, container, false);
        // A newly created view starts with no picture and gender "male", the same value the male
        // row writes. The shared SignUpActivity.userImage is not cleared here, so an earlier
        // page's picture would still pass the picture check.
        mImageUri = null;
        imageUri =null;
        bitmapImage = null;
        picturePath = null;
        uriGallery = null;
        SignUpActivity.gender = "male";

        // Progress dialog shown while registration runs. Every branch of the registration callback
        // hides it again, including the exception handler.
        dialogClass = new DialogClass(getActivity(), 0);
        aQuery = new AQuery(getActivity());

        // Runs on every view creation. Only permissions not yet granted are requested, so once all
        // are granted this does nothing.
        askPermissions();

        // Installs a VM policy that has no checks enabled, replacing any earlier policy for the
        // whole process. Violations a stricter policy would report then go unreported.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        ll_RootLayout=view.findViewById(R.id.main_content);
        layoutSignup = (LinearLayout)view.findViewById(R.id.layout_signup);
        editTitle = (EditText)view.findViewById(R.id.input_title);
        editFirstName = (EditText)view.findViewById(R.id.input_first_name);
        editLastName = (EditText)view.findViewById(R.id.input_last_name);
        editReferralCode = (EditText)view.findViewById(R.id.input_referal_code);
        imageProfile = (CircleImageView) view.findViewById(R.id.image_profile);
        ll_Back = (LinearLayout) view.findViewById(R.id.back_layout);
        iv_Back = (ImageView) view.findViewById(R.id.back_imageview);
        ll_Male=view.findViewById(R.id.radio_button_male_layout);
        ll_Female=view.findViewById(R.id.radio_button_female_layout);
        radioButtonMale=view.findViewById(R.id.radio_button_male);
        radioButtonFemale=view.findViewById(R.id.radio_button_female);
        mySnackBar=new MySnackBar(getActivity());
        // The two gender rows keep the radio buttons mutually exclusive by hand and write the
        // chosen value into the static gender field that registerUser sends.
        ll_Male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonMale.setChecked(true);
                SignUpActivity.gender = "male";
                radioButtonFemale.setChecked(false);
            }
        });
        ll_Female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonMale.setChecked(false);
                SignUpActivity.gender = "female";
                radioButtonFemale.setChecked(true);
            }
        });

        imageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePickure();
            }
        });
        // Connectivity is checked before any validation. Offline, the user sees the internet
        // dialog even if fields are empty.
        layoutSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Global.isNetworkconn(getActivity())){
                    gotoSignup();
                }else{
                    new InternetDialog(getActivity()).showDialog("Please check your internet connection!");
                }

            }
        });
        // Returns to the first page of the activity's pager without clearing anything typed here.
        // The fields stay in the views and are re-read on the next submit.
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SignUpActivity) getActivity()).mViewPager.setCurrentItem(0);

            }
        });
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SignUpActivity) getActivity()).mViewPager.setCurrentItem(0);
            }
        });

        return view;
    }
    /**
     * Shows a chooser dialog for camera or gallery. Each button dismisses the dialog first and
     * continues only if the activity reports the permissions as granted. If they are not, nothing
     * is launched, and the user must tap the picture again after granting.
     */
    public void takePickure(){
        final Dialog dialogCamera = new Dialog(getActivity());
        dialogCamera.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCamera.setContentView(R.layout.camera_dialog);
        dialogCamera.show();
        ImageView cameraButton = (ImageView) dialogCamera.findViewById(R.id.imgCamera);
        ImageView galleryButton = (ImageView) dialogCamera.findViewById(R.id.imgGallery);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCamera.dismiss();
                boolean result = ((SignUpActivity) getActivity()).checkAndRequestPermissions();
                if(result){
                    camaraImage();
                }

            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCamera.dismiss();

                boolean result = ((SignUpActivity) getActivity()).checkAndRequestPermissions();
                if(result){
                    pickFromGallery();
                }

            }
        });
    }
    /**
     * Checks run in order: first name, last name, profile picture, then push token. The first
     * failure shows a snackbar (or a dialog for the token) and stops. getText().toString() never
     * returns null, so the real test is the trimmed text being empty; for example "  " counts as
     * empty. The referral code is optional and may be empty.
     */
    public void gotoSignup(){
        if(editFirstName.getText().toString() != null && !editFirstName.getText().toString().trim().equals("")){
            if(editLastName.getText().toString() != null && !editLastName.getText().toString().trim().equals("")){
                if(SignUpActivity.userImage != null) {
                    // Trimmed values are copied into the shared static fields before the token
                    // check, so they are kept even when registration does not start.
                    SignUpActivity.firstName = editFirstName.getText().toString().trim();
                    SignUpActivity.lastName = editLastName.getText().toString().trim();
                    SignUpActivity.referralCode = editReferralCode.getText().toString().trim();
                    // The token is read from SignUpActivity and is never set by this fragment. A
                    // null or empty token blocks registration and shows a restart message.
                    if (SignUpActivity.token != null && !SignUpActivity.token.equalsIgnoreCase("")) {
                        registerUser();
                    } else {
                        new InternetDialog(getActivity()).showDialog("Something went wrong please restart your application and login again");
                    }
                }else {
                    // userImage is set only by a successful camera or gallery result, so the
                    // picture is mandatory.
                    mySnackBar.showSnackBar(ll_RootLayout, "Please select Profile Picture!");
                }

            }else {
                mySnackBar.showSnackBar(ll_RootLayout, "Please enter LastName!");
                // Focus is moved to the first empty field so the user can type into it straight
                // away.
                editLastName.setFocusableInTouchMode(true);
                editLastName.requestFocus();

            }

        }else {
            mySnackBar.showSnackBar(ll_RootLayout, "Please enter FirstName!");
            editFirstName.setFocusableInTouchMode(true);
            editFirstName.requestFocus();
        }
    }

    /**
     * Inserts an empty MediaStore image row to get a content Uri and passes it as EXTRA_OUTPUT.
     * The camera app then saves the full-size photo there, so onActivityResult reads the photo
     * from imageUri rather than from the returned intent. Uses request code 0.
     */
    private void camaraImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "NewPicture");
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 0);
    }

    private void pickFromGallery() {
        //Create an Intent with action as ACTION_PICK
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Launching the Intent
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    /**
     * Only RESULT_OK is handled. A cancelled pick or capture leaves any earlier picture in place.
     * Any exception thrown while decoding, resizing or encoding lands in the outer catch, which
     * shows a retry snackbar and keeps the previous picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                // The gallery branch needs a non-null intent. A gallery result with null data
                // falls to the else branch and, because its code is not 0, clears the picture.
                if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    uriGallery = data.getData();
                    Log.d("2222", "" + data.getData());
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // The file path is only logged: a provider may give no cursor or no such column.
                    try {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                    } catch (Exception e) {
                        Log.d("filePathUri", "no file path: " + e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    Log.d("filePathUri", "" + picturePath);

                    // Read through the content Uri, which scoped storage allows where the path is not.
                    mImageUri = selectedImage;
                    // Decodes the whole image at full resolution before scaling it down. A Uri the
                    // resolver cannot open throws here, and the outer catch handles it.
                    bitmapImage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageUri);
                    // resize for display and upload
                    bitmapImage = getResizedBitmap(bitmapImage, 400);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so Bitmap.compress ignores the quality value 10. The byte
                    // size is limited only by the 400 px resize.
                    bitmapImage.compress(Bitmap.CompressFormat.PNG, 10, stream);
                    byte[] byteArray = stream.toByteArray();

                    // These bytes are sent as the "Image" parameter in registerUser and also
                    // satisfy the picture check in gotoSignup.
                    SignUpActivity.userImage = byteArray;
                    imageProfile.setImageBitmap(bitmapImage);
                }else {
                    // Request code 0 is the camera capture that camaraImage started.
                    if (requestCode == 0) {

                        Bitmap photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        Log.e("#########", "bmp height = " + photo.getHeight());

                        Log.e("#########", "bmp width = " + photo.getWidth());
                        // Stores the resized photo in both the local variable and the bitmapImage
                        // field, so both sources leave the same state behind.
                        photo = bitmapImage = getResizedBitmap(photo, 400);

                        ByteArrayOutputStream stream= new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.PNG, 10, stream);
                        SignUpActivity.userImage = stream.toByteArray();
                        imageProfile.setImageBitmap(photo);
                    }
                    else {
                        // Results for any other request code clear the picture, which makes
                        // gotoSignup ask for one again.
                        SignUpActivity.userImage = null;
                    }
                }
            } catch (Exception e) {
                Log.e("call","Exception in selecting image = "+e.getMessage());
                mySnackBar.showSnackBar(ll_RootLayout, "Please try again, picture not loaded!");
            }
        }
    }

    /**
     * Scales the image so its longer side equals newSize and keeps the aspect ratio, truncating
     * the shorter side. For 3000x2000 the ratio is 1.5, giving 400x(int)266.67 = 400x266. For
     * 2000x3000 the ratio is 0.667, giving 266x400. A square image takes the else branch and
     * becomes 400x400. Smaller images are scaled up: 200x100 becomes 400x200. An extreme ratio
     * such as 4000x5 gives a height of (int)0.5 = 0, which createScaledBitmap rejects with an
     * exception.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newSize) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratio = (float) width / height;
        int finalWidth;
        int finaleHeight;
        if (ratio > 1) {
            finalWidth = newSize;
            finaleHeight = (int) (newSize / ratio);
        } else {
            finaleHeight = newSize;
            finalWidth = (int) (newSize * ratio);
        }
        return Bitmap.createScaledBitmap(
                bm, finalWidth, finaleHeight, true);
    }

    /**
     * Returns true when the text is not made up entirely of ASCII letters, so true means the name
     * fails the pattern. For example, "Anne" gives false, while "Anne-Marie" or "Zoë" gives true.
     */
    public static boolean validateFirstName(String firstName) {
        String NAME_PATTERN = "[a-zA-Z]+";
        return !Pattern.matches(NAME_PATTERN, firstName);
    }
    /**
     * Same rule as the first-name check. Spaces, digits, hyphens and non-ASCII letters all make
     * the result true.
     */
    public static boolean validateLastName(String lastName) {
        String NAME_PATTERN = "[a-zA-Z]+";
        return !Pattern.matches(NAME_PATTERN, lastName);
    }

    /**
     * Runtime permissions exist only from API 23 (M). Below that they are granted at install time,
     * so nothing is requested.
     */
    private void askPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions();
        }
    }
    /**
     * Builds the list of permissions not yet granted. When the list is empty, nothing is
     * requested. permissionsNeeded also receives the readable name of each permission for which no
     * rationale should be shown. Both non-empty paths request the same list with the same request
     * code.
     */
    private void requestMissingPermissions() {
        List<String> permissionsNeeded = new ArrayList<String>();
        List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");
        if (!addPermission(permissionsList, android.Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionsNeeded.add("Read Storage");
        if (!addPermission(permissionsList, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write Storage");

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                }
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            return;
        }
    }
    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is
     * missing and the system advises no rationale, which happens on the first request and after a
     * permanent denial. Otherwise, including when the permission is granted or the API is below
     * 23, it returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }
    /**
     * Permissions missing from the result arrays keep their preset "granted" value, so only the
     * ones actually asked about can trigger another request. For example, if the user denies
     * CAMERA once without choosing "don't ask again", its result is denied and the rationale check
     * returns true, so askPermissions runs again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with all permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Ask again while a denied permission may still be asked for; one denied for good,
                // or never granted on this version, is not asked for again
                if ((perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                        || (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE))
                        || (perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    askPermissions();
                }
            }
            // Any request code other than the batch code goes to the superclass.
            break;
            default:
                // Lets request codes this fragment does not own reach the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Reads the current position from GPSTracker at submit time and sends it as text. It then
     * posts every sign-up field from the shared static fields, including the picture bytes and
     * push token, in one request. The reply decides between saving the session and opening
     * MainActivity, or showing an error dialog.
     */
    public void registerUser(){
        GPSTracker gpsTracker = new GPSTracker(getActivity());
        // A double joined with "" gives its decimal text, for example 12.5 becomes "12.5".
        SignUpActivity.latitude = gpsTracker.getLatitude()+"";
        SignUpActivity.longitude  = gpsTracker.getLongitude()+"";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Email", SignUpActivity.email);
        params.put("MobileNo", SignUpActivity.phoneNumber);
        params.put("Password", SignUpActivity.password);
        params.put("Gender", SignUpActivity.gender);
        params.put("Firstname", SignUpActivity.firstName);
        params.put("Lastname", SignUpActivity.lastName);
        params.put("DeviceType", SignUpActivity.deviceType);
        params.put("Token", SignUpActivity.token);
        params.put("Lat", SignUpActivity.latitude);
        params.put("Lng", SignUpActivity.longitude);
        params.put("Image", SignUpActivity.userImage);
        params.put("ReferralCode", SignUpActivity.referralCode);
        Log.e("call", "url = " + "https://rider-api.example/Passenger_Api/Register");
        // Only the parameter names are logged, so the password, token and picture bytes stay out
        // of the log.
        Log.e("call", "param = " + params.keySet());
        dialogClass.showDialog();
        String url = "https://rider-api.example/Passenger_Api/Register".trim();
        // The reply is parsed into a JSONObject. When the request fails or the body is not a JSON
        // object, json is null, and the callback shows the generic retry message.
        aQuery.ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                try {
                    Log.e("responseCode", " = " + status.getCode());
                    // The profile holds the password and push token: only the status is logged.
                    Log.e("Response", " status = " + (json != null ? json.opt("status") : null));
                    if (json != null) {
                        if (json.has("status")) {
                            // getBoolean also accepts the strings "true" and "false". Any other
                            // value throws, and the catch below shows the retry dialog.
                            if (json.getBoolean("status")) {
                                //save wallet balence
                                if (json.has("walletBalance")) {
                                    String walletBalence = json.getString("walletBalance");
                                    if (walletBalence != null && !walletBalence.equalsIgnoreCase("")) {
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_WALLET_BALLENCE, walletBalence, getActivity());
                                    } else {
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_WALLET_BALLENCE, "0", getActivity());
                                    }
                                } else {
                                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_WALLET_BALLENCE, "0", getActivity());
                                }
                                // save user data
                                if (json.has("profile")) {
                                    // getJSONObject throws when "profile" is not an object, so the
                                    // null test never fires in that case. The catch handles it,
                                    // after the wallet balance has already been saved.
                                    JSONObject profileJSON = json.getJSONObject("profile");
                                    if (profileJSON != null) {
                                        // Each profile field defaults to "" when its key is
                                        // absent. getString turns numbers into their text form,
                                        // and a JSON null value comes back as the text "null".
                                        String companyName = "";
                                        if (profileJSON.has("CompanyName")) {
                                            companyName = profileJSON.getString("CompanyName");
                                        }
                                        String abn = "";
                                        if (profileJSON.has("ABN")) {
                                            abn = profileJSON.getString("ABN");
                                        }
                                        String licenceImage = "";
                                        if (profileJSON.has("LicenceImage")) {
                                            licenceImage = profileJSON.getString("LicenceImage");
                                        }
                                        String fullname = "";
                                        if (profileJSON.has("Fullname")) {
                                            fullname = profileJSON.getString("Fullname");
                                        }
                                        String email = "";
                                        if (profileJSON.has("Email")) {
                                            email = profileJSON.getString("Email");
                                        }
                                        String password = "";
                                        if (profileJSON.has("Password")) {
                                            password = profileJSON.getString("Password");
                                        }
                                        String mobileNo = "";
                                        if (profileJSON.has("MobileNo")) {
                                            mobileNo = profileJSON.getString("MobileNo");
                                        }
                                        String gender = "";
                                        if (profileJSON.has("Gender")) {
                                            gender = profileJSON.getString("Gender");
                                        }
                                        String image = "";
                                        if (profileJSON.has("Image")) {
                                            image = profileJSON.getString("Image");
                                        }
                                        String deviceType = "";
                                        if (profileJSON.has("DeviceType")) {
                                            deviceType = profileJSON.getString("DeviceType");
                                        }
                                        String token = "";
                                        if (profileJSON.has("Token")) {
                                            token = profileJSON.getString("Token");
                                        }
                                        String lat = "";
                                        if (profileJSON.has("Lat")) {
                                            lat = profileJSON.getString("Lat");
                                        }
                                        String lng = "";
                                        if (profileJSON.has("Lng")) {
                                            lng = profileJSON.getString("Lng");
                                        }

                                        String userStatus = "";
                                        if (profileJSON.has("Status")) {
                                            userStatus = profileJSON.getString("Status");
                                        }
                                        String createdDate = "";
                                        if (profileJSON.has("CreatedDate")) {
                                            createdDate = profileJSON.getString("CreatedDate");
                                        }
                                        String id = "";
                                        if (profileJSON.has("Id")) {
                                            id = profileJSON.getString("Id");
                                        }
                                        String qrCode = "";
                                        if (profileJSON.has("QRCode")) {
                                            qrCode = profileJSON.getString("QRCode");
                                        }
                                        String verifyUser = "";
                                        if (profileJSON.has("Verify")) {
                                            verifyUser = profileJSON.getString("Verify");
                                        }
                                        String referalCode = "";
                                        if (profileJSON.has("ReferralCode")) {
                                            referalCode = profileJSON.getString("ReferralCode");
                                        }
                                        String referalTotal = "";
                                        if (profileJSON.has("ReferralAmount")) {
                                            referalTotal = profileJSON.getString("ReferralAmount");
                                        }
                                        // Saves the profile fields together with fixed starting
                                        // values for the passcode, splash flag and bank details.
                                        // Values left from an earlier account on this device are
                                        // overwritten rather than kept.
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_FULL_NAME, fullname, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_EMAIL, email, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_PASSWORD, password, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_PHONE_NUMBER, mobileNo, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_GENDER, gender, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_IMAGE, image, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_DEVICE_TYPE, deviceType, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_TOKEN, token, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_LATITUDE, lat, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_LONGITUDE, lng, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_STATUS, userStatus, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CREATED_DATE, createdDate, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_ID, id, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_QR_CODE, qrCode, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER, verifyUser, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_TICK_PAY_SPLASH, "0", getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_COMPANY_NAME, companyName, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_ABN, abn, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_LICENCE_IMAGE, licenceImage, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_REFERAL_CODE, referalCode, getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_REFERAL_TOTAL, referalTotal, getActivity());
                                        SessionSave.saveUserSession(Common.CREATED_PASSCODE, "", getActivity());
                                        SessionSave.saveUserSession(Common.IS_PASSCODE_REQUIRED, "0", getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_BANK_NAME, "", getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_BSB, "", getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_BANK_ACCOUNT_NUMBER, "", getActivity());
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_DESCRIPTION, "", getActivity());
                                    } else {
                                        Log.e("errorrr", "profile null");
                                    }
                                } else {
                                    Log.e("errorrr", "profile not available");
                                }
                                // save car class
                                if (json.has("car_class")) {
                                    JSONArray carClassJSON = json.getJSONArray("car_class");
                                    if (carClassJSON != null && carClassJSON.length() > 0) {
                                        // reset the sign-up data
                                        SignUpActivity.firstName  = "";
                                        SignUpActivity.lastName = "";
                                        SignUpActivity.email = "";
                                        SignUpActivity.phoneNumber = "";
                                        SignUpActivity.password= "";
                                        SignUpActivity.confirmPassword = "";
                                        SignUpActivity.gender = "male";
                                        SignUpActivity.latitude = "";
                                        SignUpActivity.longitude = "";
                                        SignUpActivity.deviceType = "2";
                                        SignUpActivity.userImage = null;
                                        SignUpActivity.token = "";
                                        SignUpActivity.referralCode = "";
                                        // The car class array is stored as JSON text in the
                                        // session.
                                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CAR_CLASS, carClassJSON.toString(), getActivity());
                                        dialogClass.hideDialog();
                                        Intent intent = new Intent(getActivity(), MainActivity.class);
                                        startActivity(intent);
                                        // Finishing the sign-up activity keeps the back button
                                        // from returning to it. The transition call follows finish
                                        // so the exit animation is applied.
                                        getActivity().finish();
                                        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                    } else {
                                        Log.e("errorrr", "car_class null or lenth available");
                                        dialogClass.hideDialog();
                                    }
                                } else {
                                    Log.e("errorrr", "car_class not available");
                                    dialogClass.hideDialog();
                                }
                            } else {
                                Log.e("errorrr", "status false");
                                dialogClass.hideDialog();
                                // When the server reports a failure, its "message" text is shown;
                                // without one, a generic retry text is used.
                                String errormsg = "";
                                if (json.has("message")) {
                                    errormsg = json.getString("message");
                                }else {
                                    errormsg = "Please try again later!";
                                }
                                new InternetDialog(getActivity()).showDialog(errormsg);
                            }
                        } else {
                            Log.e("errorrr", "status not available");
                            dialogClass.hideDialog();
                            // A reply with no status flag is treated like a failure and shows the
                            // server message if one exists.
                            String errormsg = "";
                            if (json.has("message")) {
                                errormsg = json.getString("message");
                            }else {
                                errormsg = "Please try again later!";
                            }
                            new InternetDialog(getActivity()).showDialog(errormsg);

                        }
                    } else {
                        Log.e("errorrr", "json null ");
                        dialogClass.hideDialog();
                        // A null reply covers network errors and bodies that are not valid JSON.
                        String errormsg = "Please try again later!";
                        new InternetDialog(getActivity()).showDialog(errormsg);

                    }

                } catch (Exception e) {
                    // Catches JSON type errors and anything else thrown while handling the reply,
                    // so the progress dialog never stays on screen.
                    Log.e("Exception", "Exception " + e.toString());
                    dialogClass.hideDialog();
                    new InternetDialog(getActivity()).showDialog("Please try again later!");

                }
            }
        }.method(AQuery.METHOD_POST).header("key","YOUR_API_KEY"));
    }

}
