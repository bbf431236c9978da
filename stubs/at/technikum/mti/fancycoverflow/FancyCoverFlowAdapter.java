/*
 * Stand-in for at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter (FancyCoverFlow library, not
 * served by any registry): subclasses give their item view through getCoverFlowItem.
 */
package at.technikum.mti.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    public abstract View getCoverFlowItem(int position, View convertView, ViewGroup parent);
}
