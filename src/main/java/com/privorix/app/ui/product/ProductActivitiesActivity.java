/*
 * Shows a product's feature activities as a swipeable cover flow of images, with one indicator dot
 * per activity, and opens an activity's link in a web view when its image is tapped. bindViews
 * reads the parcelable list from the intent into activities, builds the dots, wires the cover flow
 * and schedules the close button to fade in. CoverFlowAdapter reads the same activities list to
 * count items and build image URLs. Each cover flow item loads its image through a
 * ProgressImageListener, which swaps a spinner and the image while loading.
 */
package com.privorix.app.ui.product;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.privorix.app.BaseActivity;
import com.privorix.app.net.ApiClient;
import com.privorix.app.webkit.SimpleWebViewActivity;
import com.privorix.wyxt.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ProductActivitiesActivity extends BaseActivity {

    private static final String EXTRA_ACTIVITIES = "activities";
    /**
     * Set in bindViews and read by the adapter and the click handler; positions in the cover flow,
     * the dots and this list match index for index.
     */
    ArrayList<FeatureActivityBean> activities;

    /**
     * The caller must pass a non-empty list; ProductDetailActivity shows a toast instead of
     * starting this screen when its list is empty.
     */
    public static Intent newIntent(final Context context, final ArrayList<FeatureActivityBean> activities) {
        final Intent intent = new Intent(context, ProductActivitiesActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_ACTIVITIES, activities);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_activities;
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void bindViews() {
        activities = getIntent().getParcelableArrayListExtra(EXTRA_ACTIVITIES);
        final RadioGroup dots = findView(R.id.activities_ll_dots);
        // One dot per activity, so dot index i matches cover flow position i.
        for (int i = 0; i < activities.size(); i++) {
            dots.addView(LayoutInflater.from(this).inflate(R.layout.indicator_product_activities, dots, false));
        }
        // Needs at least one dot, hence at least one activity, because getChildAt(0) returns null
        // otherwise.
        dots.check(dots.getChildAt(0).getId());

        final ImageButton btnClose = findView(R.id.activities_imgbtn_close);
        btnClose.setOnClickListener(this);
        // 延时显示关闭图标
        final ObjectAnimator animator = ObjectAnimator.ofFloat(btnClose, "alpha", 0f, 1f).setDuration(800);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is turned on when the fade starts, so the button appears at alpha 0
                // and then brightens.
                btnClose.setVisibility(View.VISIBLE);
            }
        });
        // The fade starts 1500 ms after binding, so the button is fully shown about 2.3 s after
        // the screen opens.
        btnClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        }, 1500);

        final FancyCoverFlow coverFlow = findView(R.id.activities_fancyCoverFlow);
        coverFlow.setAdapter(new CoverFlowAdapter());
        // Selection callbacks also fire during a fling, so the checked dot follows the centred
        // image while it moves.
        coverFlow.setCallbackDuringFling(true);
        coverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The cover flow position is used directly as the dot index.
                dots.check(dots.getChildAt(position).getId());
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });

        coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Looks up the bean by the tapped position and opens its link URL.
                final FeatureActivityBean bean = activities.get(position);
                final Intent intent = SimpleWebViewActivity.newIntent(context, bean.getLinkUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.activities_imgbtn_close:
                // The close button ends the screen through the normal back handling.
                onBackPressed();
                break;
        }
    }

    /**
     * 轮播图片
     */
    public class CoverFlowAdapter extends at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter {
        /**
         * Built once in the constructor from each activity's image path, resolved to full URLs, in
         * the same order as activities.
         */
        private List<String> imageUrls = new ArrayList<String>();

        /**
         * This is an inner class, so it reads the enclosing activities list and has to be created
         * after bindViews has set that list.
         */
        public CoverFlowAdapter() {

            for (FeatureActivityBean featureActivityBean : activities) {
                imageUrls.add(ApiClient.resolveUrl(featureActivityBean.getImgPath()));
            }
        }

        @Override
        public int getCount() {
            // The count comes from activities, while the images come from imageUrls; the two stay
            // the same size only if activities is not changed after the adapter is built.
            return activities.size();
        }

        @Override
        public Object getItem(int i) {
            return activities.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
            CoverFlowViewHolder holder;

            // Reuses a recycled view and its holder from the tag when one is given, and inflates
            // and tags a new one only otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities_coverflow, parent, false);
                holder = new CoverFlowViewHolder();
                holder.image = findChildView(convertView, R.id.item_activities_img);
                holder.progress = findChildView(convertView, R.id.item_activities_prg);
                convertView.setTag(holder);
            } else {
                holder = (CoverFlowViewHolder) convertView.getTag();
            }

            // A fresh listener is made for each bind and tied to this holder, so the spinner it
            // toggles is the one in the view being returned.
            final ProgressImageListener listener = new ProgressImageListener(holder);
            ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.image, listener);
            return convertView;
        }
    }

    /**
     * Hides the image and shows the spinner while loading, then swaps them back once the load
     * completes, fails or is cancelled.
     */
    private static class ProgressImageListener extends SimpleImageLoadingListener {
        /**
         * Keeps the holder rather than relying on the view passed to the callbacks, since both the
         * image and the spinner must be toggled.
         */
        private CoverFlowViewHolder holder;

        public ProgressImageListener(final CoverFlowViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onLoadingStarted(final String imageUri, final View view) {
            holder.image.setVisibility(View.INVISIBLE);
            holder.progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
            holder.progress.setVisibility(View.INVISIBLE);
            holder.image.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
            holder.progress.setVisibility(View.INVISIBLE);
            holder.image.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingCancelled(final String imageUri, final View view) {
            holder.progress.setVisibility(View.INVISIBLE);
            holder.image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stored as the item view's tag so recycled views skip the child lookups.
     */
    private static class CoverFlowViewHolder {
        protected ImageView image;
        protected ProgressBar progress;
    }
}
