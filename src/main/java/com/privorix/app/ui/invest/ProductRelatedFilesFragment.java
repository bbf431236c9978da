/*
 * Lists a product's related files as image rows with names inside a product detail screen.
 * onAttach requires the host activity to be both an OnBrowseImageListener and an
 * OnFilesNotFoundListener, and onCreateView keeps the ListView. Detail JSON arrives through
 * onJsonReceived, which either reports that there are no files or installs a FileListAdapter.
 * Tapping an image passes its bitmap back to the host. getBooleanValue tells its caller whether
 * the list shows its first row.
 */
package com.privorix.app.ui.invest;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductRelatedFilesFragment extends Fragment implements
		ProductDetailActivity.BooleanProvider, ProductDetailActivity.JsonCallback {

	private static final String TAG = "ProductRelatedFilesFragment";
	private ListView listView;

	public static final ProductRelatedFilesFragment newInstance() {
		return new ProductRelatedFilesFragment();
	}

	OnBrowseImageListener browseListener;
	private OnFilesNotFoundListener filesNotFoundListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails at attach time so the two casts below, and the later browse and not-found calls,
		// always have a host of the right types.
		if (!(activity instanceof OnBrowseImageListener)
				|| !(activity instanceof OnFilesNotFoundListener)) {
			throw new IllegalStateException(
					"activity must implements OnBrowseImageListener & OnFilesNotFoundListener!");
		}
		this.browseListener = (OnBrowseImageListener) activity;
		this.filesNotFoundListener = (OnFilesNotFoundListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "----onCreateView----");
		final View view = inflater.inflate(R.layout.frag_product_detail_frags,
				null);
		// listView stays null until this runs, so onJsonReceived with files and getBooleanValue
		// both need the view to exist first.
		listView = (ListView) view.findViewById(R.id.product_detail_listview);
		return view;
	}

	final class FileListAdapter extends BaseAdapter {

		class ViewHolder {
			private TextView title;
			ImageView image;

			private ViewHolder() {
			}
		}

		private List<ProductFileItem> files;
		private ImageLoader imageLoader;
		/**
		 * Outer fragment reference that ImageClickListener uses to reach browseListener.
		 */
		final ProductRelatedFilesFragment fragment = ProductRelatedFilesFragment.this;

		public FileListAdapter(final List<ProductFileItem> files) {
			this.files = files;
			this.imageLoader = NetUtil.getImageLoader();
		}

		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public Object getItem(int position) {
			return files.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.litem_product_detail_files, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.product_detail_img_files);
				holder.title = (TextView) convertView
						.findViewById(R.id.product_detail_tv_imgname);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ProductFileItem item = files.get(position);
			// The stored path is resolved by NetUtil before loading, and the row title is the
			// entry's doc_name.
			String url = NetUtil.resolveUrl(item.path);
			holder.title.setText(item.name);
			// The same placeholder shows while the image loads and when loading fails.
			imageLoader.get(url, ImageLoader.getImageListener(holder.image,
					R.drawable.default_no_picture, R.drawable.default_no_picture));
			// A fresh listener per bind holds this row's holder, so a click reads the image
			// currently shown in that row.
			holder.image.setOnClickListener(new ImageClickListener(this, holder));
			return convertView;
		}

	}

	@Override
	public void onJsonReceived(JSONObject json) {
		JSONArray array = null;
		try {
			// A missing or non-array "imageFileNames" throws and leaves array null, so it is
			// handled like an empty array.
			array = json.getJSONArray("imageFileNames");
		} catch (JSONException e) {
			Log.e(TAG, "Unable to parse jsonArray:" + e.getMessage());
		}
		if (array == null || array.length() == 0) {
			filesNotFoundListener.onFilesNotFound();
		} else {
			List<ProductFileItem> data = new ArrayList<ProductRelatedFilesFragment.ProductFileItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject temp = array.optJSONObject(i);
				String name = temp.optString("doc_name");
				String path = temp.optString("doc_path");
				// Entries without a doc_path are skipped. If all entries are skipped, the list
				// gets an empty adapter and onFilesNotFound is not called.
				if (!TextUtils.isEmpty(path)) {
					ProductFileItem item = new ProductFileItem(name, path);
					data.add(item);
				}
			}
			Log.d(TAG, "parsed List data:" + data.toString());
			// Each response installs a new adapter, replacing the previous file list.
			listView.setAdapter(new FileListAdapter(data));
		}
	}

	protected final class ProductFileItem {
		protected String name, path;

		public ProductFileItem(String name, String path) {
			this.name = name;
			this.path = path;
		}
	}

	@Override
	public boolean getBooleanValue() {
		int firstVisibleItem = listView.getFirstVisiblePosition();
		Log.v(TAG, "mListView.getFirstVisiblePosition()" + firstVisibleItem);
		// True while row 0 is the first visible position, even if it is only partly shown.
		return firstVisibleItem == 0;
	}
}
