/*
 * Pull-to-refresh header that swaps between a rotating placeholder and a loading animation as the
 * refresh frame reports its state. Every constructor inflates the layout and binds both child
 * views, so the callbacks can use them. While the user pulls, onUIPositionChange spins the
 * placeholder in step with the pull distance. onUIRefreshBegin hides the placeholder behind the
 * loading indicator, and reset, prepare and complete bring it back.
 */
package com.privorix.app.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.privorix.wyxt.R;
import com.wang.avi.AVLoadingIndicatorView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CustomPtrHeaderView extends FrameLayout implements PtrUIHandler {
    private View placeHolder;
    private AVLoadingIndicatorView loadingIndicator;

    public CustomPtrHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public CustomPtrHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomPtrHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomPtrHeaderView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout to the header itself, so the lookups
     * search the header's own children. Both fields must be set here because every UI callback
     * dereferences them.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.header_ptr_custom, this);
        placeHolder = view.findViewById(R.id.header_ptr_place_holder);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.header_ptr_avLoadingIndicator);
    }

    /**
     * Reset, prepare and complete all go back to the placeholder; only refresh-begin switches to
     * the loading indicator.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showPlaceHolder();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        showPlaceHolder();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        showLoading();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        showPlaceHolder();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // One full turn per unit of indicator.getCurrentPercent(): 0.25 gives 90 degrees and 1.5
        // gives 540. The int cast truncates, so 0.999 gives 359.
        int rotation = (int) (indicator.getCurrentPercent()*360);
        placeHolder.setRotation(rotation);
    }

    /**
     * INVISIBLE rather than GONE keeps each child's space in the layout, so swapping the two never
     * changes the header's measured size.
     */
    private void showLoading(){
        placeHolder.setVisibility(INVISIBLE);
        loadingIndicator.setVisibility(VISIBLE);
    }

    private void showPlaceHolder(){
        loadingIndicator.setVisibility(INVISIBLE);
        placeHolder.setVisibility(VISIBLE);
    }
}
