/*
 * Lists a product's description as name/content rows fetched from the server, and defines adapter
 * and holder types that show related file images. bindViews finds the list and starts
 * loadDescription, which sends a request with code "402" and the product id from the intent. On
 * success, parseDescription turns the "description" array into maps, a SimpleAdapter binds them to
 * two text views, and the list height is then adjusted. FileAdapter and FileViewHolder resolve
 * each file path to a URL, load it into an image and open the imported ShowFileActivity when an
 * item with a non-empty URL is tapped.
 */
package com.privorix.app.ui.product;

import com.privorix.app.net.ApiCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.privorix.app.BaseActivity;
import com.quanotix.utils.Log;
import com.privorix.app.net.ApiClient;
import com.privorix.app.ui.invest.ShowFileActivity;
import com.privorix.wyxt.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailDescActivity extends BaseActivity {
    private final static String EXTRA_PRODUCT_ID = "productId";

    ListView listView;

    /**
     * The product id is required; loadDescription sends it unchanged as the bidId parameter.
     */
    public static Intent newIntent(final Context context, @NonNull final String productId) {
        final Intent intent = new Intent(context, DetailDescActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail_desc;
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void bindViews() {
        listView = findView(R.id.product_detail_lv_desc);

        // Loading starts here, once listView is assigned, because the success callback sets the
        // adapter on it.
        loadDescription();
    }

    @Override
    public void onClick(final View v) {

    }

    /**
     * The request runs asynchronously, and results reach the list only through onSuccess.
     */
    private void loadDescription() {
        final String productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        final Map<String, String> lbParams = ApiClient.createParams("402");
        lbParams.put("bidId", productId);
        ApiClient.sendRequest(lbParams, new ApiCallback(this) {
            @Override
            public void onSuccess(final JSONObject data) {
                // The keys "name" and "content" must match both the map keys in parseDescription
                // and the from array below, which maps them in order to the key and value text
                // views.
                final List<Map<String, String>> listData = parseDescription(data);
                final SimpleAdapter adapter = new SimpleAdapter(DetailDescActivity.this, listData,
                        R.layout.item_product_detail_normal,
                        new String[]{"name", "content"},
                        new int[]{R.id.product_detail_normal_tv_key, R.id.product_detail_normal_tv_value});
                listView.setAdapter(adapter);
                // The height adjustment is posted with a 100 ms delay on the list's queue, so it
                // runs after the adapter has been set rather than inside this callback.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Util.setListViewHeightBasedOnChildren(listView);
                    }
                }, 100);
            }
        });
    }

    /**
     * Builds one map per entry whose name and content are both non-empty; a missing "description"
     * array gives an empty list. For example,
     * [{"name":"A","content":"B"},{"name":"C","content":""}] yields one map, and the second entry
     * is logged and skipped.
     */
    private List<Map<String, String>> parseDescription(final JSONObject data) {
        final JSONArray descArray = data.optJSONArray("description");
        final List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        if (descArray != null) {
            for (int i = 0; i < descArray.length(); i++) {
                final JSONObject object = descArray.optJSONObject(i);
                // optString returns an empty string for a missing key, so an entry without a name
                // or content falls into the skip branch below.
                final String key = object.optString("name");
                final String value = object.optString("content");
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    final Map<String, String> map = new HashMap<String, String>();
                    map.put("name", key);
                    map.put("content", value);
                    result.add(map);
                } else {
                    Log.error(TAG, "Skipping empty pair:name=" + key + ", content=" + value);
                }
            }
        }

        Log.debug(TAG, "parsed List data:" + result.toString());
        return result;
    }


    /**
     * Holds the list by reference; getItemCount reads its current size, so changes to the list
     * need a notify call before they show.
     */
    static class FileAdapter extends RecyclerView.Adapter {
        private List<RelatedFile> files;
        private Activity activity;

        public FileAdapter(final Activity activity, final List<RelatedFile> files) {
            this.activity = activity;
            this.files = files;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Every view type gets the same file layout, so viewType is not used to choose one.
            return createFileHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            bindItem((FileViewHolder) holder, position);
        }

        public FileViewHolder createFileHolder(final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_detail_files, parent, false);
            return new FileViewHolder(view);
        }

        public void bindItem(final FileViewHolder holder, final int position) {
            // The stored doc path is turned into a full URL before loading.
            holder.bindFile(activity, ApiClient.resolveUrl(files.get(position).getDoc_path()));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public FileViewHolder(final View itemView) {
            super(itemView);
            imageView = findChildView(itemView, R.id.product_detail_img_file);
        }

        /**
         * The image is loaded whatever the URL; only the click action depends on it.
         */
        public void bindFile(final Activity activity, final String url) {
            ImageLoader.getInstance().displayImage(url, imageView);
            if (!TextUtils.isEmpty(url)) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The click opens the file viewer with the URL and the activity's title.
                        activity.startActivity(ShowFileActivity.createIntent(activity, url, activity.getTitle().toString()));
                    }
                });
            } else {
                // Clears the listener because holders are recycled; otherwise an item with no URL
                // would keep the click action of an earlier item.
                itemView.setOnClickListener(null);
            }
        }
    }
}
