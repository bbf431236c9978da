/*
 * Shows the details of one investment asset. initData reads the three ids that newIntent stored,
 * shows a loading dialog and sends a detail request with an AssetsDetailCallback. bindData takes
 * the response data, fills a product list and an invest list through ItemAdapter, and sets up the
 * action button. Depending on btnType, the button offers a transfer, offers a cancel-transfer, or
 * is hidden. cancelInvestTransfer sends the cancel request using the transfer id. A result of 1
 * for the stored request code sets a preference flag, passes 1 back and closes the screen.
 */
package com.privorix.app.ui.assets;

import com.privorix.app.net.listener.DialogCallback;
import com.privorix.app.manage.ActivityNavigator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privorix.app.BaseActivity;
import com.privorix.app.BaseApplication;
import com.privorix.app.net.ApiClient;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AssetsDetailActivity extends BaseActivity {
    private static final String KEY_IRID = "irid";
    private static final String KEY_BIDID = "bidid";
    private static final String KEY_TRID = "trid";
    private TextView productHeader;
    private TextView investHeader;
    private ListView productInfoList;
    private ListView investInfoList;
    private Button actionButton;
    private TextView investTitleView;
    JSONObject detail;
    private String transferId;
    String irid;
    String bidId;
    /**
     * Compared in onActivityResult; only a result for this code together with result code 1 takes
     * the flag-and-close path.
     */
    int requestCode=1001;
    
    /**
     * initData reads back these same three extras, so the keys in both places must match.
     */
    public static Intent newIntent(Context context,String irid,String bidId,String transferId) {
        Intent intent = new Intent(context,AssetsDetailActivity.class);
        intent.putExtra(KEY_BIDID, bidId);
        intent.putExtra(KEY_IRID, irid);
        intent.putExtra(KEY_TRID, transferId);
        return intent;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_detail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        transferId = getIntent().getStringExtra(KEY_TRID);
       irid=getIntent().getStringExtra(KEY_IRID);
      bidId = getIntent().getStringExtra(KEY_BIDID);
        
        // Requires a logged-in user, because getCurrentUser() is dereferenced directly.
        String id = BaseApplication.getInstance().getCurrentUser().getId();
        // Views are looked up here because initViews is empty. They have to be assigned before
        // bindData runs.
        productInfoList = (ListView) findView(R.id.assets_detail_lv_product_info);
        investInfoList = (ListView) findView(R.id.assets_detail_lv_invest_info);
        productHeader = findTextView(R.id.assets_detail_tv_productheader);
        investHeader = findTextView(R.id.assets_detail_tv_investheader);
        investTitleView = findTextView(R.id.assets_detail_tv_invest_title);
        actionButton = findButton(R.id.assets_detail_btn);
        
        // The same dialog instance goes to both the success callback and the DialogCallback error
        // listener.
        Dialog dialog = ActivityNavigator.createLoadingDialog(activity, R.string.dialog_loading);
        dialog.show();
        
        // The bid id, irid and user id are sent under the short keys b, i and u.
        Map<String, String> params = ApiClient.createParams("219");
        params.put("b", bidId);
        params.put("i", irid);
        params.put("u", id);
        AssetsDetailCallback callback = new AssetsDetailCallback(this, dialog);
        ApiClient.sendRequest(params, callback, new DialogCallback(dialog));
    }

    final void bindData(JSONObject data) {
        // Defaults to 0 when btnType is missing, which reaches the default branch and hides the
        // button.
        int btnType = data.optInt("btnType",0);
        investTitleView.setText(data.optString("investTitle"));
        // bids field means product information
        JSONObject bids = data.optJSONObject("bids");
        // Expects the response to contain a bids object, and later an invests object;
        // optJSONObject yields null for a missing key.
        productHeader.setText(bids.optString("bidHead"));
        // The list is read as a JSON string and parsed with fastjson into AssetsDetailItem objects
        // through its no-argument constructor and setters.
        List<AssetsDetailItem> productItems = JSON.parseArray(bids.optString("list"), AssetsDetailItem.class);
        
        // A null or empty list is only logged, and the ListView is left without an adapter.
        if(productItems!=null && !productItems.isEmpty()) {
            ItemAdapter productAdapter = new ItemAdapter(activity, productItems);
            productInfoList.setAdapter(productAdapter);
        }else {
            Log.w(tag, "The product info list is null or empty!");
        }
        // invests field means Investment details
        JSONObject invests = data.optJSONObject("invests");
        investHeader.setText(invests.optString("investHead"));
        List<AssetsDetailItem> investItems = JSON.parseArray(invests.optString("list"), AssetsDetailItem.class);
        if(investItems!=null && !investItems.isEmpty()) {
            ItemAdapter investAdapter = new ItemAdapter(activity, investItems);
            investInfoList.setAdapter(investAdapter);
        }else {
            Log.w(tag,"The invest info list is null or empty!");
        }
        
        // Case 1 keeps the layout's default button label; only case 2 replaces the text.
        switch(btnType) {
        case 1://转让
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new ActionButtonListener(this));
            break;
        case 2://取消转让
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.assets_detail_cancel_transfer);
            actionButton.setOnClickListener(new CancelTransferListener(this));
            break;
        default:
            actionButton.setVisibility(View.GONE);
            break;
        }
    }
    
    /**
     * Depends on initData having already read transferId from the intent. The loading dialog goes
     * to both the InvestTransferCallback and the CancelTransferErrorListener.
     */
    final void cancelInvestTransfer() {
        Dialog loading = ActivityNavigator.createLoadingDialog(activity, R.string.dialog_loading);
        loading.show();
        Map<String, String> params = ApiClient.createParams("215");
        String uid = BaseApplication.getInstance().getCurrentUser().getId();
        params.put("userId", uid);
        params.put("investTransferId", transferId);
        
        ApiClient.sendRequest(params, new InvestTransferCallback(this,loading),new CancelTransferErrorListener(this,loading));
    }
    
    /**
     * Row model for both lists. Style 1 is drawn as a key/value row, and any other style as a tips
     * row that shows only the key.
     */
    protected static final class AssetsDetailItem implements Parcelable {
        private int style;
        private String key;
        private String value;
        
        /**
         * fastjson needs this public no-argument constructor, along with the setters.
         */
        public AssetsDetailItem(){
            //use for fast parse
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor below must read style, key and value in this same order.
            dest.writeInt(style);
            dest.writeString(key);
            dest.writeString(value);
        }
        AssetsDetailItem(Parcel in) {
            style = in.readInt();
            key = in.readString();
            value = in.readString();
        }
        /**
         * Parcelable requires a public static field named CREATOR.
         */
        public static final Parcelable.Creator<AssetsDetailItem> CREATOR = new ItemParcelCreator();

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AssetsDetailItem [style=").append(style).append(", key=").append(key)
                    .append(", value=").append(value).append("]");
            return builder.toString();
        }
    }
    
    /**
     * Inner class that logs under the activity's tag. It uses two view types chosen by each item's
     * style, and alternates background colours on key/value rows by adapter position.
     */
    private final class ItemAdapter extends BaseAdapter {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_TIPS = 1;
        private final int evenRowColor;
        private final int oddRowColor;
        private LayoutInflater inflater;
        private List<AssetsDetailItem> items;
        
        public ItemAdapter(Context context,List<AssetsDetailItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
            Resources resources = context.getResources();
            // Both colours are resolved once here, not on every row.
            evenRowColor = resources.getColor(R.color.assets_detail_bkg_evennum);
            oddRowColor = resources.getColor(R.color.assets_detail_bkg_oddnum);
        }
        
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            AssetsDetailItem item = (AssetsDetailItem) getItem(position);
            View result = null;
            if(type==TYPE_ITEM) {
                // A recycled view is reused only when its tag is an ItemHolder. Otherwise result
                // stays null and a new row is inflated.
                if(convertView==null || convertView.getTag() instanceof ItemHolder) {
                    result = convertView;
                }else {
                    Log.w(tag, "convertview is not null but its tag is not right type!");
                }
                if(result==null) {
                    result = inflater.inflate(R.layout.litem_assets_detail, null);
                    ItemHolder holder = new ItemHolder();
                    holder.fieldView = (TextView) result.findViewById(R.id.assets_litem_tv_field);
                    holder.valueView = (TextView) result.findViewById(R.id.assets_litem_tv_value);
                    result.setTag(holder);
                }
                ItemHolder holder = (ItemHolder) result.getTag();
                holder.fieldView.setText(item.key);
                holder.valueView.setText(item.value);
                // Striping counts every position, tips rows included. Positions 0 and 2 get the
                // even colour and 1 and 3 the odd one, so a tips row at position 1 makes the
                // key/value rows at 0 and 2 both even.
                result.setBackgroundColor(position%2==0?evenRowColor:oddRowColor);
            }else {
                if(convertView==null || convertView.getTag() instanceof TipsHolder) {
                    result = convertView;
                }else {
                    Log.w(tag, "convertview is not null but its tag is not right type!");
                }
                if(result==null) {
                    result = inflater.inflate(R.layout.litem_assets_detail_redtips, null);
                    TipsHolder holder = new TipsHolder();
                    holder.tipsView = (TextView) result.findViewById(R.id.assets_litem_tv_tips);
                    result.setTag(holder);
                }
                TipsHolder holder = (TipsHolder) result.getTag();
                // Tips rows show only the key; the value is never displayed.
                holder.tipsView.setText(item.key);
            }
            return result;
        }
        
        @Override
        public int getItemViewType(int position) {
            AssetsDetailItem item = (AssetsDetailItem) getItem(position);
            // Returns a value from 0 to getViewTypeCount()-1, as the adapter contract requires.
            // Style 1 maps to 0, and every other style, including the default 0, maps to 1.
            return item.style==1?TYPE_ITEM:TYPE_TIPS;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        private class ItemHolder{
            protected TextView fieldView;
            protected TextView valueView;
        }
        
        protected class TipsHolder{
            protected TextView tipsView;
        }
    }

	/**
	 * Left empty; the action button uses its own listener objects instead.
	 */
	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Only result code 1 for the stored request code counts. It sets the AmountChange
	    // preference to true, returns 1 to this screen's caller and closes the screen. Any other
	    // result leaves the screen open.
	    if(requestCode==this.requestCode&& resultCode==1) {
    AppPreferences.putBoolean("AmountChange",true);
	       setResult(1);
	       finish();
	   }
	}
}
