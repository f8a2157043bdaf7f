/*
 * A RecyclerView adapter that shows each saved address as a row with its type and its address
 * text. It keeps the caller's list reference, so it shows what that list holds when notified. The
 * context is used only to inflate rows.
 */
package talnotec.app.rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import talnotec.app.rider.R;
import talnotec.app.rider.been.Address_Been;

import java.util.List;

/**
 * The passenger's saved addresses: type and address.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {

    private List<Address_Been> list;
    private Context context;

    public AddressAdapter(List<Address_Been> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_Type, tv_Address;

        MyViewHolder(View view) {
            super(view);
            tv_Type = view.findViewById(R.id.address_type);
            tv_Address = view.findViewById(R.id.address);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent only
        // supplies the layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_address, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_Type.setText(list.get(position).getType());
        holder.tv_Address.setText(list.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // The count is read from the same list each time, so an empty list shows no rows.
        return list.size();
    }
}
