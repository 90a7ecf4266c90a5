/*
 * Drives the picture picker as an upload screen opens it, against MediaStoreFake. The flow is
 * upload screen, then folder list, then picture grid. Each screen started for a result is launched
 * from its parcelled intent. Its result is fed back by hand in reverse order: the grid's result to
 * the folder list, then the folder list's to the upload screen. One test checks the folder
 * listing, the cap of six pictures and the preview. The other checks missing storage, an empty
 * confirm, backing out, and a store with no pictures.
 */
package com.velsanex.mobile.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.velsanex.mobile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Picture picker, as the repayment-account letter upload opens it. */
public class CommonDirsChoiceTest extends BusinessTestSupport {

	@Test
	public void pickerListsFoldersKeepsTheLimitOfSixAndPreviews() {
		// Seven pictures in Trip and two in Work make two folders, listed Trip then Work.
		MediaStoreFake.mount().add("DCIM/Trip", 7).add("Pictures/Work", 2);
		Intent intent = new Intent().putExtra("applyNo", "SQ2024061001");
		PayBackerChangeFileUploadActivity up = launch(PayBackerChangeFileUploadActivity.class, intent);
		// Row 1 is the Work folder, so its first two pictures are chosen and the prompt counts two
		// of six.
		pick(up, 1, 0, 1);
		assertEquals("已选2张,共可选6张", texts(up.findViewById(R.id.tv_prompt)).trim());

		// A second round starts with two already chosen, so this round can add only four more.
		Intent toDirs = scan(up);
		CommonDirsChoice dirs = launch(CommonDirsChoice.class, parcelled(toDirs));
		// The texts come in this order: back button, screen title, then each folder name followed
		// by its picture count, in store order.
		assertEquals("返回\n划款授权书上传\nTrip\n7张\nWork\n2张\n", texts(dirs.getWindow().getDecorView()));
		((ListView) dirs.findViewById(R.id.id_list_dir)).performItemClick(null, 0, 0);
		Intent toImgs = shadowOf(dirs).getNextStartedActivity();
		CommonImgChoice imgs = launch(CommonImgChoice.class, parcelled(toImgs));
		assertEquals("Trip", imgs.titleView.getText().toString());
		GridView grid = imgs.findViewById(R.id.id_gridView);
		assertEquals(7, grid.getAdapter().getCount());
		// Four picks here plus the two from the first round reach the limit of six.
		for (int cell = 0; cell < 4; cell++) {
			grid.getChildAt(cell).findViewById(R.id.id_item_select).performClick();
		}
		// A fifth pick here would be the seventh picture, so the picker shows the limit dialog
		// instead of selecting it.
		grid.getChildAt(4).findViewById(R.id.id_item_select).performClick();
		assertEquals("已达到限制张数", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);

		// Tapping the image itself, not its select box, opens a preview screen titled as a
		// preview.
		grid.getChildAt(5).findViewById(R.id.id_item_image).performClick();
		PayBackForeNoticeActivity preview = (PayBackForeNoticeActivity) next(imgs);
		assertEquals("预览", preview.titleView.getText().toString());
		assertTrue(((ImageView) preview.findViewById(R.id.busi_notice_image)).getDrawable() != null);

		// The grid's result must reach the folder list before the folder list's result is read,
		// since the upload screen then receives all six.
		imgs.findViewById(R.id.head_confirm).performClick();
		shadowOf(dirs).receiveResult(toImgs, shadowOf(imgs).getResultCode(), shadowOf(imgs).getResultIntent());
		shadowOf(up).receiveResult(toDirs, shadowOf(dirs).getResultCode(), shadowOf(dirs).getResultIntent());
		assertEquals("已选6张,共可选6张", texts(up.findViewById(R.id.tv_prompt)).trim());
		// The grid holds six items and the last one is a picture, so no add tile is offered at the
		// limit.
		assertEquals(6, up.gridItems.size());
		assertTrue(!up.gridItems.get(5).isLast());
	}

	@Test
	public void nothingChosenAddsNothingAndAnEmptyDeviceSaysSo() {
		// With storage removed, the select button only toasts a message.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		PayBackerChangeFileUploadActivity up = launch(PayBackerChangeFileUploadActivity.class, null);
		openPopup(up).findViewById(R.id.select_pic_btn).performClick();
		assertEquals("暂无外部存储", ShadowToast.getTextOfLatestToast());

		// Storage is mounted after the upload screen is already running, and the same screen now
		// opens the folder list.
		MediaStoreFake store = MediaStoreFake.mount().add("DCIM/Trip", 1);
		Intent toDirs = scan(up);
		CommonDirsChoice dirs = launch(CommonDirsChoice.class, parcelled(toDirs));
		((ListView) dirs.findViewById(R.id.id_list_dir)).performItemClick(null, 0, 0);
		CommonImgChoice imgs = (CommonImgChoice) next(dirs);
		// Confirming with nothing selected shows a dialog and leaves the picture grid open.
		imgs.findViewById(R.id.head_confirm).performClick();
		assertEquals("您还没有选择图片", dialogMessage());
		assertTrue(!imgs.isFinishing());
		// Backing out finishes the folder list; its result adds nothing, so only the add tile is
		// left in gridItems.
		dirs.findViewById(R.id.head_back).performClick();
		assertTrue(dirs.isFinishing());
		shadowOf(up).receiveResult(toDirs, shadowOf(dirs).getResultCode(), shadowOf(dirs).getResultIntent());
		assertEquals(1, up.gridItems.size());

		// Clearing the fake's rows leaves the JPEG on disk but the scan finds no picture: a dialog
		// appears and no screen is started.
		store.paths.clear();
		openPopup(up).findViewById(R.id.select_pic_btn).performClick();
		assertEquals("未扫描到一张图片", dialogMessage());
		assertNull(shadowOf(up).getNextStartedActivity());
	}
}
