/*
 * Shows a swipeable onboarding of four full-screen images with one radio dot per page, and each
 * page change clicks the matching dot so the indicator follows the pager. The last page uses a
 * different layout holding a start button. That button records onboarding as done in the
 * "first_pref" preferences and then replaces this screen with MainActivity.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.privorix.wyxt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private List<View> views;
    private RadioGroup dotGroup;
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        views = new ArrayList<>();
        dotGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        int[] imgIds = new int[]{
                R.drawable.guide01,
                R.drawable.guide02,
                R.drawable.guide03,
                R.drawable.guide04
        };
        // Each pass also inflates one dot into dotGroup, so dot i pairs with page i; four images
        // give four dots and four pages.
        for (int i = 0; i < imgIds.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(imgIds[i]);
            inflater.inflate(R.layout.view_radio_dot, dotGroup);

            // Only the final page, index 3 here, uses the views_four layout, because it carries
            // the mstart button that instantiateItem wires up.
            if (i == imgIds.length - 1) {
                View view4 = inflater.inflate(R.layout.views_four, null); // 这一个页面的特殊处理,跳转MainActivity
                ImageView forthImg = (ImageView) view4.findViewById(R.id.forth_image);
                forthImg.setImageResource(imgIds[i]);
                views.add(view4);
            } else {
                views.add(img);
            }

        }
        // Clicking the first dot checks it, so the indicator matches page 0 before any swipe
        // happens.
        dotGroup.getChildAt(0).performClick();

        adapter = new ViewPagerAdapter(views, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Serves the prebuilt views list: pages are added to and removed from the pager by position,
     * and each view is its own key object, which is why isViewFromObject compares by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;
        private Activity activity;

        public ViewPagerAdapter(List<View> views, Activity activity) {
            this.views = views;
            this.activity = activity;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The button is looked up through the container after the page is added, so it is
            // found among the pager's children; the listener is set again each time the last page
            // is instantiated.
            if (position == views.size() - 1) {
                Button btn = (Button) container.findViewById(R.id.mstart);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        markFirstLaunchDone();
                        startMain();
                    }
                });
            }
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * 跳到主页面
         */
        public void startMain() {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
            // This is the enclosing activity's overridePendingTransition, called right after
            // startActivity so the fade applies to this switch, before finish removes the guide
            // from the back stack.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        }

        /**
         * 设置已经引导过
         */
        public void markFirstLaunchDone() {
            // Writes isFirst=false with commit, which saves synchronously before startMain runs.
            SharedPreferences settings = activity.getSharedPreferences("first_pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isFirst", false);
            editor.commit();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the selected page index; it stays within the dot count because each page added
        // exactly one dot.
        dotGroup.getChildAt(arg0).performClick();
    }

    @Override
    public void onClick(View v) {

    }

}
