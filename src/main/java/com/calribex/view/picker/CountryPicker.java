/*
 * Shows a dialog fragment that lists countries parsed from a raw JSON resource, sorted by name,
 * and filters them as the user types. newInstance stores the title in the fragment arguments.
 * onCreateView loads the full list into allCountries, copies it into shownCountries, and wires the
 * list and the search box. The adapter and the click handler both read shownCountries, so a row
 * position always refers to the filtered list currently on screen. A tap passes the chosen
 * country's name, code, dial code and flag resource id to the listener set through setListener,
 * and does nothing if that listener is null.
 */
package com.calribex.view.picker;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A dialog listing the countries of res/raw/xmw_countries.json (flag, name, dial code) with a
 * search box that filters by name. A tap tells the listener.
 */
public class CountryPicker extends DialogFragment {

    /**
     * Bundle key that newInstance writes the title under and onCreateView reads it back from.
     */
    private static final String ARG_TITLE = "dialogTitle";

    private CountryPickerListener listener;
    /**
     * Holds every country read from the resource, sorted by name. It is cleared and refilled on
     * each onCreateView, so a re-created view does not duplicate entries.
     */
    private final List<Country> allCountries = new ArrayList<Country>();
    /**
     * Holds the subset that matches the current search text. The adapter and the click handler
     * both index into this list, so it may only change together with a notifyDataSetChanged call.
     */
    private final List<Country> shownCountries = new ArrayList<Country>();
    private CountryAdapter adapter;

    /**
     * Passes the title through arguments rather than a constructor, so the framework can recreate
     * the fragment through its no-argument constructor and still find the title.
     */
    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        picker.setArguments(bundle);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, XmwR.style.CountryDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(XmwR.layout.xmw_country_picker, container, false);
        Bundle args = getArguments();
        // getDialog is null when the fragment is embedded in a layout instead of shown as a
        // dialog, so the title is only set in dialog mode.
        if (args != null && getDialog() != null) {
            getDialog().setTitle(args.getString(ARG_TITLE));
        }

        allCountries.clear();
        allCountries.addAll(loadCountries(getActivity()));
        // Starts unfiltered: every country is shown until the search text changes.
        shownCountries.clear();
        shownCountries.addAll(allCountries);

        EditText search = view.findViewById(XmwR.id.country_code_picker_search);
        ListView listView = view.findViewById(XmwR.id.country_code_picker_listview);
        adapter = new CountryAdapter(inflater);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Looks up the row by its position in the filtered list. For example, with search
                // text "ind", a tap on row 0 gives the first matching country, not the first
                // country overall.
                Country c = shownCountries.get(position);
                if (listener != null) {
                    // The flag id is the drawable named flag_ plus the country code. The adapter
                    // treats 0 as meaning no such drawable exists, and that same 0 can reach the
                    // listener here.
                    listener.onSelectCountry(c.name, c.code, c.dialCode,
                            XmwR.getResourseIdByName("drawable", "flag_" + c.code));
                }
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters after every edit, including deletions, so clearing the box brings back
                // the full list.
                filter(s.toString());
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Uses integer arithmetic and multiplies before dividing. A 1080x1920 screen gives a
            // 972x1536 pixel window, which is 90% of the width and 80% of the height.
            getDialog().getWindow().setLayout(dm.widthPixels * 9 / 10, dm.heightPixels * 8 / 10);
        }
    }

    private void filter(String text) {
        // Trims the query and lowercases both sides with a fixed English locale, so matching does
        // not depend on the device locale. Blank or spaces-only input matches every name, because
        // contains of an empty string is always true.
        String query = text.trim().toLowerCase(Locale.ENGLISH);
        shownCountries.clear();
        for (Country c : allCountries) {
            // Matches a substring, not a prefix: "land" matches any name containing it, wherever
            // it appears.
            if (c.name.toLowerCase(Locale.ENGLISH).contains(query)) {
                shownCountries.add(c);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static List<Country> loadCountries(Context context) {
        List<Country> list = new ArrayList<Country>();
        try {
            // The resource id is looked up by name at run time. If the lookup, the read or the
            // parse fails, the catch below keeps whatever entries were parsed before the failure.
            InputStream in = context.getResources().openRawResource(
                    XmwR.getResourseIdByName("raw", "xmw_countries"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies the stream in 4 KB chunks until read returns -1, so the whole file is in
            // memory before parsing starts.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decodes the bytes as UTF-8 so that non-ASCII country names are read correctly.
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Every entry needs name, code and dial_code. A missing key throws, which stops
                // parsing at that entry and keeps the entries before it.
                list.add(new Country(o.getString("name"), o.getString("code"), o.getString("dial_code")));
            }
        } catch (Exception e) {
            // Failure is only logged, so the picker shows an empty or partial list instead of
            // crashing.
            e.printStackTrace();
        }
        // Sorting runs even after a failure, on whatever was loaded, so a partial list is still in
        // name order.
        Collections.sort(list, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        return list;
    }

    private static class Country {
        final String name;
        final String code;
        final String dialCode;

        Country(String name, String code, String dialCode) {
            this.name = name;
            this.code = code;
            this.dialCode = dialCode;
        }
    }

    /**
     * Reads the outer shownCountries directly, so filter only has to notify the adapter after
     * rebuilding that list.
     */
    private class CountryAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        CountryAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return shownCountries.size();
        }

        @Override
        public Object getItem(int position) {
            return shownCountries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so an item's id changes whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the list has none to recycle. Every field is rewritten
            // below, so a reused row keeps no data from its previous country.
            if (convertView == null) {
                convertView = inflater.inflate(XmwR.layout.xmw_code_row, parent, false);
            }
            Country c = shownCountries.get(position);
            ImageView icon = convertView.findViewById(XmwR.id.row_icon);
            int flag = XmwR.getResourseIdByName("drawable", "flag_" + c.code);
            // A missing flag drawable gives 0. In that case the image is cleared so a recycled row
            // does not keep another country's flag.
            if (flag != 0) {
                icon.setImageResource(flag);
            } else {
                icon.setImageDrawable(null);
            }
            ((TextView) convertView.findViewById(XmwR.id.row_title)).setText(c.name);
            ((TextView) convertView.findViewById(XmwR.id.tv_code)).setText(c.dialCode);
            return convertView;
        }
    }
}
