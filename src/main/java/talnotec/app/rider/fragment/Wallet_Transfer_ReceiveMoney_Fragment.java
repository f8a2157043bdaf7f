/*
 * Shows the user's stored QR code image on the receive-money screen, next to an amount field whose
 * editor actions are left to default handling. In onCreateView the QR value saved in the session
 * under USER_PREFERENCE_KEY_QR_CODE is read. When that value is present it is loaded with Picasso,
 * either as is or after prefixing the image host, and when it is absent the image view is hidden.
 */
package talnotec.app.rider.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import talnotec.app.rider.R;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;

public class Wallet_Transfer_ReceiveMoney_Fragment extends Fragment {
    private ImageView iv_QrCode;
    private EditText et_setAmount;

    public Wallet_Transfer_ReceiveMoney_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_transfer_wallet, container, false);
        iv_QrCode = (ImageView)view.findViewById(R.id.qr_code_image);
        et_setAmount = (EditText)view.findViewById(R.id.et_setAmount);
        // Returning false marks the action as unhandled, so the keyboard's default behaviour for
        // that action still runs.
        et_setAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        // The session value is read again at each use, so the null and empty checks and both loads
        // all go through the same lookup.
        if (SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_QR_CODE, getActivity()) != null &&
                !SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_QR_CODE, getActivity()).equalsIgnoreCase("")){
            iv_QrCode.setVisibility(View.VISIBLE);
            // A stored full URL is loaded as is, otherwise it is a path relative to the image host
            if (SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_QR_CODE, getActivity())
                    .contains("https://transport.example/")){
                Picasso.with(getActivity())
                        .load(SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_QR_CODE, getActivity()))
                        .into(iv_QrCode);
            }else {
                Picasso.with(getActivity())
                        .load("https://transport.example//" +
                                SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_QR_CODE, getActivity())).into(iv_QrCode);
            }
        }else {
            // INVISIBLE rather than GONE keeps the image's space in the layout, so the amount
            // field does not shift.
            iv_QrCode.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
