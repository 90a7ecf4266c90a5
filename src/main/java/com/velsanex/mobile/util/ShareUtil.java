/*
 * Static helpers that share a ShareEntity to Sina or Tencent Weibo, WeChat friends or Moments, QQ,
 * Qzone or SMS through one Umeng UMSocialService held in a static field. Each entity-based method
 * registers that platform's handler and builds a platform content object with text, title, target
 * URL and image. It sets that object on the shared service and hands off to performShare, which
 * sets plain content and posts with a fresh ShareListener that reports to ShareCallback.
 * getErrorMessage turns a failure code into user-facing text. shareToAll instead configures a
 * separately obtained service and opens the SDK's platform picker.
 */
package com.velsanex.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ShareEntity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareUtil {

    /**
     * Used both to create the IWXAPI for the install check and to build the WeChat handlers for
     * friends and Moments.
     */
    private static String wxAppId = "YOUR_WEIXIN_APP_ID"; // 微信分享需要使用的AppId
    private static String wxAppSecret = "YOUR_WEIXIN_APP_SECRET"; // 微信分享需要使用的Secret
    /**
     * The QQ handler and the Qzone handler both use this id, together with qqAppKey.
     */
    private static String qqAppId = "YOUR_QQ_APP_ID"; // QQ分享需要使用的AppId
    private static String qqAppKey = "YOUR_QQ_APP_KEY"; // QQ分享需要使用的AppKey
    /**
     * Every entity-based share method configures and posts through this one instance, so what one
     * call sets on it is what the next call starts from.
     */
    public static UMSocialService shareService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    /**
     * 分享
     */
    public static void share(Activity context, ShareEntity entity, int type, ShareCallback callback) {
        // A null entity does nothing. Type codes 0 to 6 select a platform, for example 3 goes to
        // WeChat Moments. Any other code is ignored without a toast and without calling the
        // callback.
        if (entity != null) {
            switch (type) {
                case 0:
                    shareWeibo(context, SHARE_MEDIA.SINA, entity, callback);
                    break;
                case 1:
                    shareWeibo(context, SHARE_MEDIA.TENCENT, entity, callback);
                    break;
                case 2:
                    shareWeixin(context, entity, callback);
                    break;
                case 3:
                    shareWeixinCircle(context, entity, callback);
                    break;
                case 4:
                    shareQq(context, entity, callback);
                    break;
                case 5:
                    shareQzone(context, entity, callback);
                    break;
                case 6:
                    shareSms(context, entity, callback);
                    break;
            }
        }
    }

    /**
     * 分享到 新浪 或 腾讯 微博
     */
    public static void shareWeibo(final Activity activity, final SHARE_MEDIA platform, ShareEntity entity,
                                  ShareCallback callback) {
        shareService.getConfig().closeToast();
        if (!entity.getShareContent().contains("http") && !entity.getShareContent().contains("https")) {
            entity.setShareContent(entity.getShareContent() + entity.getShareTargetUrl());
        }

        performShare(activity, shareService, platform, entity.getShareTitle(),
                entity.getShareContent(), entity.getShareTargetUrl(), callback);
    }

    /**
     * 分享到微信
     */
    public static void shareWeixin(final Activity activity, ShareEntity entity, final ShareCallback callback) {
        // The install check comes first. When WeChat is missing the user only sees a toast, and
        // the callback is never called.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
        boolean installWeixin = isWeixinInstalled(activity, api);
        if (installWeixin) {
            shareService.getConfig().closeToast();
            // A new handler is built and registered on every call, so the ids in use are always
            // the current static values.
            UMWXHandler wxHandler = new UMWXHandler(activity, wxAppId, wxAppSecret);
            wxHandler.addToSocialSDK();
            UMImage umImage = null;
            // This image rule is shared by WeChat, Moments, QQ and Qzone. shareTypeApp uses the
            // about-us icon and any type other than shareTypeOffer uses the launcher icon.
            // shareTypeOffer uses the entity's image URL, falling back to the coupon icon when that
            // URL is null or empty. The four copies must be kept alike.
            if (entity.getShareType() == Constant.shareTypeApp) {
                umImage = new UMImage(activity, R.drawable.ic_about_us);
            } else if (entity.getShareType() != Constant.shareTypeOffer) {
                umImage = new UMImage(activity, R.drawable.ic_launcher);
            } else {
                if (!TextUtils.isEmpty(entity.getShareImageUrl())) {
                    umImage = new UMImage(activity, entity.getShareImageUrl());
                } else {
                    umImage = new UMImage(activity, R.drawable.ic_coupon);
                }
            }
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.setTitle(entity.getShareTitle());// 分享标题
            weixinContent.setShareContent(entity.getShareContent());
            weixinContent.setTargetUrl(entity.getShareTargetUrl());
            weixinContent.setShareImage(umImage);
            shareService.setShareMedia(weixinContent);
            // performShare is given the title and target URL, but it only uses them for Tencent
            // Weibo. For WeChat they arrive through weixinContent, set just above.
            performShare(activity, shareService, SHARE_MEDIA.WEIXIN, entity.getShareTitle(),
                    entity.getShareContent(), entity.getShareTargetUrl(), callback);
        } else {
            Toast.makeText(activity, "您还未安装微信，请先安装微信！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareWeixinCircle(final Activity activity, ShareEntity entity, final ShareCallback callback) {
        // Same flow and install check as shareWeixin; the handler differs only by the extra
        // setToCircle(true) call before addToSocialSDK().
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
        boolean installWeixin = isWeixinInstalled(activity, api);
        if (installWeixin) {
            shareService.getConfig().closeToast();
            UMWXHandler circleHandler = new UMWXHandler(activity, wxAppId, wxAppSecret);
            circleHandler.setToCircle(true);
            circleHandler.addToSocialSDK();
            UMImage umImage = null;
            if (entity.getShareType() == Constant.shareTypeApp) {
                umImage = new UMImage(activity, R.drawable.ic_about_us);
            } else if (entity.getShareType() != Constant.shareTypeOffer) {
                umImage = new UMImage(activity, R.drawable.ic_launcher);
            } else {
                if (!TextUtils.isEmpty(entity.getShareImageUrl())) {
                    umImage = new UMImage(activity, entity.getShareImageUrl());
                } else {
                    umImage = new UMImage(activity, R.drawable.ic_coupon);
                }
            }
            CircleShareContent circleContent = new CircleShareContent();
            circleContent.setShareContent(entity.getShareContent());// 分享内容
            circleContent.setShareImage(umImage);
            circleContent.setTitle(entity.getShareContent());
            circleContent.setTargetUrl(entity.getShareTargetUrl());
            shareService.setShareMedia(circleContent);
            performShare(activity, shareService, SHARE_MEDIA.WEIXIN_CIRCLE, entity.getShareTitle(),
                    entity.getShareContent(), entity.getShareTargetUrl(), callback);
        } else {
            Toast.makeText(activity, "您还未安装微信，请先安装微信！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享到QQ
     */
    public static void shareQq(Activity activity, ShareEntity entity, ShareCallback callback) {
        // Unlike the WeChat paths, there is no install check here, so nothing is shown to the user
        // before the post is attempted.
        shareService.getConfig().closeToast();
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, qqAppId, qqAppKey);
        qqSsoHandler.addToSocialSDK();
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(entity.getShareContent());// 分享内容
        qqShareContent.setTitle(entity.getShareTitle());
        UMImage umImage = null;
        if (entity.getShareType() == Constant.shareTypeApp) {
            umImage = new UMImage(activity, R.drawable.ic_about_us);
        } else if (entity.getShareType() != Constant.shareTypeOffer) {
            umImage = new UMImage(activity, R.drawable.ic_launcher);
        } else {
            if (!TextUtils.isEmpty(entity.getShareImageUrl())) {
                umImage = new UMImage(activity, entity.getShareImageUrl());
            } else {
                umImage = new UMImage(activity, R.drawable.ic_coupon);
            }
        }
        qqShareContent.setShareImage(umImage);
        qqShareContent.setTargetUrl(entity.getShareTargetUrl());
        shareService.setShareMedia(qqShareContent);
        performShare(activity, shareService, SHARE_MEDIA.QQ, entity.getShareTitle(),
                entity.getShareContent(), entity.getShareTargetUrl(), callback);
    }

    /**
     * 分享到QQ空间
     */
    public static void shareQzone(final Activity activity, ShareEntity entity, ShareCallback callback) {
        shareService.getConfig().closeToast();
        // Qzone registers a QZoneSsoHandler with the same QQ id and key that shareQq uses.
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, qqAppId, qqAppKey);
        qZoneSsoHandler.addToSocialSDK();
        QZoneShareContent qzone = new QZoneShareContent();
        //设置分享内容
        qzone.setShareContent(entity.getShareContent());
        //设置点击消息的跳转URL
        qzone.setTargetUrl(entity.getShareTargetUrl());
        qzone.setTitle(entity.getShareTitle());
        //设置分享图片
        UMImage umImage = null;
        // Keep this block identical to the image rule in shareWeixin, shareWeixinCircle and
        // shareQq.
        if (entity.getShareType() == Constant.shareTypeApp) {
            umImage = new UMImage(activity, R.drawable.ic_about_us);
        } else if (entity.getShareType() != Constant.shareTypeOffer) {
            umImage = new UMImage(activity, R.drawable.ic_launcher);
        } else {
            if (!TextUtils.isEmpty(entity.getShareImageUrl())) {
                umImage = new UMImage(activity, entity.getShareImageUrl());
            } else {
                umImage = new UMImage(activity, R.drawable.ic_coupon);
            }
        }
        qzone.setShareImage(umImage);
        shareService.setShareMedia(qzone);
        performShare(activity, shareService, SHARE_MEDIA.QZONE, entity.getShareTitle(),
                entity.getShareContent(), entity.getShareTargetUrl(), callback);
    }

    /**
     * Shares to SMS. Like shareWeibo, it appends the target URL to the text when the text has no
     * "http", because the SMS content set below carries only text and no link or image.
     */
    public static void shareSms(final Activity activity, ShareEntity entity, ShareCallback callback) {
        if (!entity.getShareContent().contains("http") && !entity.getShareContent().contains("https")) {
            entity.setShareContent(entity.getShareContent() + entity.getShareTargetUrl());
        }
        shareService.getConfig().closeToast();
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent(entity.getShareContent());
        shareService.setShareMedia(sms);
        performShare(activity, shareService, SHARE_MEDIA.SMS, entity.getShareTitle(),
                entity.getShareContent(), entity.getShareTargetUrl(), callback);
    }

    /**
     * 执行分享操作
     */
    private static void performShare(Activity activity,
                                     UMSocialService shareService, SHARE_MEDIA platform,
                                     String title, String content, String targetUrl, ShareCallback callback) {
        // Sina gets no media object here. Only this plain content is set for it, and for Sina that
        // text has already had the target URL appended by shareWeibo.
        shareService.setShareContent(content);
        if (SHARE_MEDIA.SINA.equals(platform)) {

        } else if (SHARE_MEDIA.TENCENT.equals(platform)) {
            // Tencent Weibo's content object is built here rather than in shareWeibo, since only
            // here are the title and target URL both to hand for that platform.
            TencentWbShareContent tencentContent = new TencentWbShareContent();
            tencentContent.setTitle(title);
            tencentContent.setShareContent(content);
            tencentContent.setTargetUrl(targetUrl);
            shareService.setShareMedia(tencentContent);
        }

        // A fresh listener is made for every post. It unregisters itself from shareService when
        // the post completes.
        SnsPostListener listener = new ShareListener(callback, shareService);
        shareService.postShare(activity, platform, listener);
    }

    private static void authorize(Activity activity,
                                  UMSocialService shareService, SHARE_MEDIA platform, ShareCallback callback) {
        // Posts through directShare with a ShareDialogListener, which shows a loading dialog only
        // for Sina or Tencent Weibo.
        SnsPostListener listener = new ShareDialogListener(platform, activity, callback, shareService);
        shareService.directShare(activity, platform, listener);
    }

    /**
     * 一键分享到各大平台
     */
    public static void shareToAll(Activity activity, String title,
                                  String content, String targetUrl) {
        // No callback is taken, so whatever the user picks and however it ends is not reported to
        // the caller.
        performShareToAll(activity, title, content, targetUrl);
    }


    private static void performShareToAll(final Activity activity,
                                          String title, String content, String targetUrl) {
        // This service is obtained here with RequestType.SOCIAL instead of using the static
        // shareService field, and it is set up from scratch on every call.
        UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        // 微信
        UMWXHandler wxHandler = new UMWXHandler(activity, "YOUR_WEIXIN_SHARE_APP_ID");
        wxHandler.addToSocialSDK();
        wxHandler.setTitle(title);
        // 设置分享内容
        shareService.setShareContent(content);

        // 微信朋友圈
        UMWXHandler circleHandler = new UMWXHandler(activity, "YOUR_WEIXIN_SHARE_APP_ID");
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();

        // One launcher image serves both WeChat friends and Moments. The entity-based image rule
        // does not apply here, since there is no entity.
        UMImage umImage = new UMImage(activity, R.drawable.ic_launcher);

        // 设置微信朋友圈分享内容
        CircleShareContent circleContent = new CircleShareContent();
        circleContent.setShareContent(content);
        circleContent.setShareImage(umImage);
        // 设置朋友圈title
        circleContent.setTitle(title);
        circleContent.setTargetUrl(targetUrl);
        // Moments, friends and Tencent Weibo each get their own content object, all set on the
        // same service, one after another.
        shareService.setShareMedia(circleContent);

        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);
        weixinContent.setShareContent(content);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareImage(umImage);
        shareService.setShareMedia(weixinContent);

        // 腾讯微博
        TencentWbShareContent tencentWbContent = new TencentWbShareContent();
        tencentWbContent.setTitle(title);
        tencentWbContent.setShareContent(content);
        tencentWbContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(tencentWbContent);


        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler();
        sinaSsoHandler.setTargetUrl(targetUrl);
        TencentWBSsoHandler tencentWbSsoHandler = new TencentWBSsoHandler();
        tencentWbSsoHandler.setTargetUrl(targetUrl);
        // Both Weibo SSO handlers carry the target URL, so the Weibo entries in the picker receive
        // the link as well as the text.
        shareService.getConfig().setSsoHandler(tencentWbSsoHandler);
        shareService.getConfig().setSsoHandler(sinaSsoHandler);

        // 去除RenRen,DouBan平台
        shareService.getConfig().removePlatform(
                SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);
        shareService.getConfig().setPlatformOrder(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);

        shareService.openShare(activity, false);
    }

    /**
     * 判断手机是否安装微信客户端
     */
    private static boolean isWeixinInstalled(Context context, IWXAPI api) {
        // The result is exactly api.isWXAppInstalled().
        boolean installed = api.isWXAppInstalled();
        if (installed) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取分享错误信息
     */
    public static String getErrorMessage(SHARE_MEDIA media, int errorCode) {

        // This default is returned for any code not listed below. That includes 200 and unlisted
        // codes such as 5011, 5012, 5018, 5021 to 5023 and 5026. For example, code 5003 with
        // WEIXIN gives "分享至微信失败,请联系客服,错误码[5003]". Only 5005, 5016 and 5035 get fixed texts without
        // the platform name.
        String message = "分享失败,未知的错误,请联系客服";
        if (errorCode == 5001) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5002) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5003) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5004) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5005) {
            message = "访问频率超限，可一会儿再试";
        } else if (errorCode == 5006) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5007) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5008) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5009) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5010) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5013) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5014) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5016) {
            message = "分享信息重复";
        } else if (errorCode == 5017) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5024) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5025) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5027) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5028) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5015) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5019) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5020) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5029) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5030) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5031) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5032) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5033) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5034) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5035) {
            message = "发布内容频率太高";
        } else if (errorCode == 5036) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        } else if (errorCode == 5037) {
            message = "分享至" + getPlatformName(media) + "失败,请联系客服,错误码[" + errorCode + "]";
        }
        return message;
    }

    private static String getPlatformName(SHARE_MEDIA media) {
        // Platforms not listed, including SMS, give an empty name. So SMS with code 5001 produces
        // "分享至失败,请联系客服,错误码[5001]".
        String platformName = "";
        if (SHARE_MEDIA.SINA.equals(media)) {
            platformName = "新浪微博";
        } else if (SHARE_MEDIA.TENCENT.equals(media)) {
            platformName = "腾讯微博";
        } else if (SHARE_MEDIA.WEIXIN.equals(media)) {
            platformName = "微信";
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(media)) {
            platformName = "微信朋友圈";
        } else if (SHARE_MEDIA.QQ.equals(media)) {
            platformName = "QQ";
        } else if (SHARE_MEDIA.QZONE.equals(media)) {
            platformName = "QQ空间";
        }

        return platformName;
    }

    /**
     * 分享回调接口
     */
    public interface ShareCallback {

        /**
         * The listeners call this only when the result code is exactly 200, so eCode here is
         * always 200.
         */
        void onSuccess(SHARE_MEDIA media, int eCode);

        /**
         * Gets every non-200 code from the listeners. Together with the platform, it can be passed
         * straight to getErrorMessage to build the text shown to the user.
         */
        void onFailure(SHARE_MEDIA media, int eCode);
    }
}
