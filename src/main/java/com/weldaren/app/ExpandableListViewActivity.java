/*
 * Fills an animated expandable list with 99 generated groups and places the group indicator at the
 * right edge of the display. Group i holds i children titled "Expanded 0" through "Expanded i-1".
 * The adapter gets its inflater, group list and an empty SparseArray of group states before it is
 * attached. GroupClickListener handles taps on groups, and the action bar's up button closes the
 * screen.
 */
package com.weldaren.app;

import android.graphics.Point;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.weldaren.app.view.AnimatedExpandableListView;

import app.expandlist.AnimatedExpandableAdapter;
import app.expandlist.CarouselViewIds;
import app.expandlist.ChildItem;
import app.expandlist.ExpandableGroup;
import app.expandlist.GroupClickListener;
import app.expandlist.LayoutResources;

import java.util.ArrayList;

public class ExpandableListViewActivity extends AppCompatActivity {
    public AnimatedExpandableListView listView;
    public AnimatedExpandableAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.expandable_list_view);

        ArrayList<ExpandableGroup> items = new ArrayList<ExpandableGroup>();
        // i runs from 1 to 99; for example, group 3 is "Expand this item 3" with children Expanded
        // 0, 1 and 2, giving 4950 children in all.
        for (int i = 1; i < 100; i++) {
            ExpandableGroup item = new ExpandableGroup();
            item.children = new ArrayList<>();
            item.title = "Expand this item " + i;

            for (int j = 0; j < i; j++) {
                ChildItem child = new ChildItem();

                child.title = "Expanded " + j;

                item.children.add(child);
            }
            items.add(item);
        }
        // Needs a theme with an action bar, since the result of getSupportActionBar is used
        // without a check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new AnimatedExpandableAdapter();
        // All adapter fields are filled before setAdapter, which may start asking the adapter for
        // groups straight away.
        adapter.groupStates = new SparseArray<>();
        adapter.inflater = LayoutInflater.from(this);
        adapter.groups = items;

        listView = (AnimatedExpandableListView) findViewById(CarouselViewIds.list_view);
        listView.setAdapter(adapter);

        listView.setOnGroupClickListener(new GroupClickListener(this));

        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        // Converts 50 dp to pixels for this screen's density, for example 150 px at density 3.
        int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, ExpandableListViewActivity.this.getResources().getDisplayMetrics());

        // The indicator occupies the last 50 dp of the display width; on a 1080 px wide screen at
        // density 3 that is 930 to 1080.
        listView.setIndicatorBoundsRelative(width-paddingPx, width);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; tapping it closes the screen and
        // reports the item as handled.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
