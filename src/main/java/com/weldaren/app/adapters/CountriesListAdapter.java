/*
 * Turns a list of Country objects into list rows that show each country's flag, its name and a
 * selected marker driven by isSelected. getView reuses a recycled row when one is passed in, so it
 * sets every view on each call.
 */
package com.weldaren.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldaren.app.R;
import com.weldaren.app.objects.Country;

import java.util.ArrayList;

/** The countries of the country picker (row layout list_item_country); the selected one is ticked. */
public class CountriesListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing; any other list
     * is kept by reference, so the caller's changes show after notifyDataSetChanged.
     */
    public final ArrayList<Country> countries;

    public CountriesListAdapter(Context context, ArrayList<Country> countries) {
        this.context = context;
        this.countries = countries != null ? countries : new ArrayList<Country>();
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever it last showed, which is why every view in it is set
        // below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_country, parent, false);
        Country country = countries.get(position);
        ImageView flag = row.findViewById(R.id.countryFlag);
        // A resource id of 0 means no flag; the image is cleared so a reused row does not keep the
        // previous country's flag.
        if (country.getRes() != 0) {
            flag.setImageResource(country.getRes());
        } else {
            flag.setImageDrawable(null);
        }
        ((TextView) row.findViewById(R.id.countryName)).setText(country.getName());
        // GONE rather than INVISIBLE, so the marker takes no space on unselected rows.
        row.findViewById(R.id.countrySelected).setVisibility(country.isSelected() ? View.VISIBLE : View.GONE);
        return row;
    }
}
