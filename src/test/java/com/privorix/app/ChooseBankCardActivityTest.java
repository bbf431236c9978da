package com.privorix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.privorix.app.net.NetUtil;
import com.privorix.standin.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding a card: the bank is chosen from the server's list and handed back as "bankName". */
@RunWith(RobolectricTestRunner.class)
public class ChooseBankCardActivityTest {

    @Before
    public void startBackend() throws Exception {
        // a free port, so runs side by side on one machine do not collide
        System.setProperty("standin.port", "0");
        NetUtil.setBaseUrl(RuntimeEnvironment.getApplication(), BackendServer.start());
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        System.clearProperty("standin.port");
    }

    @Test
    public void chosenBankIsReturned() throws Exception {
        ChooseBankCardActivity activity = Robolectric.buildActivity(ChooseBankCardActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.bankNames.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(activity.bankNames.isEmpty());

        shadowOf(activity.listView).performItemClick(1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.bankNames.get(1), shadowOf(activity).getResultIntent().getStringExtra("bankName"));
    }
}
