/*
 * Shows a product's description as one list built from two JSON arrays, and tells the detail
 * activity whether that list is scrolled to its top. The activity hands the detail response to
 * onJsonReceived, which turns productLabels and descList into name/content maps. It then sets an
 * adapter that lists the labels first and the description entries after them, styling the two
 * groups' dividers differently.
 */
package com.privorix.app.ui.invest;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.wyxt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品介绍
 */
public class ProductDescriptionFragment extends Fragment implements ProductDetailActivity.BooleanProvider, ProductDetailActivity.JsonCallback {

    private static final String TAG = "ProductDescriptionFragment";

    private ListView listView;

    public static final ProductDescriptionFragment newInstance() {
        return new ProductDescriptionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Log.d(TAG, "----onCreateView----");
        View rootView = inflater.inflate(R.layout.frag_product_detail_desc, null);
        listView = (ListView) rootView.findViewById(R.id.product_detail_listview);
        return rootView;
    }

    /**
     * Each array element must have both a name and a content string; a missing key throws
     * JSONException. An entry with either value empty is skipped, so the result can be shorter
     * than the array.
     */
    private List<Map<String,String>> parseItems(JSONArray array) throws JSONException{
        List<Map<String,String>> data = new ArrayList<Map<String, String>>();
        for (int i = 0; i < array.length(); ++i){
            JSONObject jsonObject = array.getJSONObject(i);
            String name = jsonObject.getString("name");
            String content = jsonObject.getString("content");
            if (name.length() > 0 && content.length() > 0){
                Map<String,String> map = new HashMap<String, String>();
                map.put("name",name);
                map.put("content",content);
                data.add(map);
            }
        }
        Log.d(TAG, "parsed List data:"+ data.toString());
        return data;
    }


    @Override
    public void onJsonReceived(JSONObject json) {
        List<Map<String, String>> simpleMapList;
        List<Map<String,String>> em_items;
        // Both arrays are parsed before the adapter is replaced. If either fails, the method
        // returns and the list keeps whatever adapter it had.
        try {
            simpleMapList = parseItems(json.getJSONArray("productLabels"));
            em_items = parseItems(json.getJSONArray("descList"));
        } catch (JSONException e) {
            Log.e(TAG, "unable to parse jsonArray."+e.getMessage());
            return;
        }

        listView.setAdapter(new DescriptionAdapter(simpleMapList,em_items));
    }

    @Override
    public boolean getBooleanValue() {
        // True only when the first row is the first visible one; the scroll gesture listener
        // reveals the header on a downward drag only in that case.
        int position = listView.getFirstVisiblePosition();
        Log.v(TAG, "mListView.getFirstVisiblePosition()" + position);
        return position == 0;
    }

    /**
     * Presents the two lists as one sequence: positions below simpleMapList.size() map to the
     * labels, and the rest map to emMap, shifted by that size.
     */
    private class DescriptionAdapter extends BaseAdapter {

        private List<Map<String, String>> simpleMapList;
        private List<Map<String, String>> emMap;

        private DescriptionAdapter(List<Map<String, String>> simpleMapList, List<Map<String, String>> emMap) {
            this.simpleMapList = simpleMapList;
            this.emMap = emMap;
            Log.i(TAG, "simpleMapList="+simpleMapList.size()+";emMap="+emMap.size());
        }

        @Override
        public int getCount() {
            return simpleMapList.size() + emMap.size();
        }

        @Override
        public Object getItem(int position) {
            // For example, with 2 labels and 3 description items the count is 5, and position 3
            // returns emMap.get(3 - 2), the second description item.
            return position < simpleMapList.size() ?
                    simpleMapList.get(position) : emMap.get(position - simpleMapList.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the ViewHolder stored as the view's tag, which avoids
            // repeated findViewById calls.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                convertView = inflater.inflate(R.layout.litem_product_detail_description, null);
                holder.fieldName = (TextView) convertView.findViewById(R.id.product_detail_tv_emfield);
                holder.fieldValue = (TextView) convertView.findViewById(R.id.product_detail_tv_emvalue);
                holder.divider = convertView.findViewById(R.id.product_detail_divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Map<String,String> item = (Map<String, String>) getItem(position);
            holder.fieldName.setText(item.get("name"));
            holder.fieldValue.setText(item.get("content"));
            // Visibility and background are set on every call because a recycled row may have been
            // used for the other group. Label rows get a transparent divider, and description rows
            // get the divider drawable.
            holder.divider.setVisibility(View.VISIBLE);
            if (position < simpleMapList.size()) {
                holder.divider.setBackgroundColor(0x00000000);
            } else {
                holder.divider.setBackgroundResource(R.drawable.product_detail_divider);
            }
            return convertView;
        }

        private class ViewHolder {
            protected TextView fieldName;
            protected TextView fieldValue;
            protected View divider;
        }
    }
}
