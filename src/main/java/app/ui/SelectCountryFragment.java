/*
 * Country picker screen. onCreateView stores the host activity, application context and AppStorage
 * statically, then builds a fixed list of Kenya, Uganda and Rwanda shown through
 * CountriesListAdapter. Kenya is marked selected and saved as UserCountry and UserCountryCode
 * straight away, so a country is stored even if the user taps nothing. Item clicks go to an
 * androidx.appcompat.widget.e0_2 instance, and the continue button goes to ActionClickListener3
 * with kind 13.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.CarouselViewIds;

import com.weldaren.app.SelectCountryActivity;
import com.weldaren.app.adapters.CountriesListAdapter;
import com.weldaren.app.objects.Country;
import com.weldaren.app.prefs.AppStorage;

import java.util.ArrayList;

public class SelectCountryFragment extends Fragment {

    public View rootView;
    public static Context appContext;
    public static SelectCountryActivity activity;
    public static AppStorage prefs;
    public CountriesListAdapter countriesAdapter;
    public RelativeLayout continueButton;
    public ListView countriesList;

    public boolean pendingSelection = true;

    public SelectCountryFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(LayoutResources.fragment_select_country, container, false);

        //Get activity info
        activity = (SelectCountryActivity) getActivity();

        //Get access to shared preferences
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);

        continueButton = rootView.findViewById(CarouselViewIds.btnContinue);
        countriesList = rootView.findViewById(CarouselViewIds.listView);

        // The order of adding sets the list positions: Kenya 0, Uganda 1, Rwanda 2.
        ArrayList<Country> countries = new ArrayList<>();
        Country kenya = new Country();
        kenya.setName("Kenya");
        kenya.setCode("KE");
        kenya.setRes(DrawableResources.ics_country_kenya);
        // Marking Kenya selected in the model and saving Kenya and KE in storage keeps the shown
        // selection and the stored choice in step before any tap.
        kenya.setSelected(true);
        //Kenya is stored as the default country
        prefs.prefs.putString("UserCountry", "Kenya");
        prefs.prefs.putString("UserCountryCode", "KE");
        Country uganda = new Country();
        uganda.setName("Uganda");
        uganda.setCode("UG");
        uganda.setRes(DrawableResources.ics_country_uganda);
        Country rwanda = new Country();
        rwanda.setName("Rwanda");
        rwanda.setCode("RW");
        rwanda.setRes(DrawableResources.ics_country_rwanda);
        countries.add(kenya);
        countries.add(uganda);
        countries.add(rwanda);

        countriesAdapter = new CountriesListAdapter(activity, countries);
        countriesList.setAdapter(countriesAdapter);
        countriesList.setOnItemClickListener(new androidx.appcompat.widget.e0_2(this, 3));

        ActionClickListener3 continueListener = new ActionClickListener3(this, 13);
        continueButton.setOnClickListener(continueListener);

        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible();
    }
}
