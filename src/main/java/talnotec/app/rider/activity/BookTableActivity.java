/*
 * A list screen of table kinds. The kinds come from a string-array resource and fill a ListView.
 * Tapping a kind opens BookTableByTypeActivity with that kind's text as its "title" extra, sliding
 * the new screen in from the right.
 */
package talnotec.app.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import talnotec.app.rider.R;

/**
 * Book a table: the kinds of table, each opening the restaurants of that kind nearby.
 */
public class BookTableActivity extends PlainScreenActivity {

    /**
     * Set in onCreate so the anonymous click listener and other classes can reach the live screen;
     * it keeps pointing at the last instance created.
     */
    public static BookTableActivity activity;

    public BookTableActivity() {
        super("Book a Table");
    }

    @Override
    protected int layout() {
        return R.layout.activity_book_table;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Declared final because the anonymous listener below reads it; the listener's position is
        // an index into this same array, since the adapter shows these items in order.
        final String[] kinds = getResources().getStringArray(R.array.table_kinds);
        ListView listView = findViewById(R.id.table_kinds_list);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, kinds));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, BookTableByTypeActivity.class);
                // For example, a tap on the second row sends kinds[1] as "title", so the opened
                // screen can label itself with the chosen kind.
                intent.putExtra("title", kinds[position]);
                startActivity(intent);
                // Called right after startActivity so the forward slide replaces the default
                // animation; PlainScreenActivity's back handling plays the mirror pair.
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }
}
