/*
 * Adds IndexFragment to the main activity's fragment container and waits for the home request to
 * fill in the featured product's title and its newbie rate.
 */
package com.privorix.app.ui.home;

import static com.privorix.app.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.privorix.app.JobTestSupport;
import com.privorix.app.MainActivity;
import com.privorix.wyxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The other-version home page in the main screen: the featured product of the home request (162). */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Test
    public void homeShowsTheFeaturedProduct() throws Exception {
        JobTestSupport.startBackend();
        MainActivity activity = JobTestSupport.startMain();
        IndexFragment fragment = IndexFragment.newInstance();
        activity.getFragmentManager().beginTransaction().add(R.id.fragmentContent, fragment).commit();
        // Runs the committed transaction at once, so getView below is not null.
        activity.getFragmentManager().executePendingTransactions();

        TextView title = fragment.getView().findViewById(R.id.tv_title);
        // The title stays empty until the request returns, so the test polls for text.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("新手专享标", title.getText().toString());
        assertEquals("+3.00", ((TextView) fragment.getView().findViewById(R.id.tv_newbie)).getText().toString());
    }
}
