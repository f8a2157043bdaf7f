/*
 * Fills a grid of shopping categories, each cell showing a title and one drawable in two image
 * views, sized so that three rows fill the screen below the header. getView reuses a cell's child
 * views through a ViewHolder stored in the view's tag. On every call it recomputes the row height
 * from the screen sizes in Constants and from ShoppingGridActivity.navigationBarHeight. Tapping a
 * cell opens a store screen chosen by its title, passing a title and usually a search query as
 * extras.
 */
package talnotec.app.rider.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talnotec.app.rider.R;
import talnotec.app.rider.activity.GrosoryActivity;
import talnotec.app.rider.activity.ShoppingActivity;
import talnotec.app.rider.activity.ShoppingGridActivity;
import talnotec.app.rider.been.ShoppingGreed_Been;
import talnotec.app.rider.comman.Constants;

import java.util.List;

public class ShoppingGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference: getCount and getView read it directly, so changes made by the caller show
     * once the grid redraws.
     */
    private List<ShoppingGreed_Been> list;

    public ShoppingGridAdapter(Context context, List<ShoppingGreed_Been> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShoppingGreed_Been getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id; no value from the item enters it.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no recycled cell, so the layout is inflated and its child
        // views are cached in a holder. Otherwise the holder from the tag avoids repeating the
        // findViewById calls.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.row_shopping_grid, null);

            holder = new ViewHolder();
            holder.tv_Title = (TextView) view.findViewById(R.id.title);
            holder.iv_Image = (ImageView) view.findViewById(R.id.picture);
            holder.iv_ImageInvisible = (ImageView) view.findViewById(R.id.picture_invisible);
            holder.ll_Row = (LinearLayout) view.findViewById(R.id.row);
            holder.ll_Image = (LinearLayout) view.findViewById(R.id.imageLayout);
            holder.ll_ImageInvisible = (LinearLayout) view.findViewById(R.id.imageInvisibleLayout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        Log.e("DHeight", " = " + Constants.DEVICE_HEIGHT);
        Log.e("HHeight", " = " + Constants.HEADER_HEIGHT);
        Log.e("SHeight", " = " + Constants.STATUS_BAR_HEIGHT);
        int sum = Constants.DEVICE_HEIGHT - Constants.HEADER_HEIGHT - Constants.STATUS_BAR_HEIGHT;
        Log.e("Sum", "Grid_Activity.navigationBarHeight  " + ShoppingGridActivity.navigationBarHeight);
        // The fixed 28 is subtracted and the navigation bar height is added back. Example: a
        // device height of 1920, a header of 168 and a status bar of 72 leave 1680; minus 28 plus
        // a bar of 0 gives 1652, so each row is 1652 / 3 = 550.
        sum = sum - 28 + ShoppingGridActivity.navigationBarHeight;

        Log.e("Height", " = " + sum);
        // Each row takes a third of the space left below the header. The integer division drops
        // the leftover fraction (0.67 in the example).
        int height = sum / 3;
        Log.e("Height", "devide = " + height);

        // Set on every call, not only on inflation, so the size always follows the current values
        // of the height fields.
        holder.ll_Image.getLayoutParams().height = height;
        holder.ll_ImageInvisible.getLayoutParams().height = height;
        holder.tv_Title.setText(list.get(position).getTitle().trim());
        // getId on the item is used as a drawable resource id and shown in both the visible and
        // the invisible image.
        holder.iv_Image.setImageResource(list.get(position).getId());
        holder.iv_ImageInvisible.setImageResource(list.get(position).getId());
        holder.ll_Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Titles match case-insensitively, one destination each. Groceries opens its own
                // screen with only a title; the other five open ShoppingActivity with a query that
                // writes spaces as plus signs, as in liquor+shop. A title outside these six makes
                // the tap do nothing. Each launch slides the new screen in from the right, which
                // needs the context to be an Activity.
                if (list.get(position).getTitle().equalsIgnoreCase("Bottle Shops")) {
                    Intent intent = new Intent(context, ShoppingActivity.class);
                    intent.putExtra("query", "liquor+shop");
                    intent.putExtra("title", "Bottle Shops");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else if (list.get(position).getTitle().equalsIgnoreCase("Groceries")) {
                    Intent intent = new Intent(context, GrosoryActivity.class);
                    intent.putExtra("title", "Groceries");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else if (list.get(position).getTitle().equalsIgnoreCase("Auto Parts")) {
                    Intent intent = new Intent(context, ShoppingActivity.class);
                    intent.putExtra("query", "Auto+Parts");
                    intent.putExtra("title", "Auto Parts");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else if (list.get(position).getTitle().equalsIgnoreCase("Chemist")) {
                    Intent intent = new Intent(context, ShoppingActivity.class);
                    intent.putExtra("query", "Chemist");
                    intent.putExtra("title", "Chemist");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else if (list.get(position).getTitle().equalsIgnoreCase("Hardware")) {
                    Intent intent = new Intent(context, ShoppingActivity.class);
                    intent.putExtra("query", "Hardware");
                    intent.putExtra("title", "Hardware");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else if (list.get(position).getTitle().equalsIgnoreCase("Retail")) {
                    Intent intent = new Intent(context, ShoppingActivity.class);
                    intent.putExtra("query", "Retail");
                    intent.putExtra("title", "Retail");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }

            }
        });

        return view;
    }

    /**
     * Static, so it holds no reference to an adapter; one instance lives in each cell's tag.
     */
    public static class ViewHolder {
        private ImageView iv_Image, iv_ImageInvisible;
        private TextView tv_Title = null;
        private LinearLayout ll_Row, ll_Image, ll_ImageInvisible;
    }
}
