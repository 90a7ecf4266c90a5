package com.cn.melvitix.core.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velsanex.mobile.util.Constant;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Volley client shared by all screens: one request queue, requests tagged with the helper that
 * sent them, and one session cookie sent with every request.
 */
public class HttpHelper {

    public static final int METHOD_GET = Request.Method.GET;
    public static final int METHOD_POST = Request.Method.POST;

    public final String TAG = "HttpHelper";

    // The session cookie ("NAME=value"), taken from the last Set-Cookie header received.
    public static volatile String cookie;

    private static RequestQueue queue;

    private final ImageLoader imageLoader;

    public HttpHelper(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext(), new CookieStack());
        }
        imageLoader = new ImageLoader(queue, new LruBitmapCache(this, new LruCache<String, Bitmap>(20)));
    }

    /**
     * POST sends params form-encoded (UTF-8); GET sends them in the query. The body string goes to
     * callback.onSuccess.
     */
    public void request(String url, int method, final Map<String, String> params, ResponseCallback callback) {
        if (method == METHOD_GET) {
            url = withQuery(url, params);
        }
        StringRequest request = new StringRequest(method, url,
                new StringResponseListener(this, callback), new MessageErrorListener(this, callback)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setShouldCache(false);
        add(request);
    }

    /**
     * Fetches an image with a GET, params in the query; the Bitmap goes to callback.onSuccess.
     */
    public void loadImage(String url, Map<String, String> params, ResponseCallback callback) {
        add(new ImageRequest(withQuery(url, params), new BitmapResponseListener(this, callback), 0, 0,
                Bitmap.Config.ARGB_8888, new SimpleErrorListener(this, callback)));
    }

    public void displayImage(String url, ImageView view, int width, int height) {
        imageLoader.get(url, ImageLoader.getImageListener(view, 0, 0), width, height);
    }

    public void loadImage(String url, ImageLoader.ImageListener listener, int width, int height) {
        imageLoader.get(url, listener, width, height);
    }

    public void cancelAll() {
        queue.cancelAll(this);
    }

    public void clearSession() {
        cookie = null;
    }

    private void add(Request<?> request) {
        request.setTag(this);
        request.setRetryPolicy(new DefaultRetryPolicy((int) Constant.timeoutMillis, 0, 1f));
        queue.add(request);
    }

    private static String withQuery(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /**
     * Sends the session cookie with every request (ImageLoader's too) and keeps the first ';'
     * item of a Set-Cookie reply.
     */
    private static class CookieStack extends HurlStack {

        @Override
        public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            if (cookie != null) {
                additionalHeaders.put("Cookie", cookie);
            }
            HttpResponse response = super.performRequest(request, additionalHeaders);
            Header setCookie = response.getFirstHeader("Set-Cookie");
            if (setCookie != null) {
                cookie = setCookie.getValue().split(";")[0];
            }
            return response;
        }
    }
}
