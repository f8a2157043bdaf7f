/*
 * The base for screens that share one header, made of a back button and a title, above their
 * content. Subclasses pass a default title to the constructor and may override layout() to supply
 * their own layout. onCreate sets that layout, then wires the header. Both back views lead to
 * onBackPressed, which closes the screen with a left-to-right slide. onResume registers the screen
 * as the application's current activity.
 */
package talnotec.app.rider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import talnotec.app.rider.R;
import talnotec.app.rider.application.TicktocApplication;

/**
 * A screen of the app's header (back and title) over its content. The title is the intent's
 * "title" extra when it has one.
 */
public abstract class PlainScreenActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used only when the launching intent carries no "title" extra.
     */
    private final String title;
    private LinearLayout ll_Back;
    private ImageView iv_Back;
    /**
     * Protected so subclasses can change the header text after onCreate.
     */
    protected TextView tv_Title;

    protected PlainScreenActivity(String title) {
        this.title = title;
    }

    /**
     * Whatever layout a subclass returns must contain the back_layout, back_imageview and
     * title_textview ids, since init looks them up and uses them without null checks.
     */
    protected int layout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init's findViewById calls search this
        // content.
        setContentView(layout());
        init();
    }

    private void init() {
        ll_Back = findViewById(R.id.back_layout);
        iv_Back = findViewById(R.id.back_imageview);
        tv_Title = findViewById(R.id.title_textview);
        String extra = getIntent().getStringExtra("title");
        // For example, a launch with "title" set to a table kind shows that kind; without the
        // extra, the constructor's title is shown.
        tv_Title.setText(extra != null ? extra : title);
        ll_Back.setOnClickListener(this);
        iv_Back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The header has two back targets, the surrounding layout and the image, and either one
        // goes back.
        if (v.getId() == R.id.back_layout || v.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Pairs with the enter_from_right and exit_to_left slide that the opening screens use, so
        // going back reverses the motion.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume marks this screen as the application's current activity.
        TicktocApplication.setCurrentActivity(this);
    }
}
