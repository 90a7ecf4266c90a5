/*
 * Tests online messages end to end against the app test server. It covers the pre screen from
 * business tile 5, the new-message form with pictures from the picker and the camera, the history
 * list, and the view, edit and delete screens for one note. It extends AppTestBase directly and
 * brings its own helpers. picture and photo write through the app's content resolver, and the
 * provider chooses each file path. forResult runs a screen started for a result from its parcelled
 * intent and hands that screen's result back. note reads the backend's stored record with the
 * app's cookie, so a test can check what was really saved.
 */
package com.velsanex.mobile.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.HttpHelper;
import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.MyLoanPage;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.ui.MainMenuActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Online messages: contract pick, new message with pictures, history, view, edit, delete. */
public class OnlineMsgPreActivityTest extends AppTestBase {

	/** Logs in and taps item of the MyLoanPage business grid. */
	Activity openFromGrid(int item) {
		login("13800138000");
		MyLoanPage page = launch(MyLoanPage.class, null);
		((GridView) page.findViewById(R.id.business_gv)).performItemClick(null, item, item);
		Activity pre = next(page);
		// A single wait for the loading dialog to be down; unlike settle, it does not require the
		// dialog to stay down.
		waitFor(() -> !((BaseActivity) pre).loadingDialog.isShowing());
		return pre;
	}

	static void loaded(BaseActivity screen) {
		// Returns at once if the dialog is not showing at the time of the call.
		waitFor(() -> !screen.loadingDialog.isShowing());
	}

	/** Opens row i of a history list. */
	static Activity row(BaseActivity history, ListView list, int i) {
		// Waits for an adapter and for the end of loading before building a row.
		waitFor(() -> list.getAdapter() != null && !history.loadingDialog.isShowing());
		// The row view is built from the adapter, so no layout pass is needed before tapping its
		// main area.
		list.getAdapter().getView(i, null, list).findViewById(R.id.busi_item_history_main).performClick();
		return next(history);
	}

	static void fill(OnlineMsgNewActivity form, String title, int type, String content) {
		((EditText) form.findViewById(R.id.busi_online_msg_new_title)).setText(title);
		// The type is a spinner position; the form refuses position 0 as no type chosen.
		form.typeSpinner.setSelection(type);
		((EditText) form.findViewById(R.id.busi_online_msg_new_msg_content)).setText(content);
		form.findViewById(R.id.busi_online_msg_new_btn).performClick();
	}

