/*
 * Launches MyExclusivePlan with no extras and checks its caption and its two expandable plan
 * lists. The car name in the first caption must sit under a red span. The chosen car's list has
 * four plan groups and the recommended car's list has three. One group and its first child are
 * rendered through the adapter to check a plan title and its terms.
 */
package com.velsanex.mobile.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;

import org.junit.Test;

/** My exclusive plan (started by Intent): the chosen car's and the recommended car's plans. */
public class MyExclusivePlanTest extends AppTestBase {

	@Test
	public void showsBothPlanListsWithTheCarsInRed() {
		MyExclusivePlan a = launch(MyExclusivePlan.class, null);
		Spanned first = (Spanned) ((TextView) a.findViewById(R.id.txt_plan1)).getText();
		// Takes the first foreground-colour span; indexing fails if the caption has none.
		ForegroundColorSpan red = first.getSpans(0, first.length(), ForegroundColorSpan.class)[0];
		assertEquals("威驰", first.subSequence(first.getSpanStart(red), first.getSpanEnd(red)).toString());
		// 0xffff0000 is fully opaque red in ARGB.
		assertEquals(0xffff0000, red.getForegroundColor());
		ExpandableListView chosen = (ExpandableListView) a.findViewById(R.id.exp_plan1);
		ExpandableListView recommended = (ExpandableListView) a.findViewById(R.id.exp_plan2);
		assertEquals(4, chosen.getExpandableListAdapter().getGroupCount());
		assertEquals(3, recommended.getExpandableListAdapter().getGroupCount());
		// Group 2 is the third plan; it is rendered as expanded with no recycled view.
		assertTrue(texts(chosen.getExpandableListAdapter().getGroupView(2, true, null, chosen)).startsWith("轻松融资3-3-3"));
		assertEquals("首付为40,000,月供12,634,还款期为12个月,尾款为0",
				texts(chosen.getExpandableListAdapter().getChildView(2, 0, true, null, chosen)).trim());
	}
}
