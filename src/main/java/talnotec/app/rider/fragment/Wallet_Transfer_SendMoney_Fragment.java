/*
 * Scans a QR code with the camera and looks up who it belongs to before a wallet transfer. Tapping
 * the start layout swaps it for the camera layout and calls initialize, whose read listener stores
 * the first non-empty result in Wallet_Transfer_Activity.qr_code, swaps the layouts back and calls
 * sendViaQrCode, which checks connectivity and runs callApi. callApi posts that stored code and
 * writes the returned name and mobile number into tv_ScanResult, or shows an error dialog. The
 * camera is stopped in onPause and restarted in onResume only while the camera layout is showing.
 */
package talnotec.app.rider.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import talnotec.app.rider.R;
import talnotec.app.rider.activity.Wallet_Transfer_Activity;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Wallet_Transfer_SendMoney_Fragment extends Fragment {
    /**
     * Static, so all instances share it and it holds the view of the most recently created one; it
     * is null until onCreateView runs and again once that view is destroyed.
     */
    public static TextView tv_ScanResult;
    /**
     * Exactly one of these two layouts is visible at a time: the start prompt before scanning and
     * after a read, and the camera while scanning.
     */
    private LinearLayout ll_StartScan, ll_Camera;
    private QRCodeReaderView qrCodeReaderView;
    private AQuery aQuery;
    /**
     * Progress dialog shown while the lookup request runs; every callback path hides it.
     */
    private DialogClass dialogClass;

    public Wallet_Transfer_SendMoney_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sendmoney_transfer_wallet, container, false);
        ll_StartScan = (LinearLayout)view.findViewById(R.id.star_scan_layout);
        ll_Camera = (LinearLayout)view.findViewById(R.id.camera_layout);
        tv_ScanResult = (TextView)view.findViewById(R.id.scan_result);
        // The fragment starts in the idle state, with the camera hidden and the prompt shown.
        ll_Camera.setVisibility(View.GONE);
        ll_StartScan.setVisibility(View.VISIBLE);
        tv_ScanResult.setText("Tap to activate Scanner");
        dialogClass = new DialogClass(getActivity(), 0);
        aQuery = new AQuery(getActivity());
        qrCodeReaderView = (QRCodeReaderView) view.findViewById(R.id.qrdecoderview);

        // The camera only starts from this tap, so no scanning happens until the user asks for it.
        ll_StartScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_StartScan.setVisibility(View.GONE);
                ll_Camera.setVisibility(View.VISIBLE);
                initialize();
            }
        });

        return view;
    }

    /**
     * Clears both the shown result and the code shared with the activity; when the view is gone,
     * nothing is cleared, not even qr_code.
     */
    public void reset(){
        if (tv_ScanResult != null) {
            tv_ScanResult.setText("Tap to activate Scanner");
            Wallet_Transfer_Activity.qr_code = "";
        }
    }

    public void initialize() {
        // The listener can fire on many frames while decoding is on; the null assignment inside it
        // keeps later frames from sending the same code again.
        qrCodeReaderView.setOnQRCodeReadListener(new QRCodeReaderView.OnQRCodeReadListener() {
            @Override
            public void onQRCodeRead(String text, PointF[] points) {
                Log.e("call", "onQRCodeRead response = " + text);
                if (text != null && !text.equalsIgnoreCase("")) {
                    Wallet_Transfer_Activity.qr_code = text;
                    ll_Camera.setVisibility(View.GONE);
                    ll_StartScan.setVisibility(View.VISIBLE);
                    // this will stop the scanning after the first scan
                    qrCodeReaderView.setOnQRCodeReadListener(null);
                    // The argument is the value just stored, so the empty check in sendViaQrCode
                    // passes and only connectivity decides the path.
                    sendViaQrCode(Wallet_Transfer_Activity.qr_code);
                }
            }
        });
        // Use this function to enable/disable decoding
        qrCodeReaderView.setQRDecodingEnabled(true);
        // Autofocus is retriggered every 2000 ms, that is every two seconds, while the camera
        // runs.
        qrCodeReaderView.setAutofocusInterval(2000L);
        qrCodeReaderView.setFrontCamera();
        qrCodeReaderView.setBackCamera();
        qrCodeReaderView.startCamera();
    }

    /**
     * Validates the code and the connection before any request; each failure is reported through
     * an InternetDialog with its own message.
     */
    public void sendViaQrCode(String text) {
        if (text != null && !text.equalsIgnoreCase("")) {
            if (Global.isNetworkconn(getActivity())) {
                callApi();
            } else {
                InternetDialog dialog = new InternetDialog(getActivity());
                dialog.showDialog("Please check your internet connection!");
            }
        } else {
            InternetDialog dialog = new InternetDialog(getActivity());
            dialog.showDialog("Please try again QRCode not found!");
        }
    }

    /**
     * Shows the progress dialog first so the callback can hide it; the request body uses
     * Wallet_Transfer_Activity.qr_code rather than a parameter, so that field must be set before
     * this call.
     */
    public void callApi() {
        dialogClass.showDialog();
        String url = "https://transport.example/Passenger_Api/QRCodeDetails";
        url = url.trim();

        Map<String, Object> params = new HashMap<>();
        params.put("QRCode", Wallet_Transfer_Activity.qr_code);

        Log.e("call", "url = " + url);
        Log.e("call", "param = " + params);

        // Any outcome other than status true with a data object ends in the same error dialog, and
        // missing Fullname or MobileNo fields fall back to empty strings; for example, data
        // {"Fullname":"Ann"} displays Name: Ann, then a blank line, then Mobile: with nothing
        // after it.
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                try {
                    Log.e("responseCode", " = " + status.getCode());
                    Log.e("Response", " = " + jsonObject);

                    if (jsonObject != null) {
                        if (jsonObject.has("status")) {
                            if (jsonObject.getBoolean("status")) {
                                if (jsonObject.has("data")) {
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    if (dataObj != null) {
                                        String Fullname = "", MobileNo = "";
                                        if (dataObj.has("Fullname")) {
                                            Fullname = dataObj.getString("Fullname");
                                        }
                                        if (dataObj.has("MobileNo")) {
                                            MobileNo = dataObj.getString("MobileNo");
                                        }

                                        tv_ScanResult.setText("Name: " + Fullname  + "\n\nMobile: " + MobileNo);
                                        dialogClass.hideDialog();
                                    } else {
                                        dialogClass.hideDialog();
                                        InternetDialog dialog = new InternetDialog(getActivity());
                                        dialog.showDialog("Problem in getting detail please try again later!");
                                    }
                                } else {
                                    dialogClass.hideDialog();
                                    InternetDialog dialog = new InternetDialog(getActivity());
                                    dialog.showDialog("Problem in getting detail please try again later!");
                                }
                            } else {
                                dialogClass.hideDialog();
                                InternetDialog dialog = new InternetDialog(getActivity());
                                dialog.showDialog("Problem in getting detail please try again later!");
                            }
                        } else {
                            dialogClass.hideDialog();
                            InternetDialog dialog = new InternetDialog(getActivity());
                            dialog.showDialog("Problem in getting detail please try again later!");
                        }
                    } else {
                        dialogClass.hideDialog();
                        InternetDialog dialog = new InternetDialog(getActivity());
                        dialog.showDialog("Problem in getting detail please try again later!");
                    }
                } catch (Exception e) {
                    dialogClass.hideDialog();
                    InternetDialog dialog = new InternetDialog(getActivity());
                    dialog.showDialog("Problem in getting detail please try again later!");
                }
            }
        };
        // The request is a POST that carries the map as request parameters along with a header
        // named key, and AQuery runs the callback when it completes.
        aQuery.ajax(url, params, JSONObject.class, cb.method(AQuery.METHOD_POST).header("key", "YOUR_API_KEY"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a camera that the user started, and that no scan has closed, runs again.
        if (qrCodeReaderView != null && ll_Camera.getVisibility() == View.VISIBLE) {
            qrCodeReaderView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released whenever the fragment pauses, even if scanning was never started.
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the static reference stops reset from writing to a detached view and lets the
        // old view be collected.
        tv_ScanResult = null;
    }
}