	/** A picture as the media scanner records it: a MediaStore row, and a small JPEG at its _data. */
	static String picture(String name) {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		// DCIM/Camera/ puts every row in the Camera folder, which the picker lists at row 0.
		row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
		return photo(RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
	}

	/** Writes a JPEG where the MediaStore row uri points, as the camera does with EXTRA_OUTPUT. */
	static String photo(Uri uri) {
		// The file path is read from the row's DATA column; a 40 by 30 JPEG is then written there,
		// creating parent folders first.
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
			c.moveToFirst();
			File file = new File(c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)));
			file.getParentFile().mkdirs();
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(0xff3366cc);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			return file.getPath();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the screen from started for a result (its Intent parcelled, as between processes) and returns its result. */
	@SuppressWarnings("unchecked")
	static void forResult(Activity from, Consumer<Activity> act) {
		// The request is parcelled and unparcelled, so only extras that survive a Parcel reach the
		// launched screen.
		Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
		Parcel parcel = Parcel.obtain();
		request.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Activity screen;
		try {
			// The class comes from the intent's component, so one helper opens both the folder
			// list and the picture grid.
			screen = launch((Class<Activity>) Class.forName(request.getComponent().getClassName()),
					Intent.CREATOR.createFromParcel(parcel));
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		// act runs on the launched screen before its result is read; a nested forResult inside act
		// therefore delivers the inner result first.
		act.accept(screen);
		// The result is delivered under the original request intent, which ties it to the caller's
		// request code.
		shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The backend's record of a note, read with the app's session. */
	JSONObject note(String seq) throws IOException {
		// Queries the backend with the cookie the app logged in with, so it sees the same session.
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "UserNoticeQryInfo.do?NoteSeq=" + seq)
				.openConnection();
		c.setRequestProperty("Cookie", HttpHelper.cookie);
		return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	@Test
	public void newMessageWithPicturesGoesToThePickedContract() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Five rows, each with a real file.
		for (int i = 0; i < 5; i++) {
			picture("p" + i + ".jpg");
		}
		OnlineMsgPreActivity pre = (OnlineMsgPreActivity) openFromGrid(5);
		((Spinner) pre.findViewById(R.id.busi_online_msg_no_spinner)).setSelection(1);
		loaded(pre);
		assertEquals("SQ2021031502", pre.applyNo);
		pre.findViewById(R.id.busi_online_msg_new_text).performClick();
		OnlineMsgNewActivity form = (OnlineMsgNewActivity) next(pre);
		GridView grid = form.findViewById(R.id.gridview);

		grid.performItemClick(null, 0, 0); // the add tile: gallery, folder Camera, all five pictures
		form.popupWindow.getContentView().findViewById(R.id.select_pic_btn).performClick();
		loaded(form); // the scan runs on its own thread and opens the folders when done
		// Picks the Camera folder and selects all five pictures.
		forResult(form, dirs -> {
			((ListView) dirs.findViewById(R.id.id_list_dir)).performItemClick(null, 0, 0);
			forResult(dirs, pictures -> {
				GridView all = pictures.findViewById(R.id.id_gridView);
				for (int i = 0; i < 5; i++) {
					all.getAdapter().getView(i, null, all).findViewById(R.id.id_item_select).performClick();
				}
				pictures.findViewById(R.id.head_confirm).performClick();
			});
		});
		loaded(form);
		// With five pictures chosen, the add tile sits at position 5.
		grid.performItemClick(null, 5, 0); // the add tile again: the camera takes the sixth
		form.popupWindow.getContentView().findViewById(R.id.take_photo_btn).performClick();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes the file behind the row the form inserted for the capture, as the camera would,
		// before the OK result arrives.
		photo(form.imageUri);
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		loaded(form);
		assertEquals("已选6张,共可选6张", ((TextView) form.findViewById(R.id.tv_prompt)).getText().toString());
		assertEquals(6, grid.getAdapter().getCount()); // no add tile at the limit

		grid.performItemClick(null, 0, 0); // a picture: asked, then removed, and the add tile is back
		assertEquals("是否取消上传该图片", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		// One of six removed leaves five pictures plus the returned add tile, so the count is
		// still six.
		assertEquals(6, grid.getAdapter().getCount());
		assertTrue(form.gridItems.get(5).isLast());

		// The title, type position 2 and content all pass the form; the five remaining pictures
		// are sent along.
		fill(form, "扣款日", 2, "请问能否推迟扣款？");
		assertEquals("留言提交成功", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertTrue(form.isFinishing());
		// After the send, no ftjr_upload folder may be left on external storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "ftjr_upload").exists());
		// The backend records how many pictures came with the note.
		assertEquals("5", note("N0003").getString("Pictures"));

		pre.findViewById(R.id.busi_online_msg_his_text).performClick();
		OnlineMsgHistoryActivity history = (OnlineMsgHistoryActivity) next(pre);
		waitFor(() -> history.listView.getAdapter() != null);
		assertEquals(1, history.listView.getCount()); // N0001 is on the other contract
		// Each row's text ends with its status line; a new note is not yet processed.
		assertTrue(texts(history.listView.getAdapter().getView(0, null, history.listView)).endsWith("未处理\n"));
	}

	@Test
	public void unansweredMessageIsViewedEditedAndDeleted() throws IOException {
		OnlineMsgPreActivity pre = (OnlineMsgPreActivity) openFromGrid(5);
		pre.findViewById(R.id.busi_online_msg_new_text).performClick();
		// Type position 1; the view screen later shows that type's label.
		fill((OnlineMsgNewActivity) next(pre), "扣款日", 1, "能否改到25日？");
		assertEquals("留言提交成功", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);

		pre.findViewById(R.id.busi_online_msg_his_text).performClick();
		OnlineMsgHistoryActivity history = (OnlineMsgHistoryActivity) next(pre);
		OnlineMsgShowActivity view = (OnlineMsgShowActivity) row(history, history.listView, 0); // newest first
		// The detail fields fill only after the view screen's own query, so the test waits for
		// them.
		waitFor(() -> view.tipText.length() > 0 && view.contentText.length() > 0);
		assertEquals("N0003", view.seqText.getText().toString());
		assertEquals("特殊情况咨询", view.typeText.getText().toString());
		view.findViewById(R.id.busi_online_msg_show_update_btn).performClick();

		OnlineMsgUpdateActivity edit = (OnlineMsgUpdateActivity) next(view);
		waitFor(() -> edit.contentEdit.length() > 0);
		assertEquals("扣款日", edit.titleEdit.getText().toString());
		edit.contentEdit.setText("能否改到20日？");
		// Saving asks for confirmation first, then reports success; the stored content is checked
		// through note().
		edit.findViewById(R.id.busi_online_msg_update_ok_btn).performClick();
		assertEquals("确认修改?", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertEquals("修改成功", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertTrue(edit.isFinishing());
		assertEquals("能否改到20日？", note("N0003").getString("NoteContent"));

		pre.findViewById(R.id.busi_online_msg_his_text).performClick();
		OnlineMsgHistoryActivity again = (OnlineMsgHistoryActivity) next(pre);
		OnlineMsgShowActivity view2 = (OnlineMsgShowActivity) row(again, again.listView, 0);
		view2.findViewById(R.id.busi_online_msg_show_del_btn).performClick();
		assertEquals("是否确认删除", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		// Deleting finishes the view screen, which starts the history again; that new history must
		// still list the answered note.
		waitFor(view2::isFinishing);
		OnlineMsgHistoryActivity after = (OnlineMsgHistoryActivity) next(view2);
		waitFor(() -> after.listView.getAdapter() != null);
		assertEquals(1, after.listView.getCount()); // only the answered N0001 is left
	}

	@Test
	public void historyGivenAnotherContractShowsThatContract() {
		OnlineMsgPreActivity pre = (OnlineMsgPreActivity) openFromGrid(5);
		pre.findViewById(R.id.busi_online_msg_his_text).performClick();
		// Built through a controller so that newIntent can deliver a second intent to the running
		// history screen.
		ActivityController<OnlineMsgHistoryActivity> history = Robolectric
				.buildActivity(OnlineMsgHistoryActivity.class, shadowOf(pre).getNextStartedActivity()).setup();
		history.newIntent(new Intent().putExtra("applyNo", "SQ2021031502"));
		// The header must switch to the contract named in the new intent.
		assertEquals("SQ2021031502", texts(history.get().findViewById(R.id.busi_online_msg_history_no_tv)).trim());
	}

	@Test
	public void photoTheCameraDroppedAddsNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		OnlineMsgPreActivity pre = (OnlineMsgPreActivity) openFromGrid(5);
		pre.findViewById(R.id.busi_online_msg_new_text).performClick();
		OnlineMsgNewActivity form = (OnlineMsgNewActivity) next(pre);
		((GridView) form.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		form.popupWindow.getContentView().findViewById(R.id.take_photo_btn).performClick();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		form.getContentResolver().delete(form.imageUri, null, null); // backed out: the camera drops its entry
		shadowOf(form).receiveResult(camera, Activity.RESULT_CANCELED, null);
		// After a cancelled capture the loading dialog is down and the count stays at zero.
		assertFalse(form.loadingDialog.isShowing());
		assertEquals("已选0张,共可选6张", ((TextView) form.findViewById(R.id.tv_prompt)).getText().toString());
	}

	@Test
	public void answeredMessageCanOnlyBeViewed() {
		OnlineMsgPreActivity pre = (OnlineMsgPreActivity) openFromGrid(5);
		pre.findViewById(R.id.busi_online_msg_his_text).performClick();
		OnlineMsgHistoryActivity history = (OnlineMsgHistoryActivity) next(pre);
		waitFor(() -> history.listView.getAdapter() != null);
		// On this contract row 0 is the answered note N0001, whose row ends with the processed
		// status.
		assertTrue(texts(history.listView.getAdapter().getView(0, null, history.listView)).endsWith("已处理\n"));
		OnlineMsgShowActivity view = (OnlineMsgShowActivity) row(history, history.listView, 0);
		// Waits for the reply text to fill before checking the buttons.
		waitFor(() -> view.refContentText.length() > 0);
		assertEquals("N0001", view.seqText.getText().toString());
		assertEquals(View.GONE, view.findViewById(R.id.busi_online_msg_show_update_btn).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.busi_online_msg_show_del_btn).getVisibility());
	}

	@Test
	public void newAndEditFormsShowTheirFirstFailedRule() {
		login("13800138000");
		OnlineMsgNewActivity form = launch(OnlineMsgNewActivity.class, null);
		// Each case breaks one rule and expects that rule's message. The cases are an empty title,
		// type position 0, empty content, a 17-character title and a 129-character content.
		String[][] cases = { { "", "1", "内容", "标题不能为空" }, { "标题", "0", "内容", "请选择留言类型" },
				{ "标题", "1", "", "留言信息不能为空" }, { "一二三四五六七八九十一二三四五六七", "1", "内容", "标题长度为1至16个汉字" },
				{ "标题", "2", "长".repeat(129), "留言信息长度为1至128个汉字" } };
		for (String[] c : cases) {
			fill(form, c[0], Integer.parseInt(c[1]), c[2]);
			assertEquals(c[3], dialogMessage());
			clickDialog(R.id.dialog_hint_submit);
		}
		fill(form, "一二三四五六七八九十一二三四五六", 1, "长".repeat(128)); // at both limits: sent
		assertEquals("留言提交成功", dialogMessage());

		OnlineMsgUpdateActivity edit = launch(OnlineMsgUpdateActivity.class,
				new Intent().putExtra("noteseq", "N0001"));
		waitFor(() -> edit.contentEdit.length() > 0);
		// The edit form has no type field, so only title and content are checked; with both empty,
		// the title message comes first.
		String[][] edits = { { "", "", "标题不能为空" }, { "标题", "", "留言信息不能为空" },
				{ "一二三四五六七八九十一二三四五六七", "内容", "标题长度为1至16个汉字" },
				{ "标题", "长".repeat(129), "留言信息长度为1至128个汉字" } };
		for (String[] c : edits) {
			edit.titleEdit.setText(c[0]);
			edit.contentEdit.setText(c[1]);
			edit.findViewById(R.id.busi_online_msg_update_ok_btn).performClick();
			assertEquals(c[2], dialogMessage());
			clickDialog(R.id.dialog_hint_submit);
		}
	}

	@Test
	public void uploadRefusedOrSessionLostShowsTheServerMessage() {
		OnlineMsgPreActivity pre = (OnlineMsgPreActivity) openFromGrid(5);
		pre.findViewById(R.id.busi_online_msg_new_text).performClick();
		OnlineMsgNewActivity form = (OnlineMsgNewActivity) next(pre);
		fill(form, "  ", 1, "内容"); // blank title: passes the form, the backend refuses it (999999)
		assertEquals("留言主题须为1至16个字", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertFalse(form.isFinishing());

		HttpHelper.cookie += "x"; // the backend no longer knows the session (888888)
		fill(form, "标题", 1, "内容");
		assertEquals("登录已超时，请重新登录", dialogMessage());
		// A lost session logs the app out and clears the shared cookie before the dialog is
		// dismissed.
		assertFalse(form.app.getLoggedIn());
		assertNull(HttpHelper.cookie);
		clickDialog(R.id.dialog_hint_submit);
		// Dismissing the dialog starts the main menu.
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}
}
