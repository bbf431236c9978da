/*
 * Shows one image, loaded from a URL, under a title line. createIntent stores the URL and title as
 * extras, and initViews reads them back. The image is then handed to the shared ImageLoader with
 * the app's display options.
 */
package com.privorix.app.ui.invest;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.privorix.app.BaseActivity;
import com.privorix.app.net.ApiClient;
import com.privorix.wyxt.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 产品详情 - '相关文件'查看相关文件图
 */
public class ShowFileActivity extends BaseActivity {
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_TITLE = "title";

    /**
     * Create the intent to start this activity.
     * @param context parent Context.
     * @param url The URL of the file to display.
     * @param title The title to show.
     */
    public static Intent createIntent(@android.support.annotation.NonNull Context context, @android.support.annotation.NonNull String url,
            @android.support.annotation.NonNull String title) {
        // The extra keys must match the ones initViews reads.
        Intent intent = new Intent(context, ShowFileActivity.class);
        intent.putExtra(EXTRA_PATH, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        String path = getIntent().getStringExtra(EXTRA_PATH);
        ImageView imageScale = (ImageView) findView(R.id.show_image_imgscale);

        // The image load is skipped when the view is missing or no URL was passed. The title is
        // set anyway, and a null extra shows as empty text.
        if (imageScale != null && path != null) {
            ImageLoader.getInstance().displayImage(path, imageScale, ApiClient.getDisplayOptions());
        }
        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    public void onClick(View v) {
    }
}
