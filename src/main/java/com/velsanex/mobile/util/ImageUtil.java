/*
 * Decodes, scales, compresses and stores bitmaps for upload. compressImageToBytes first reads only
 * the image size and decodes with a sample size from calculateInSampleSize and computeSampleSize,
 * capped near 480000 pixels. It then rescales to about 614400 pixels and returns JPEG bytes at
 * quality 60. saveBitmapToFile writes JPEGs under an upload directory chosen by the SD-card test,
 * lowering quality until the file is under about 1 MB, and clearUploadDir deletes that directory.
 * The other helpers are independent transforms and a timestamp formatter.
 */
package com.velsanex.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import com.cn.melvitix.core.io.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片工具类
 */
public class ImageUtil {
	/**
	 * Both operands are equal, so the directory is always "ftjr_upload".
	 */
	public static final String uploadDir = "1".equals("1") ? "ftjr_upload" : "lkss_upload";

	/**
	 * 使用BitmapFactory.Options的inSampleSize参数来缩放
	 * 
	 * @param pathName 图片路径或者文件路径
	 * @return 压缩后的JPEG数据
	 */
	public static byte[] compressImageToBytes(String pathName) {
		BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
		sizeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, sizeOptions);// 只读取尺寸，此时返回null
		// -1 turns off the side-length limit, leaving only the pixel cap. For 3000x4000
		// (12,000,000 px), sqrt(12e6/480000)=5, which rounds up to 8, so the decode is 375x500.
		sizeOptions.inSampleSize = calculateInSampleSize(sizeOptions, -1,
				480000);
		sizeOptions.inJustDecodeBounds = false;
		/**
		 * 下面两个字段需要组合使用 inPurgeable: 当存储Pixel的内存空间在系统内存不足时是否可以被回收
		 * inInputShareable: 是否可以共享一个InputStream
		 */
		sizeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		sizeOptions.inPurgeable = true;
		sizeOptions.inInputShareable = true;
		sizeOptions.inDither = false;
		sizeOptions.inPurgeable = true;
		sizeOptions.inTempStorage = new byte[16 * 1024];
		FileInputStream fs = null;
		ByteArrayOutputStream stream = null;
		try {
			fs = new FileInputStream(pathName);
			Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
					sizeOptions);
			if(bitmap==null){
				// A failed decode gives a one-byte array, not null.
				return new byte[1];
			}
			// After a full decode, outWidth/outHeight hold the sampled size, so the factor takes
			// the result to about 614400 pixels. At 375x500 the factor is
			// sqrt(614400/187500)≈1.81, giving 678x905.
			double scale = computeScaleRatio(
					sizeOptions.outWidth * sizeOptions.outHeight, 614400);// 800*768
			// 压缩图片
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
					(int) (sizeOptions.outWidth * scale)
					, (int) (scale * sizeOptions.outHeight)
					, true);
			bitmap.recycle();
			
			stream = new ByteArrayOutputStream();
			scaled.compress(Bitmap.CompressFormat.JPEG, 60, stream);// 以60%质量压缩到stream中
			scaled.recycle();
			return stream.toByteArray();
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			try {
				if (fs != null)
					fs.close();
				if (stream != null)
					stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}
		// This is reached only after a caught IOException; the one-byte array covers failures
		// before the output stream exists.
		return stream == null ? new byte[1] : stream.toByteArray();
	}

	private static double computeScaleRatio(int origin, int goal) {
		return java.lang.Math.sqrt(((double) goal) / origin);
	}

	/**
	 * 选择合适的压缩比例
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeSampleSize(options, minSideLength,
				maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	/**
	 * The pixel cap sets the lower bound and the minimum side sets the upper bound; -1 turns off
	 * either one. If the bounds cross, the lower bound wins, and with both off the result is 1.
	 */
	private static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math
				.ceil(java.lang.Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
				Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * 获得圆角图片的方法
	 * 
	 * @return Bitmap
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap) {

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
				.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(output);

		int color = 0xff424242;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = 20;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);

		// The rounded rectangle with 20px corners acts as a mask. SRC_IN then draws the bitmap
		// only where that mask was painted.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * 缩放图片，输入宽度为0则按输入高度等比换算，其次输入高度为0则按输入宽度等比换算，都不为0时宽高分别缩放
	 * @param newWidth 输入宽度
	 * @param newHeight 输入高度
	 */
	public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
		// For a 200x100 bitmap, newWidth 100 and newHeight 0 give a uniform factor of 0.5, so the
		// result is 100x50.
		int width = bm.getWidth();
		int height = bm.getHeight();
		Matrix matrix = new Matrix();
		if(newWidth==0){
			float scaleHeight = ((float) newHeight) / height;
			matrix.postScale(scaleHeight, scaleHeight);
		}else if(newHeight==0){
			float scaleWidth = ((float) newWidth) / width;
			matrix.postScale(scaleWidth, scaleWidth);
		}else{
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			matrix.postScale(scaleWidth, scaleHeight);
		}
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

	/**
	 * 保存图片到文件系统
	 * 
	 * @return String 图片地址，失败时为空字符串
	 */
	public static String saveBitmapToFile(Context mContext, Bitmap bitmap){
		File path = null;
		if (ScreenUtils.hasSdCard()) {
			path = Environment.getExternalStorageDirectory();
			path = new File(path + File.separator + uploadDir);
		} else {
			path = mContext.getDir(uploadDir, Context.MODE_PRIVATE);
		}
		if (!path.exists()) {
			path.mkdirs();
		}
		// The file is named by the current millisecond; if that name already exists, its path is
		// returned without writing.
		File f = new File(path.getAbsolutePath() + File.separator
				+ String.valueOf(System.currentTimeMillis()) + ".jpeg");
		if (f.exists()) {
			return f.getPath();
		}
		
		try {
			f.createNewFile();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int options=80;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// Integer division means the loop continues only while the output is at least
			// 1,049,600 bytes. Quality drops 80, 70, … and stops at 10 even if the output is still
			// larger.
			while (baos.toByteArray().length / 1024>1024 && options > 10) {    //循环判断如果压缩后图片是否大于1M,大于继续压缩         
				  baos.reset();//重置baos即让下一次的写入覆盖之前的内容         
				  options-=10;//图片质量每次减少10        
				  bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存到baos中
			}
			FileOutputStream fos = new FileOutputStream(f);
			try {
				fos.write(baos.toByteArray());
				fos.flush();
			} finally {
				fos.close();
			}
			return f.getPath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception during creation or writing yields an empty path.
		return "";
	}

	/**
	 * 清除上传图片文件夹
	 */
	public static void clearUploadDir(Context mContext) {
		File path = null;
		if (ScreenUtils.hasSdCard()) {
			path = Environment.getExternalStorageDirectory();
			path = new File(path + File.separator + uploadDir);
		} else {
			path = mContext.getDir(uploadDir, Context.MODE_PRIVATE);
		}
		if(path.exists()){
			deleteRecursively(path);
		}
	}

	/**
	 * 删除文件夹及其所有下级文件夹及以下文件
	 */
	public static void deleteRecursively(File file) {
		if (file.isFile())
			file.delete();
		else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();
				return;
			}

			for (int i = 0; i < files.length; i++) {
				deleteRecursively(files[i]);
			}
			file.delete();
		}
	}
	public static String getTimestamp(){
		Date date = new Date();
		// Local time as 14 digits, for example "20240131235959" style, built with a new formatter
		// on each call.
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		String ts = sf.format(date);
		return ts;
	}
}
