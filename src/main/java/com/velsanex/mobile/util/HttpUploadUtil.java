/*
 * Sends multipart HTTP POSTs through Apache HttpClient, with text fields as UTF-8 string parts and
 * files as file parts, and returns the response body as a string. Each call makes its own
 * DefaultHttpClient and shuts down its connection manager afterwards. uploadFilesSync adds device
 * parameters and the shared HttpHelper.cookie, refreshes that cookie from Set-Cookie on success,
 * and returns a fixed error JSON when a caught I/O exception occurs. uploadFilesWithCallback runs
 * that upload on the calling thread and maps the response "code" to UploadCallback. resizeBitmap
 * is a separate Matrix scaling helper.
 */
package com.velsanex.mobile.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.HttpHelper;
import com.cn.melvitix.core.io.JsonUtil;
import com.cn.melvitix.core.io.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 此类主要是为了上传图片
 */
public class HttpUploadUtil {

	/**
	 * Values in files are file paths, and each map key becomes a part name. The body is returned
	 * only for status 200; any other status, or any exception including null maps, yields null.
	 */
	public static String postFormWithFiles(String url,
			Map<String, String> files, Map<String, String> params) {
		HttpPost httpost;
		HttpClient httpClient = null;
		HttpResponse httpResponse;
		MultipartEntity multiEntity;
		try {
			httpClient = new DefaultHttpClient();
			httpost = new HttpPost(url);
			multiEntity = new MultipartEntity();

			for (String key : params.keySet()) {
				multiEntity.addPart(key, new StringBody(params.get(key), Charset.forName("UTF-8")));
			}
			for (String key : files.keySet()) {
				File file = new File(files.get(key));
				FileBody fileBody = new FileBody(file);
				multiEntity.addPart(key, fileBody);
			}

			httpost.setEntity(multiEntity);
			// 执行
			httpResponse = httpClient.execute(httpost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// The body must be read here, before the finally block shuts down the connection
				// manager that owns the stream.
				String result = EntityUtils.toString(httpResponse.getEntity());
				return result;
			}

		} catch (Exception e) {
			Logger.debug("HttpClientHelper", "postRequestWithFile error" + e);
		} finally {
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * 压缩Bitmap
	 */
	public static Bitmap resizeBitmap(Bitmap bm, int screenWidth,
			int screenHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		Logger.debug("jj", "图片宽度" + width + ",screenWidth=" + screenWidth);

		Matrix matrix = new Matrix();
		float scaleWidth = ((float) screenWidth) / width;
		float scaleHeight = ((float) screenHeight) / height;
		// Both axes use the width factor, so the aspect ratio is kept: a 1080-wide bitmap with
		// screenWidth 540 becomes half size in both directions.
		matrix.postScale(scaleWidth, scaleWidth);
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);
		return newbm;
	}

	/**
	 * Exceptions reach the caller. Blank or null field values are left out, and the file is sent
	 * as part "UploadFile1" only if it exists. A non-200 status returns an empty string, not null.
	 */
	public static String uploadFileWithCookie(String serverUrl,
			String strCookie, Map<String, String> bizContent, File file)
			throws Exception {

		String uri = serverUrl;
		StringBuffer result = new StringBuffer();

		HttpPost httpost = new HttpPost(uri);

		httpost.addHeader("Cookie", strCookie);

		HttpClient httpClient = new DefaultHttpClient();
		MultipartEntity multiEntity = new MultipartEntity();

		if (bizContent != null && !bizContent.isEmpty()) {

			Set<Entry<String, String>> pairSet = bizContent.entrySet();
			for (Entry<String, String> pair : pairSet) {
				if (pair.getValue() != null
						&& pair.getValue().trim().length() > 0) {
					multiEntity.addPart(pair.getKey(), new StringBody(pair.getValue(), Charset.forName("UTF-8")));
				}
			}
		}
		
		if (file != null && file.exists())
			multiEntity.addPart("UploadFile1", new FileBody(file));
		
		httpost.setEntity(multiEntity);

		HttpResponse response = httpClient.execute(httpost); // 执行

		int statuCode = response.getStatusLine().getStatusCode();
		if (statuCode == 200) {
			HttpEntity entity = response.getEntity();
			if (entity != null) {

				InputStream in = entity.getContent();

				// The reader uses the platform default charset. Lines are joined without
				// separators, so the newlines in the body are dropped.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(in));
				String line = "";

				while ((line = reader.readLine()) != null) {
					result.append(line);
				}
			}
		}
		// Aborting the request after the body is read releases its connection before shutdown.
		httpost.abort();
		httpClient.getConnectionManager().shutdown();

		Logger.info("AAAAAA",
				"上传测试结果:------>" + result.toString());

		return result.toString();
	}



	/**
	 * Field values are filtered as in uploadFileWithCookie. File parts are named by list index,
	 * and missing files are skipped without renumbering: [a, missing, c] sends UploadFile0 and
	 * UploadFile2.
	 */
	public static String uploadFilesSync(Activity activity, String serverUrl, HttpHelper httpHelper,
			Map<String, String> bizContent, ArrayList<File> files){
		
		bizContent = AppUtils.fillDeviceParams(activity, bizContent);
		String uri = serverUrl;
		String strRet;
		StringBuffer result = new StringBuffer();

		HttpPost httpost = null;
		HttpClient httpClient = null;
		try {
			httpost = new HttpPost(uri);

			// 添加cookie
			httpost.addHeader("Cookie", HttpHelper.cookie);

			httpClient = new DefaultHttpClient();
			MultipartEntity multiEntity = new MultipartEntity();

			if (bizContent != null && !bizContent.isEmpty()) {

				Set<Entry<String, String>> pairSet = bizContent.entrySet();
				for (Entry<String, String> pair : pairSet) {
					if (pair.getValue() != null
							&& pair.getValue().trim().length() > 0) {
						multiEntity.addPart(pair.getKey(), new StringBody(pair
								.getValue(), Charset.forName("UTF-8")));
					}
				}
			}

			if (files != null && files.size() != 0) {
				for (int i = 0; i < files.size(); i++) {
					File file = files.get(i);
					if (file != null && file.exists()) {
						multiEntity.addPart("UploadFile" + i, new FileBody(
								file));
					}
				}
			}

			httpost.setEntity(multiEntity);

			HttpResponse response = httpClient.execute(httpost); // 执行

			int statuCode = response.getStatusLine().getStatusCode();
			if (statuCode == 200) {
				// Only the first Set-Cookie header is kept, and only its text before the first
				// ";": "JSESSIONID=abc; Path=/" is stored as "JSESSIONID=abc".
				Header[] hds = response.getHeaders("Set-Cookie");
				for (Header hd : hds) {
					if (hd.getName().equals("Set-Cookie")) {
						String[] items = hd.getValue().split(";");
						HttpHelper.cookie = items[0];
						break;
					}
				}

				HttpEntity entity = response.getEntity();
				if (entity != null) {

					InputStream in = entity.getContent();

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(in));
					String line = "";

					while ((line = reader.readLine()) != null) {
						result.append(line);
					}
				}
			}
			// A non-200 status leaves the buffer empty, and uploadFilesWithCallback treats that as
			// an error with a null message.
			strRet = result.toString();
			httpost.abort();

			Logger.info("AAAAAA",
					"上传测试结果:------>" + result.toString());
			return strRet;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}
		// This is reached only after one of the three caught exceptions; its code "999999" ends in
		// onError with this text.
		return "{\"code\":\"999999\",\"message\":\"上传出现异常\"}";
	}
	
