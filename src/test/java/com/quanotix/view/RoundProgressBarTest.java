package com.quanotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;

import com.privorix.wyxt.R;
import com.privorix.wyxt.R2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page's progress ring reads its attributes through the ids pinned in R2. */
@RunWith(RobolectricTestRunner.class)
public class RoundProgressBarTest {

    @Test
    public void readsCustomAttributesThroughR2Ids() {
        assertEquals(R2.Styleable.RoundProgressBar[0], R.attr.roundColor);
        assertEquals(R2.Styleable.RoundProgressBar[7], R.attr.style);
        assertEquals(R2.Styleable.verticaltextview[3], R.attr.direction);
        assertEquals(R2.Drawable.bank_icon_icbc, R.drawable.bank_icon_icbc);

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.roundColor, "#ff112233")
                .addAttribute(R.attr.roundProgressColor, "#ff445566")
                .addAttribute(R.attr.max_prog, "250")
                .addAttribute(R.attr.textIsDisplayable, "false")
                .build();
        RoundProgressBar bar = new RoundProgressBar(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(0xff112233, bar.getArcColor());
        assertEquals(0xff445566, bar.getArcProgressColor());
        assertEquals(250, bar.getArcMax());
        assertTrue(!bar.isTxtIsDisplay());
    }
}
