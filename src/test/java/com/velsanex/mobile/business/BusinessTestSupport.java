package com.velsanex.mobile.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.MyLoanPage;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Steps the business job tests share. */
abstract class BusinessTestSupport extends AppTestBase {

	/** Logged in, clicks item pos of the MyLoanPage business grid and gives the screen it opens, settled. */
	@SuppressWarnings("unchecked")
	static <T extends BaseActivity> T business(int pos) {
		MyLoanPage page = launch(MyLoanPage.class, null);
		((GridView) page.findViewById(R.id.business_gv)).performItemClick(null, pos, pos);
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		T screen = (T) next(page);
		settle(screen);
		return screen;
	}

	/** Waits until the screen's loading dialog has come and stays down. */
	static void settle(BaseActivity screen) {
		for (int quiet = 0; quiet < 8; quiet = screen.loadingDialog.isShowing() ? 0 : quiet + 1) {
			waitFor(() -> !screen.loadingDialog.isShowing());
		}
	}

	/** The intent as the system hands it to the next screen: through a Parcel. */
	static Intent parcelled(Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return Intent.CREATOR.createFromParcel(parcel);
	}

	/** Taps the add tile of an upload screen and gives the popup's view. */
	static View openPopup(Activity up) {
		GridView grid = up.findViewById(R.id.gridview);
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Chooses "select pictures" on an upload screen and gives the intent that opens the folders. */
	static Intent scan(Activity up) {
		openPopup(up).findViewById(R.id.select_pic_btn).performClick();
		waitFor(() -> shadowOf(up).peekNextStartedActivity() != null);
		return shadowOf(up).getNextStartedActivity();
	}

	/** Picks the pictures at the given cells of folder row through the picker. */
	static void pick(Activity up, int row, int... cells) {
		Intent toDirs = scan(up);
		CommonDirsChoice dirs = launch(CommonDirsChoice.class, parcelled(toDirs));
		((ListView) dirs.findViewById(R.id.id_list_dir)).performItemClick(null, row, row);
		Intent toImgs = shadowOf(dirs).getNextStartedActivity();
		CommonImgChoice imgs = launch(CommonImgChoice.class, parcelled(toImgs));
		GridView grid = imgs.findViewById(R.id.id_gridView);
		for (int cell : cells) {
			grid.getChildAt(cell).findViewById(R.id.id_item_select).performClick();
		}
		imgs.findViewById(R.id.head_confirm).performClick();
		shadowOf(dirs).receiveResult(toImgs, shadowOf(imgs).getResultCode(), shadowOf(imgs).getResultIntent());
		shadowOf(up).receiveResult(toDirs, shadowOf(dirs).getResultCode(), shadowOf(dirs).getResultIntent());
	}

	/** Takes a photo on an upload screen: the camera writes a picture where the app asked and returns. */
	static String takePhoto(Activity up) {
		openPopup(up).findViewById(R.id.take_photo_btn).performClick();
		Intent camera = shadowOf(up).getNextStartedActivity();
		Cursor row = up.getContentResolver().query((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
				null, null, null, null);
		row.moveToFirst();
		String path = MediaStoreFake.picture(new File(row.getString(1)));
		row.close();
		shadowOf(up).receiveResult(camera, Activity.RESULT_OK, null);
		return path;
	}

	/** A backend that answers every call with status and body; Constant.baseUrl points at it. */
	static HttpServer backend(int status, String body) throws IOException {
		HttpServer backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		backend.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		backend.start();
		Constant.baseUrl = "http://127.0.0.1:" + backend.getAddress().getPort() + "/appweb/";
		return backend;
	}

	/** The device's picture store: image rows with their "_data" paths, as the picker and the camera use it. */
	public static class MediaStoreFake extends ContentProvider {
		final List<String> paths = new ArrayList<>();

		/** Mounts external storage with an empty picture store. */
		static MediaStoreFake mount() {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			return Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
		}

		/** Puts count small JPEG pictures in folder dir of external storage. */
		MediaStoreFake add(String dir, int count) {
			for (int i = 0; i < count; i++) {
				paths.add(picture(new File(Environment.getExternalStorageDirectory(), dir + "/p" + i + ".jpg")));
			}
			return this;
		}

		/** Writes a small real JPEG picture at file and gives its path. */
		static String picture(File file) {
			file.getParentFile().mkdirs();
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(0xff3366cc);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			return file.getPath();
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			paths.add(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_" + paths.size() + ".jpg").getPath());
			return ContentUris.withAppendedId(uri, paths.size() - 1);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA });
			for (int i = 0; i < paths.size(); i++) {
				if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(String.valueOf(i))) {
					cursor.addRow(new Object[] { i, paths.get(i) });
				}
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
