/*
 * Shows a single image from the URL passed in the intent, with a progress bar while it loads and a
 * close button. bindViews starts the load with the API client's display options. The load
 * callbacks hide the progress bar and show the image and close button only on success; on failure,
 * the name of the failure type is shown as a message.
 */
package com.privorix.app.ui.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.privorix.app.BaseActivity;
import com.privorix.app.net.ApiClient;
import com.privorix.wyxt.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ShowFileActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    public static Intent newIntent(final Context context, @NonNull final String url) {
        final Intent intent = new Intent(context, ShowFileActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_file;
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void bindViews() {
        final String url = getIntent().getStringExtra(EXTRA_URL);
        final ProgressBar progressBar = findView(R.id.show_file_prg_loading);
        final ImageView imageView = findView(R.id.show_file_img_center);
        final ImageButton imageButton = findView(R.id.show_file_imgbtn_close);
        imageButton.setOnClickListener(this);
        // The load callbacks may arrive after bindViews returns, and they use the final locals
        // captured here.
        ImageLoader.getInstance().displayImage(url, imageView,
                ApiClient.getDisplayOptions(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(final String imageUri, final View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        // The close button is made visible only here, so after a failed or
                        // cancelled load it stays as the layout set it.
                        imageButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                        progressBar.setVisibility(View.GONE);
                        // Shows the enum name of the failure type as the message.
                        Util.showMessage(failReason.getType().name());
                    }

                    @Override
                    public void onLoadingCancelled(final String imageUri, final View view) {
                        progressBar.setVisibility(View.GONE);
                    }
                });

        // Lets a touch outside the window finish the activity when it is shown as a floating
        // window.
        setFinishOnTouchOutside(true);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.show_file_imgbtn_close:
                onBackPressed();
                break;
        }
    }
}
