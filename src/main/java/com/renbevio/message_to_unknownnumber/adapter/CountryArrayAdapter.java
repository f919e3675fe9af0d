/*
 * Shows the picker's country names one per row and remembers the one tapped last. The page passes
 * a CountryInterface: a tap stores the row's name, then calls onItemClick, where the page reads
 * the name back with getCheckedCountry. filterList swaps in another list and redraws, so the rows
 * follow whichever list was set last.
 */
package com.renbevio.message_to_unknownnumber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevio.message_to_unknownnumber.utils.CountryInterface;

import java.util.ArrayList;

/**
 * Lists the country names of the picker. A tap records the chosen name and calls the page's
 * onItemClick, which reads it back with getCheckedCountry.
 */
public class CountryArrayAdapter extends RecyclerView.Adapter<CountryArrayAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<String> countries;
    private final CountryInterface countryInterface;
    /**
     * Keeps its initial value until the first tap, so no country is recorded before then.
     */
    private String checkedCountry = "";

    public CountryArrayAdapter(Context context, ArrayList<String> countries, ArrayList<String> codes, CountryInterface countryInterface) {
        this.context = context;
        this.countries = countries;
        this.countryInterface = countryInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's one-line row layout, whose text view has the id android.R.id.text1 that
        // ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String country = countries.get(position);
        holder.txtCountry.setText(country);
        // The listener keeps the name, not the position, so after filterList a tap still reports
        // the name the row shows.
        holder.itemView.setOnClickListener(view -> {
            // Set before the callback, because onItemClick reads it back through
            // getCheckedCountry.
            checkedCountry = country;
            countryInterface.onItemClick();
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * The name of the country tapped last.
     */
    public String getCheckedCountry() {
        return checkedCountry;
    }

    /**
     * Shows only the given names.
     */
    public void filterList(ArrayList<String> filteredCountries) {
        countries = filteredCountries;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtCountry;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCountry = itemView.findViewById(android.R.id.text1);
        }
    }
}
