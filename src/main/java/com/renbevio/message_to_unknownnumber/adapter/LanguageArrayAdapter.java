/*
 * Shows a list of text rows as checkable items and lets the user pick exactly one of them. getView
 * inflates or reuses a row view and calls SetValue, which draws the row from the shared list and
 * attaches a click listener. A click rewrites the checked flag on every item and asks the list to
 * redraw. getCheckedItemPos then reads the choice back from those same flags.
 */
package com.renbevio.message_to_unknownnumber.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.renbevio.message_to_unknownnumber.R;
import com.renbevio.message_to_unknownnumber.utils.LanguageListData;

import java.util.ArrayList;

/**
 * Lists LanguageListData rows as single-choice items; an item's checked field marks the chosen one.
 */
public class LanguageArrayAdapter extends BaseAdapter {
    /**
     * The caller's own list object is kept, not a copy, so the flags changed by clicks are visible
     * to whoever passed it in.
     */
    ArrayList<LanguageListData> listdata;
    int flag;

    public LanguageArrayAdapter(ArrayList<LanguageListData> listdata, int flag) {
        this.listdata = listdata;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }
    @Override
    public LanguageListData getItem(int position) {
        return listdata.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled view is offered, and store the holder in the tag so later
        // calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_single_choice_language, parent, false);
            final ViewHandler handle = new ViewHandler(convertView);
            SetValue(handle, position);
            convertView.setTag(handle);
        }else
        {
            // A recycled row still carries the previous position's text, check state and listener,
            // so SetValue must run again here.
            final ViewHandler handle = (ViewHandler) convertView.getTag();
            SetValue(handle, position);
        }


        return convertView;
    }

    class ViewHandler {
        CheckedTextView textView;

        public ViewHandler(View v) {
            this.textView = v.findViewById(R.id.text1);
        }
    }

    private void SetValue(ViewHandler handle, final int position) {
        handle.textView.setText(listdata.get(position).text);
        handle.textView.setChecked(listdata.get(position).checked);

        // Single choice: checking one item clears all others
        handle.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With three rows and position 1, the flags become false, true, false.
                for(int i=0;i<listdata.size();i++) {

                    if(i==position)
                        listdata.get(i).checked=true;
                    else
                        listdata.get(i).checked=false;
                }
                // Redrawing calls getView again, so every visible row picks up its new flag.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The first checked index wins. If no row is checked the result is 0, which looks the same as
     * the first row being chosen.
     */
    public int getCheckedItemPos() {
        for(int i=0;i<listdata.size();i++) {
            if(listdata.get(i).checked)
                return i;
        }
        return 0;
    }

}
