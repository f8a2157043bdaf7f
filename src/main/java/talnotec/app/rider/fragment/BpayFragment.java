/*
 * Inflates the fragment_bpay layout and returns it as this fragment's view; it adds no listeners,
 * state or logic, so all its content comes from that layout.
 */
package talnotec.app.rider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import talnotec.app.rider.R;

public class BpayFragment extends Fragment
{

    public BpayFragment()
    {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_bpay,container,false);
        return view;
    }
}
