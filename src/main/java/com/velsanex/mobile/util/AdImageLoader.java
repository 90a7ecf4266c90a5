/*
 * Resolves a local cache directory and serves an ad image from it by id. The directory is on
 * external storage when ScreenUtils.hasSdCard() reports a card, otherwise it is a private app
 * directory. If the PNG for the id is already there, it is decoded and passed to the callback on
 * the calling thread. Otherwise the request parameters are built and the download goes to
 * activity.requestImage, with an ImageSaveCallback that is given the original callback and the
 * target file.
 */
package com.velsanex.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.cn.melvitix.core.io.Logger;
import com.cn.melvitix.core.io.ScreenUtils;
import com.velsanex.mobile.ui.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AdImageLoader{

    /**
     * Both operands are the same literal, so the name is always "ftjr"; it names the subdirectory
     * in both the external-storage and private-directory branches below.
     */
    public static final String appDirName = "1".equals("1") ? "ftjr" : "lkss";
	/**
	 * 图片加载回调接口
     */
    public interface ImageCallback{
        /**
         * 图片加载完成回调
         * @param img 图片
         */
    	void onImageLoaded(Bitmap img);
    }
    
    /**
     * 加载图片，如果本地已经存在则取本地图片，否则下载
     */
    public static void loadAdImage(final BaseActivity activity, final String imgId, final ImageCallback callback){

    	Logger.trace(activity,"是否存在sd卡："+ScreenUtils.hasSdCard());
		Logger.trace(activity,"sd卡路径："+Environment.getExternalStorageDirectory());
		Logger.trace(activity,"手机内存路径："+activity.getDir(appDirName, Context.MODE_PRIVATE));
    	
		File path = null;
		if (ScreenUtils.hasSdCard()) {
			path = Environment.getExternalStorageDirectory();
			path = new File(path + "/" + appDirName);
		}else{
			path = activity.getDir(appDirName, Context.MODE_PRIVATE);
		}
		
		if (!path.exists()) {
			path.mkdirs();
		}
        
        // imgId goes into the path unchanged, so an id such as "../x" would point outside the
        // cache directory.
        final File file = new File(path.getPath()+"/"+imgId+".png");
        // For an id that resolves outside the directory, the callback gets a null bitmap and no
        // download is started.
        if (!isInsideDir(path, file)) {
        	callback.onImageLoaded(null);
        	return ;
        }
        if(file.exists()){//图片已下载
        	
        	// decodeFile returns null for an unreadable or corrupt cached file, so callers must
        	// handle a null bitmap even on a cache hit.
        	callback.onImageLoaded(BitmapFactory.decodeFile(file.getPath()));
        	return ;
        }
        
        /* 以下是下载图片 */
        Map<String, String> params = new HashMap<String, String>();
        // fillDeviceParams returns the map to use, so the result is reassigned before the ad
        // fields are added.
        params = AppUtils.fillDeviceParams(activity, params);
        Logger.info("图片id---", imgId);
        params.put("AdType", "1");
        params.put("AdId", imgId);
        params.put("AdWidth", Constant.bannerWidth+"");
        params.put("AdHeight", Constant.bannerHeight+"");
        Logger.info("AAAAAA","图片请求参数：" + params);
		
        // This query string only goes to the log below; the request itself sends the same values
        // as form parameters.
        String url = Constant.baseUrl+"AdapterImage.do"+"?AdId="+imgId+"&AdWidth="+Constant.bannerWidth+"&AdHeight="+Constant.bannerHeight+"&AppType="+"1";
        url.trim();
        Logger.info("AAAAAA","图片url："+url);

        activity.requestImage(Constant.baseUrl+"AdapterImage.do", params,
                new ImageSaveCallback(callback, file));
    }

    /**
     * The separator is appended so that a sibling such as "ftjr2/a.png" does not pass as inside
     * "ftjr". Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

}
