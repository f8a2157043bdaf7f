/*
 * Shows six shopping categories as image tiles in a GridView. Before building the adapter, it
 * measures the header, status bar and navigation bar heights in pixels and stores them in static
 * fields. Each tile pairs a label with a drawable.
 */
package talnotec.app.rider.activity;

import android.os.Bundle;
import android.widget.GridView;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.ShoppingGridAdapter;
import talnotec.app.rider.been.ShoppingGreed_Been;
import talnotec.app.rider.comman.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping categories, three rows of tiles filling the screen below the header.
 */
public class ShoppingGridActivity extends PlainScreenActivity {

    public static ShoppingGridActivity activity;
    /** Pixels; ShoppingGridAdapter adds it to the height its tiles share. */
    public static int navigationBarHeight = 0;

    public ShoppingGridActivity() {
        super("Shopping");
    }

    @Override
    protected int layout() {
        return R.layout.activity_shopping_grid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // These heights are stored before the adapter below is created.
        Constants.HEADER_HEIGHT = getResources().getDimensionPixelSize(R.dimen.header_height);
        Constants.STATUS_BAR_HEIGHT = systemDimension("status_bar_height");
        // Zero on devices whose system resources define no navigation bar height.
        navigationBarHeight = systemDimension("navigation_bar_height");

        // Six tiles; filling three rows means two tiles per row.
        List<ShoppingGreed_Been> list = new ArrayList<>();
        list.add(new ShoppingGreed_Been("Bottle Shops", R.drawable.shop_bottle_shops));
        list.add(new ShoppingGreed_Been("Groceries", R.drawable.shop_groceries));
        list.add(new ShoppingGreed_Been("Auto Parts", R.drawable.shop_auto_parts));
        list.add(new ShoppingGreed_Been("Chemist", R.drawable.shop_chemist));
        list.add(new ShoppingGreed_Been("Hardware", R.drawable.shop_hardware));
        list.add(new ShoppingGreed_Been("Retail", R.drawable.shop_retail));
        ((GridView) findViewById(R.id.shopping_grid)).setAdapter(new ShoppingGridAdapter(activity, list));
    }

    /** A size of the system's own resources, 0 when it has none. */
    private int systemDimension(String name) {
        // getIdentifier returns 0 when the system has no dimension by that name, and no resource
        // id is 0.
        int id = getResources().getIdentifier(name, "dimen", "android");
        // The 0 fallback prevents a lookup with an invalid id from throwing.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
