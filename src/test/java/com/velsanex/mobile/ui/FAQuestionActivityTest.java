/*
 * Opens FAQuestionActivity the way its callers do, with a URL bundle from
 * MyLoanPage.createUrlBundle. The questions it lists are compared with the test server's faq data.
 * Each kind's list shows every question but no answer until a group is clicked, which fetches the
 * answer and expands the group. The second test empties a kind's data to get the missing-question
 * message, then stops the server to get the timeout message.
 */
package com.velsanex.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONArray;
import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.MyLoanPage;
import com.velsanex.mobile.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** FAQ: the question list of each caller's URL, and a question opened to its answer. */
public class FAQuestionActivityTest extends AppTestBase {

	/** The FAQ screen as MyLoanPage, InsuranceAddPreActivity and PayBackerChangePreActivity start it. */
	private static FAQuestionActivity open(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQuestionActivity.class)
				.putExtras(MyLoanPage.createUrlBundle(Constant.baseUrl + path));
		return launch(FAQuestionActivity.class, intent);
	}

	private static ExpandableListView list(FAQuestionActivity faq) {
		return (ExpandableListView) faq.findViewById(R.id.list);
	}

	@Test
	public void eachCallersListShowsItsQuestionsAndAQuestionOpensToItsAnswer() {
		// Each kind selects the path FAQuestionFor<kind>.do and the same key in the server data.
		// Each entry in that data is an array of a question followed by its answer.
		for (String kind : new String[] {"LoanInfo", "Insurance", "Repayment"}) {
			JSONArray questions = server.data().getJSONObject("faq").getJSONArray(kind);
			FAQuestionActivity faq = open("FAQuestionFor" + kind + ".do");
			waitFor(() -> list(faq).getAdapter() != null && list(faq).getChildCount() > 0);
			assertFalse(faq.loadingDialog.isShowing());
			String shown = texts(list(faq));
			for (int i = 0; i < questions.size(); i++) {
				assertTrue(shown, shown.contains(questions.getJSONArray(i).getString(0)));
			}
			// Before any click, the first answer is not shown.
			assertFalse(shown.contains(questions.getJSONArray(0).getString(1)));
		}
		FAQuestionActivity faq = open("FAQuestionForInsurance.do");
		waitFor(() -> list(faq).getChildCount() > 0);
		// Clicking group 1 loads its answer; the test waits for the loading dialog to close before
		// checking that the group is expanded.
		list(faq).performItemClick(list(faq).getChildAt(1), 1, 1);
		waitFor(() -> !faq.loadingDialog.isShowing());
		assertTrue(list(faq).isGroupExpanded(1));
		String answer = server.data().getJSONObject("faq").getJSONArray("Insurance").getJSONArray(1).getString(1);
		waitFor(() -> texts(list(faq)).contains(answer));
	}

	@Test
	public void aQuestionGoneFromTheBackendShowsItsMessageAndAnUnreachableBackendTimesOut() {
		FAQuestionActivity faq = open("FAQuestionForRepayment.do");
		waitFor(() -> list(faq).getChildCount() > 0);
		// The list is already shown, so only the answer request meets the emptied data.
		server.data().getJSONObject("faq").put("Repayment", new JSONArray());
		list(faq).performItemClick(list(faq).getChildAt(0), 0, 0);
		assertEquals("该问题不存在", dialogMessage());
		assertFalse(faq.loadingDialog.isShowing());
		clickDialog(R.id.dialog_hint_submit);

		// With the server stopped, opening the screen ends in the timeout dialog, and the loading
		// dialog is closed.
		server.stop();
		FAQuestionActivity offline = open("FAQuestionForLoanInfo.do");
		assertEquals("连接服务器超时", dialogMessage());
		assertFalse(offline.loadingDialog.isShowing());
	}
}
