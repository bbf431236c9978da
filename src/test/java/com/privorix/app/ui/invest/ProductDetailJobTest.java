/*
 * Taps the invest tab's second row into ProductDetailActivity and checks the sale info, the
 * description and related-files pages of its view pager, the image browse opened from a file
 * picture, and the income calculator dialog. The pages live in detail.fragments in pager order: 0
 * for the description, 1 for the related files. Sale info and file images arrive asynchronously,
 * so the test polls for them before reading.
 */
package com.privorix.app.ui.invest;

import static com.privorix.app.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.privorix.app.MainActivity;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product detail (op 221): the description and related-files pages, file images, the income calculator. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest {
	@Before
	public void start() throws Exception {
		startBackend();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	@Test
	public void detailShowsPagesFileImagesAndComputesIncome() {
		MainActivity main = startMain();
		InvestFragment invest = InvestListsJobTest.openInvestTab(main);
		ListView tab = invest.listView;
		// Row 1 is the first product row, after the section header at row 0.
		tab.getAdapter().getView(1, null, tab).performClick();
		ProductDetailActivity detail = follow(main, ProductDetailActivity.class);
		waitFor(() -> detail.saleInfo != null);
		assertEquals("稳盈月月升", detail.saleInfo.title);

		ListView desc = detail.fragments.get(0).getView().findViewById(R.id.product_detail_listview);
		assertEquals(4, desc.getAdapter().getCount());

		// the related files page: each file's picture comes from the server and opens large on a tap
		detail.findViewById(R.id.product_detail_radio_related_files).performClick();
		idle();
		assertEquals(1, detail.viewPager.getCurrentItem());
		ListView files = detail.fragments.get(1).getView().findViewById(R.id.product_detail_listview);
		assertEquals(2, files.getAdapter().getCount());
		View row = files.getAdapter().getView(0, null, files);
		ImageView image = row.findViewById(R.id.product_detail_img_files);
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		image.performClick();
		View browse = detail.findViewById(R.id.relative_image_browse);
		assertEquals(View.VISIBLE, browse.getVisibility());
		// Back is sent straight to onKeyDown. With the image browse open it only hides that
		// overlay, as the GONE check shows.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, browse.getVisibility());

		// income calculator: amount * (apr 8.5) * (period 90) / 100 / 365 days
		detail.findViewById(R.id.product_detail_imgbtn_calc).performClick();
		idle();
		ProductDetailActivity.IncomeCalculatorDialog calc = (ProductDetailActivity.IncomeCalculatorDialog)
				detail.getFragmentManager().getFragments().get(detail.getFragmentManager().getFragments().size() - 1);
		EditText amount = calc.getView().findViewById(R.id.computer_edt_amount);
		amount.setText("10000");
		// For 10000 the income is 10000 × 8.5 × 90 / 100 / 365 = 209.589…, shown as 209.59.
		assertIncome(calc, "209.59", "8.63", "61.64");
		amount.setText("36500");
		// 36500 makes the division by 365 exact: 36500 × 8.5 × 90 / 100 / 365 = 765.00.
		assertIncome(calc, "765.00", "31.50", "225.00");
		// an empty field keeps the last results
		amount.setText("");
		assertIncome(calc, "765.00", "31.50", "225.00");
		calc.getView().findViewById(R.id.computer_btn_confirm).performClick();
		idle();
		// After confirm the dialog is either released, leaving getDialog null, or still attached
		// but hidden; both count as closed.
		assertTrue(calc.getDialog() == null || !calc.getDialog().isShowing());
	}

	/**
	 * The three fields are compared as formatted text, so rounding to two decimals is part of what
	 * is checked; foundText holds the third figure.
	 */
	private static void assertIncome(ProductDetailActivity.IncomeCalculatorDialog calc, String income, String bank, String fund) {
		assertEquals(income, calc.incomeText.getText().toString());
		assertEquals(bank, calc.bankText.getText().toString());
		assertEquals(fund, calc.foundText.getText().toString());
	}
}
