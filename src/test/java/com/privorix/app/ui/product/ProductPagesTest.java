/*
 * Builds two product screens directly with Robolectric. DetailDescActivity loads the description
 * of product "1001" from BackendServer into a list. ProductActivitiesActivity shows a list of
 * FeatureActivityBean in a FancyCoverFlow. The first test waits for the list to be bound and
 * checks its rows. The second calls the item click on the first cover and reads the intent it
 * starts. BackendServer runs for each test and stops after it.
 */
package com.privorix.app.ui.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.JobTestSupport;
import com.privorix.app.webkit.SimpleWebViewActivity;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A product's description (op 402) and its featured activities, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class ProductPagesTest {

    @Before
    public void setUp() throws Exception {
        JobTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void descriptionListsTheProductsNamedParts() throws Exception {
        Activity activity = Robolectric.buildActivity(DetailDescActivity.class,
                DetailDescActivity.newIntent(RuntimeEnvironment.getApplication(), "1001")).setup().get();
        final ListView listView = activity.findViewById(R.id.product_detail_lv_desc);
        // The adapter appears only once the server's reply is bound, so polling for it avoids
        // reading an empty list.
        JobTestSupport.waitFor(() -> listView.getAdapter() != null);
        // Product 1001 has two description parts, and the first row's key is the
        // project-introduction label.
        assertEquals(2, listView.getAdapter().getCount());
        TextView key = listView.getAdapter().getView(0, null, listView).findViewById(R.id.product_detail_normal_tv_key);
        assertEquals("项目介绍", key.getText().toString());
    }

    @Test
    public void tappingAnActivityOpensItsPage() {
        // Only the image path and link are set. The link is what a tap passes on; the image path
        // is never checked.
        FeatureActivityBean bean = new FeatureActivityBean();
        bean.setImgPath("/img/activity.png");
        bean.setLinkUrl("http://127.0.0.1/activity.html");
        ArrayList<FeatureActivityBean> activities = new ArrayList<FeatureActivityBean>();
        activities.add(bean);
        Activity activity = Robolectric.buildActivity(ProductActivitiesActivity.class,
                ProductActivitiesActivity.newIntent(RuntimeEnvironment.getApplication(), activities)).setup().get();
        FancyCoverFlow coverFlow = activity.findViewById(R.id.activities_fancyCoverFlow);
        // performItemClick with a null view and position 0 calls the item-click listener as a tap
        // on the only cover would, without needing a laid-out child.
        coverFlow.performItemClick(null, 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The link reaches SimpleWebViewActivity unchanged, under the "url" extra.
        assertEquals("http://127.0.0.1/activity.html", page.getStringExtra("url"));
    }
}
