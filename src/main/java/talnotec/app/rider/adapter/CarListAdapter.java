/*
 * Binds one row per car type, showing the available count, the car image, the estimated minutes
 * and the price, and rings the chosen row in red. The adapter keeps its own copy of the car list,
 * while the fare list is read at the same position, so entry i of both lists describes one car.
 * Selection lives in selectedPos: a tap or setPosition sets it and redraws every row, and
 * onBindViewHolder compares it with each position to pick the border.
 */
package talnotec.app.rider.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import talnotec.app.rider.R;
import talnotec.app.rider.been.CarType_Been;
import talnotec.app.rider.been.GetEstimateFare_Been;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Filled by copying, in the constructor and in setCarList, so later changes to the caller's
     * list reach the screen only through setCarList.
     */
    private List<CarType_Been> list = new ArrayList<>();
    private List<GetEstimateFare_Been> getEstimateFare_beens;

    private SetCarListener setCarListener;
    /**
     * -1 matches no position, so no row is ringed red until a tap or a setPosition call.
     */
    private int selectedPos = -1;

    public CarListAdapter(Context context, List<CarType_Been> list, List<GetEstimateFare_Been> getEstimateFare_beens, SetCarListener setCarListener) {
        this.context = context;
        this.list.addAll(list);
        this.getEstimateFare_beens = getEstimateFare_beens;
        this.setCarListener = setCarListener;
    }

    public interface SetCarListener {
        void onCarClick(int position, CarType_Been carType_been);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.car_textview.setText("Avail " + list.get(position).getAvai());
            Picasso.with(context).load(list.get(position).getImage()).into(viewHolder.imageview_car);

            // With fares present, time and price come from the fare at the same index as the car.
            // With a null or empty fare list, every row shows 0 min and $0 as placeholders.
            if (getEstimateFare_beens != null && getEstimateFare_beens.size() > 0) {
                // A car type with zero available shows 0 min instead of its fare duration, but its
                // price still comes from the fare entry.
                if (list.get(position).getAvai() == 0) {

                    viewHolder.time.setText("0" + " min");
                } else {
                    viewHolder.time.setText(getEstimateFare_beens.get(position).getDuration() + " min");

                }
                if (getEstimateFare_beens != null && getEstimateFare_beens.size() > 0) {
                    viewHolder.price.setText("$" + getEstimateFare_beens.get(position).getTotal());
                }
                } else {
                    viewHolder.time.setText("0" + " min");
                    viewHolder.price.setText("$" + "0");
                    Log.e("TAG1", "11111111111111111 = " + "00000");
                }


                // Each bind sets the border again, so a recycled view that was ringed for an older
                // selection turns white.
                if (selectedPos == position) {
                    viewHolder.car_image_layout.setBackgroundResource(R.drawable.circle_red_border);
                } else {
                    viewHolder.car_image_layout.setBackgroundResource(R.drawable.circle_white_border);
                }
            }
        }


        @Override
        public int getItemCount () {
            return list.size();
        }

        /**
         * Replaces the contents of the adapter's own list rather than adopting the given one.
         * selectedPos is kept, so the same index stays highlighted for the new data.
         */
        public void setCarList (List < CarType_Been > list){
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void estimateTimeList(){
        }

        /**
         * Selects a row from outside: setPosition(2) rings the third row and clears any other, and
         * -1 clears them all. Unlike a tap, this does not call the listener.
         */
        public void setPosition ( int selectedPos){
            this.selectedPos = selectedPos;
            notifyDataSetChanged();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView price, time, car_textview;
            private ImageView imageview_car;
            private LinearLayout car_image_layout;

            public MyViewHolder(View view) {
                super(view);
                price = view.findViewById(R.id.price);
                time = view.findViewById(R.id.time);
                car_textview = view.findViewById(R.id.car_textview);
                car_image_layout = view.findViewById(R.id.car_image_layout);
                imageview_car = view.findViewById(R.id.imageview_car);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the tapped row before notifying the listener, then redraws every
                        // row so the previous highlight clears. The direct background call shows
                        // red straight away.
                        // A row tapped before the list's next layout has no position yet.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        selectedPos = getAdapterPosition();
                        setCarListener.onCarClick(selectedPos, list.get(selectedPos));
                        car_image_layout.setBackgroundResource(R.drawable.circle_red_border);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
