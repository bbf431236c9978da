/*
 * Backs a ViewPager with framework Fragments. Pages that leave are detached rather than removed,
 * and are found again by a tag built from the container id and the position. instantiateItem and
 * destroyItem queue their changes on one shared transaction, which finishUpdate commits and runs
 * immediately. setPrimaryItem keeps the menu visibility and the user-visible hint true only for
 * the current page.
 */
package com.privorix.app.ui.invest;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以android.app.Fragment为页面的PagerAdapter：离开的页面只detach，回来时按tag找回原来的Fragment
 */
public abstract class MR1FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Opened lazily by the first attach, add or detach in an update pass, and set back to null
     * after the commit.
     */
    private FragmentTransaction curTransaction;
    private Fragment currentPrimaryItem;

    public MR1FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * 第position页的Fragment
     */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // For container id 7 and position 2 this gives "android:switcher:7:2". It must stay
        // stable, because looking up this tag is how a detached page is reused.
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            curTransaction.add(container.getId(), fragment, name);
        }
        // New or reattached pages start hidden; setPrimaryItem shows the current one later.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        curTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // The commit goes through even after the host's state was saved.
            // executePendingTransactions then applies it at once, so the page views exist right
            // away.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
