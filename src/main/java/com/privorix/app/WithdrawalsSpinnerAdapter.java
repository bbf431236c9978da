/*
 * Spinner adapter for the withdrawal screen's bank card names. ArrayAdapter counts items from the
 * list passed to the constructor, but each label is read from activity.bankNames by position, so
 * both must hold the same items for positions to line up. The closed spinner uses spinner_ly and
 * the dropdown uses item_spinner, and each reuses convertView when one is supplied.
 */
package com.privorix.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privorix.wyxt.R;

import java.util.List;

class WithdrawalsSpinnerAdapter extends ArrayAdapter<String> {
    final AssetsWithdrawalsActivity activity;

    WithdrawalsSpinnerAdapter(AssetsWithdrawalsActivity activity, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @TargetApi(16)
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = convertView;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's layout parameters are not applied.
            root = activity.inflater.inflate(R.layout.spinner_ly, (ViewGroup)null);
        }

        TextView tv = (TextView)root.findViewById(R.id.show_tv);
        tv.setText((CharSequence) activity.bankNames.get(position));
        return root;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View root = convertView;
        if (convertView == null) {
            root = activity.inflater.inflate(R.layout.item_spinner, (ViewGroup)null);
        }

        TextView lvName = (TextView)root.findViewById(R.id.tv);
        lvName.setText((CharSequence) activity.bankNames.get(position));
        return root;
    }
}
