/*
 * Attaches CardNoFormatter to a bare EditText and checks the grouped copy it writes into a
 * separate hint TextView for each kind. It also checks the optional clear button: it shows once
 * there is text, empties the field, hides the hint and hides itself again. Setting the text is
 * enough to trigger formatting, because the formatter reacts to edits of the attached field.
 */
package com.privorix.app.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The number typed is shown grouped by its kind, and the clear button empties the field. */
@RunWith(RobolectricTestRunner.class)
public class CardNoFormatterTest {

	@Test
	public void groupsPhoneIdCardAndBankCardNumbers() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Kind 1 groups 3-4-4, kind 2 groups 6-8-4, and kind 3 groups by fours with the rest last,
		// so 19 digits become 4+4+4+4+3.
		String[][] cases = {{"1", "13912345678", "139 1234 5678"},
				{"2", "110101199003071234", "110101 19900307 1234"},
				{"3", "6222000011112222333", "6222 0000 1111 2222 333"}};
		for (String[] c : cases) {
			TextView hint = new TextView(activity);
			EditText edit = new EditText(activity);
			// A null clear button is accepted; only the hint is checked here.
			new CardNoFormatter(hint, null, Integer.parseInt(c[0])).attach(edit);
			edit.setText(c[1]);
			assertEquals(c[2], hint.getText().toString());
			assertEquals(View.VISIBLE, hint.getVisibility());
		}
	}

	@Test
	public void clearButtonEmptiesTheFieldAndHidesTheHint() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView hint = new TextView(activity);
		ImageButton clear = new ImageButton(activity);
		EditText edit = new EditText(activity);
		new CardNoFormatter(hint, clear, 1).attach(edit);
		// With the field empty the clear button is INVISIBLE, not GONE, so it keeps its space.
		assertEquals(View.INVISIBLE, clear.getVisibility());
		edit.setText("139");
		assertEquals(View.VISIBLE, clear.getVisibility());

		clear.performClick();
		assertEquals("", edit.getText().toString());
		assertEquals(View.GONE, hint.getVisibility());
		assertEquals(View.INVISIBLE, clear.getVisibility());
	}
}
