package com.elvitro.reasoningguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuListTest {
	static final String[] ROWS = { "Analogies", "Analyzing Arguments", "Artificial Language",
			"Cause and Effect", "Course of Action", "Essential Part", "Letter and Symbol Series",
			"Logical Games", "Logical Problems", "Making Judgments", "Matching Definitions",
			"Number Series", "Statement and Argument", "Statement and Conclusion", "Test 1", "Test 2",
			"Bookmarks" };

	/** The README's start command: launches the app and prints the menu's rows. */
	@Test
	public void startShowsTheMenuAndRebuildsTheBookmarkSheet() throws Exception {
		App.save(App.bookmarks(), "Bird : Flock :: Fish : ?");
		MenuList menu = App.menu();

		ViewGroup rows = (ViewGroup) menu.findViewById(R.id.tvAnalogies).getParent();
		assertEquals(ROWS.length, rows.getChildCount());
		for (int i = 0; i < ROWS.length; i++) {
			String row = ((TextView) rows.getChildAt(i)).getText().toString();
			System.out.println(row);
			assertEquals(ROWS[i], row);
		}
		assertSame(menu.mTransactionHandler, BillingHelper.completedHandler);
		assertEquals(BillingService.class.getName(),
				shadowOf(menu).getNextStartedService().getComponent().getClassName());
		Sheet sheet = Workbook.getWorkbook(new File(Environment.getExternalStorageDirectory(),
				"Questions/BookMark.xls")).getSheet(0);
		assertEquals(2, sheet.getRows());
		assertEquals("Bird : Flock :: Fish : ?", sheet.getCell(3, 1).getContents());
	}
}
