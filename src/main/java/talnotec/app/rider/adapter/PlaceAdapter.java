/*
 * A generic RecyclerView adapter for rows of nearby places. Any Place_Been subtype works, because
 * binding uses only getters of the base class. It inflates row_place and fills in name, vicinity,
 * rating and distance exactly as stored.
 */
package talnotec.app.rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import talnotec.app.rider.R;
import talnotec.app.rider.been.Place_Been;

import java.util.List;

/**
 * Places near the passenger: name, address, rating and distance. The list is the caller's own,
 * so notifyDataSetChanged shows what the caller added.
 */
public class PlaceAdapter<T extends Place_Been> extends RecyclerView.Adapter<PlaceAdapter.MyViewHolder> {

    private List<T> list;
    private Context context;

    public PlaceAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * This is a static nested holder named in the superclass as PlaceAdapter.MyViewHolder, so
     * every typed subclass shares this one holder type.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_Name, tv_Address, tv_Rating, tv_Distance;

        MyViewHolder(View view) {
            super(view);
            tv_Name = view.findViewById(R.id.place_name);
            tv_Address = view.findViewById(R.id.place_address);
            tv_Rating = view.findViewById(R.id.place_rating);
            tv_Distance = view.findViewById(R.id.place_distance);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_place, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        T place = list.get(position);
        holder.tv_Name.setText(place.getName());
        holder.tv_Address.setText(place.getVicinity());
        // Rating and distance are already strings, so setText shows them as stored, e.g. 1.3 km.
        // An int passed here would be read as a resource id instead.
        holder.tv_Rating.setText(place.getRating());
        holder.tv_Distance.setText(place.getDistance());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