	/**
	 * 上传并回调
	 */
	public static void uploadFilesWithCallback(final Activity activity, final String serverUrl, final HttpHelper httpHelper,
			final Map<String, String> bizContent, final ArrayList<File> files, final UploadCallback callback){
		// The upload finishes on the calling thread before any callback fires.
		String strRet = uploadFilesSync(activity, serverUrl, httpHelper, bizContent, files);

		if(strRet==null||strRet.length()==0){
			if(callback!=null){
				callback.onError(null);
			}
			return ;
		}
		JSONObject result = null;
		try{
			// JsonUtil here is the imported com.cn.melvitix.core.io class, not the one in this
			// package. A ClassCastException with that exact message becomes an object with code
			// "xxxxxx"; any other message leaves result null.
			result = (JSONObject) JsonUtil.parse(strRet);
		}catch(ClassCastException e){
			if("java.lang.Object cannot be cast to com.alibaba.fastjson.JSONObject".equals(e.getMessage())){
				result = new JSONObject();
				result.put("code", "xxxxxx");
			}
		}
		
		// Only "000000" counts as success. Every other code, including "888888" and "999999",
		// reaches onError with the raw response.
		if("000000".equals(JsonUtil.getString(result, "code"))){
			if(callback!=null){
				callback.onSuccess();
			}
		}else{
			if("888888".equals(JsonUtil.getString(result, "code"))){
				if(callback!=null){
					callback.onError(strRet);
				}
			}else if("999999".equals(JsonUtil.getString(result, "code"))){
				if(callback!=null){
					callback.onError(strRet);
				}
			}else{
				if(callback!=null){
					callback.onError(strRet);
				}
			}
		}
	}
    
    /**
     * 上传回调接口
     */
    public interface UploadCallback{
    	/**
    	 * 上传成功回调
    	 */
    	void onSuccess();
    	
    	/**
    	 * 上传失败回调
    	 * @param msg 服务端返回内容，无返回时为null
    	 */
    	void onError(String msg);
    }
}
