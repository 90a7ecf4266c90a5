/*
 * Walks the About us screen, opened from the main menu. A section header toggles its body open and
 * shut. In the video section the player is started by startButton and paused by a tap on the
 * surface. A close-system-dialogs broadcast pauses playback, and rebuilding the surface releases
 * the old MediaPlayer and brings in a new one. Each of the two phone numbers asks for confirmation
 * and then starts an ACTION_CALL for result. Picking the third share platform closes the share
 * dialog and leaves a success message.
 */
package com.velsanex.mobile.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.MainMenuActivity;
import com.velsanex.mobile.view.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** About us: sections, the intro video, the two phone numbers, sharing the app. */
public class AboutUsActivityTest extends AppTestBase {

	@Test
	public void sectionsVideoCallsAndShare() {
		MainMenuActivity menu = launch(MainMenuActivity.class, null);
		menu.findViewById(R.id.main_icon_5).performClick();
		AboutUsActivity about = (AboutUsActivity) next(menu);
		View body1 = about.findViewById(R.id.au_content_1);
		// One click on the header opens its body and the next click closes it, so the two
		// assertions check both directions.
		about.findViewById(R.id.ll_item_1).performClick();
		assertEquals(View.VISIBLE, body1.getVisibility());
		about.findViewById(R.id.ll_item_1).performClick();
		assertEquals(View.GONE, body1.getVisibility());

		// the video section: the surface comes up and the player is prepared on the raw video
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(about, about.videoUri),
				new ShadowMediaPlayer.MediaInfo(30000, 0));
		about.findViewById(R.id.ll_item_3).performClick();
		SurfaceView surface = about.findViewById(R.id.surface);
		// Robolectric's fake holder never creates a surface by itself, so surfaceCreated is called
		// on every registered callback by hand.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		// While playing, startButton is hidden; a tap on the surface pauses playback and shows the
		// button again.
		about.startButton.performClick();
		assertTrue(about.mediaPlayer.isPlaying());
		assertEquals(View.GONE, about.startButton.getVisibility());
		surface.performClick();
		assertFalse(about.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, about.startButton.getVisibility());
		// Playback is started again so that the broadcast below has something to pause.
		about.startButton.performClick();
		// the home key takes the app to the background
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// One looper turn lets the broadcast reach its receiver before the checks run.
		waitFor(() -> true);
		assertFalse(about.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, about.startButton.getVisibility());
		// the surface goes and comes back: a new player, the old one released
		ShadowMediaPlayer old = shadowOf(about.mediaPlayer);
		// Each callback gets destroy and then create. The old shadow must then be in END, which is
		// the MediaPlayer state after release().
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(surface.getHolder());
			callback.surfaceCreated(surface.getHolder());
		}
		assertEquals(ShadowMediaPlayer.State.END, old.getState());
		// The replacement player starts from startButton just as the first one did.
		about.startButton.performClick();
		assertTrue(about.mediaPlayer.isPlaying());

		about.findViewById(R.id.ll_item_2).performClick();
		// Both numbers follow the same path: a confirmation dialog, then a call started for result
		// with request code 17.
		for (int id : new int[] { R.id.txt_homephone, R.id.txt_telephone }) {
			about.findViewById(id).performClick();
			assertEquals("是否拨号？", dialogMessage());
			clickDialog(R.id.dialog_hint_submit);
			ShadowActivity.IntentForResult call = shadowOf(about).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_CALL, call.intent.getAction());
			assertEquals(17, call.requestCode);
			// The call's data is "tel:" followed by exactly the text shown in the clicked
			// TextView.
			assertEquals("tel:" + ((TextView) about.findViewById(id)).getText(), call.intent.getDataString());
		}

		about.findViewById(R.id.head_share).performClick();
		ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		GridView platforms = share.findViewById(R.id.gridView_share_platform);
		// getView builds row 2 of the platform adapter directly. Clicking its ll_platform chooses
		// that platform, just as a tap in the grid would.
		platforms.getAdapter().getView(2, null, platforms).findViewById(R.id.ll_platform).performClick();
		waitFor(() -> !share.isShowing());
		// Once the share dialog has closed, the newest dialog holds the success text.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享成功！"));
	}
}
