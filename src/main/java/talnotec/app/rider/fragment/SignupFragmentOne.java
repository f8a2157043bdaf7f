/*
 * Checks the first sign-up page, then hands its values to the hosting SignUpActivity and turns
 * that activity's pager to the next page. onCreateView binds the four inputs and the next button,
 * and the button runs gotoNext. gotoNext reads the inputs and shows the message of the first check
 * that fails, then stops. When every check passes, it writes all four values into SignUpActivity's
 * static fields before switching pages. The host must be a SignUpActivity, because the cast on
 * success assumes it.
 */
package talnotec.app.rider.fragment;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import talnotec.app.rider.R;
import talnotec.app.rider.activity.SignUpActivity;
import talnotec.app.rider.view.MySnackBar;

/**
 * Sign-up page one: email, mobile number, password and its confirmation, checked before page two.
 */
public class SignupFragmentOne extends Fragment {

    private LinearLayout ll_RootLayout;
    private EditText et_Email, et_PhoneNumber, et_Password, et_ConfirmPassword;
    private MySnackBar mySnackBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_one, container, false);
        ll_RootLayout = view.findViewById(R.id.main_content);
        et_Email = view.findViewById(R.id.input_email);
        et_PhoneNumber = view.findViewById(R.id.input_phone_number);
        et_Password = view.findViewById(R.id.input_password);
        et_ConfirmPassword = view.findViewById(R.id.input_confirm_password);
        mySnackBar = new MySnackBar(getActivity());
        view.findViewById(R.id.layout_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNext();
            }
        });
        return view;
    }

    /**
     * The checks run in a fixed order and only the first failure is reported: an empty email
     * together with mismatched passwords shows only "Please enter Email!".
     */
    private void gotoNext() {
        String email = et_Email.getText().toString().trim();
        String phoneNumber = et_PhoneNumber.getText().toString().trim();
        // Passwords are not trimmed, so "abc " and "abc" count as different and fail the match
        // check below.
        String password = et_Password.getText().toString();
        String confirmPassword = et_ConfirmPassword.getText().toString();

        if (email.equals("")) {
            mySnackBar.showSnackBar(ll_RootLayout, "Please enter Email!");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mySnackBar.showSnackBar(ll_RootLayout, "Please enter valid Email!");
        } else if (phoneNumber.equals("")) {
            mySnackBar.showSnackBar(ll_RootLayout, "Please enter Mobile Number!");
        } else if (password.equals("")) {
            mySnackBar.showSnackBar(ll_RootLayout, "Please enter Password!");
        } else if (confirmPassword.equals("")) {
            mySnackBar.showSnackBar(ll_RootLayout, "Please enter Confirm Password!");
        } else if (!password.equals(confirmPassword)) {
            mySnackBar.showSnackBar(ll_RootLayout, "Password and Confirm Password do not match!");
        } else {
            // These static fields outlive this fragment, so page two and later steps can read them
            // after the pager moves on.
            SignUpActivity.email = email;
            SignUpActivity.phoneNumber = phoneNumber;
            SignUpActivity.password = password;
            SignUpActivity.confirmPassword = confirmPassword;
            ((SignUpActivity) getActivity()).mViewPager.setCurrentItem(1);
        }
    }
}
