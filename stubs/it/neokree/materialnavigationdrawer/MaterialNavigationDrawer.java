/*
 * Stand-in for the MaterialNavigationDrawer library, which no registry serves: a plain drawer (header
 * image, then one row per section) beside a content frame, with only the members the app calls.
 */
package it.neokree.materialnavigationdrawer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class MaterialNavigationDrawer extends FragmentActivity {
    private final ArrayList<Section> sections = new ArrayList<>();
    private final int contentId = View.generateViewId();
    private LinearLayout drawer;
    private int defaultSection;

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawer = new LinearLayout(this);
        drawer.setOrientation(LinearLayout.VERTICAL);
        final ScrollView scrollView = new ScrollView(this);
        scrollView.addView(drawer);
        final FrameLayout content = new FrameLayout(this);
        content.setId(contentId);
        final LinearLayout root = new LinearLayout(this);
        root.addView(scrollView, new LinearLayout.LayoutParams(0, -1, 1));
        root.addView(content, new LinearLayout.LayoutParams(0, -1, 2));
        setContentView(root);
        init(savedInstanceState);
        sections.get(defaultSection).select();
    }

    public void setDrawerHeaderImage(int resId) {
        final ImageView header = new ImageView(this);
        header.setImageResource(resId);
        drawer.addView(header, 0);
    }

    public void setDrawerBackgroundColor(int color) {
        drawer.setBackgroundColor(color);
    }

    public void changeToolbarColor(int primaryColor, int primaryDarkColor) {
        // Colours the framework action bar; the library colours its own Toolbar.
        getActionBar().setBackgroundDrawable(new ColorDrawable(primaryColor));
        getWindow().setStatusBarColor(primaryDarkColor);
    }

    public Section newSection(String title, Intent intent) {
        return new Section(title, 0, null, intent);
    }

    public Section newSection(String title, int icon, int unused, Fragment fragment) {
        return new Section(title, icon, fragment, null);
    }

    public void addSection(Section section) {
        sections.add(section);
        drawer.addView(section.row);
    }

    public void setDefaultSectionLoaded(int index) {
        defaultSection = index;
    }

    public class Section {
        private final TextView row = new TextView(MaterialNavigationDrawer.this);
        private final Fragment fragment;
        private final Intent intent;

        Section(String title, int icon, Fragment fragment, Intent intent) {
            this.fragment = fragment;
            this.intent = intent;
            row.setText(title);
            row.setTextColor(Color.WHITE);
            row.setPadding(24, 24, 24, 24);
            row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            row.setOnClickListener(v -> select());
        }

        /** Shows the fragment under the section's title, or starts the intent. */
        void select() {
            if (fragment == null) {
                startActivity(intent);
            } else {
                getSupportFragmentManager().beginTransaction().replace(contentId, fragment).commit();
                setTitle(row.getText());
            }
        }
    }
}
