/*
 * Exercises DataBaseSource on its own: two saves come back in save order with every column intact,
 * a third save repeating a question is refused with SQLException, and deleting by id leaves just
 * the other row.
 */
package com.elvitro.reasoningguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.SQLException;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseSourceTest {
	@Test
	public void savesListsDeletesAndRefusesADuplicateQuestion() {
		DataBaseSource source = App.open();
		DatabaseGetter first = source.createComment("12-16-2026/05-00 AM", "Analogies", "3",
				"Pen : Write :: Knife : ?", "Sharp", "Steel", "Cut", "Kitchen", "Cut", "A knife cuts.");
		DatabaseGetter second = App.save(source, "Z, X, V, T, ?");

		List<DatabaseGetter> all = source.getAllComments();
		assertEquals(2, all.size());
		// Listing returns rows in the order they were saved, so index 0 is the first.
		DatabaseGetter read = all.get(0);
		assertEquals(first.getId(), read.getId());
		assertEquals("12-16-2026/05-00 AM|Analogies|3|Pen : Write :: Knife : ?|Sharp|Steel|Cut|Kitchen|Cut|A knife cuts.",
				String.join("|", read.getDate(), read.getTopic(), read.getQuestionnum(), read.getQuestion(),
						read.getOptiona(), read.getOptionb(), read.getOptionc(), read.getOptiond(),
						read.getAnswer(), read.getExplanation()));
		assertEquals(second.getId(), all.get(1).getId());

		try {
			App.save(source, "Pen : Write :: Knife : ?");
			fail("a second bookmark of the same question was saved");
		} catch (SQLException refused) {
		}
		// Still two rows: the refused save wrote nothing.
		assertEquals(2, source.getAllComments().size());

		// deleteBookMark takes the id that createComment returned.
		source.deleteBookMark(first.getId());
		all = source.getAllComments();
		assertEquals(1, all.size());
		assertEquals("Z, X, V, T, ?", all.get(0).getQuestion());
		source.close();
	}
}
