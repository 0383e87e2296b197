/*
 * Opens a share board listing five SHARE_MEDIA platforms and shares a web link to whichever one
 * the user taps. openShare saves its arguments in static fields, and the board callback later
 * reads them to build the link. openShare must therefore run before that callback fires, and each
 * new call replaces the values of any earlier one. Share outcomes go to CustomShareListener, which
 * logs each event and shows a toast only on success.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareUtil {
    /**
     * Created again by each openShare call and read by the board callback when it starts the
     * share.
     */
    private static CustomShareListener mShareListener;
    private static String webUrl;
    private static String imageUrl;
    private static String title;
    private static String content;
    /**
     * The Activity from the most recent openShare call, used both for thumbnails and to start the
     * share.
     */
    public static Activity mContext;


    public static void openShare(Activity context, String Umeng_webUrl, String Umeng_title,String Umeng_content, String Umeng_imageUrl) {
        title = Umeng_title;
        imageUrl = Umeng_imageUrl;
        webUrl = Umeng_webUrl;
        content = Umeng_content;
        mContext = context;

        mShareListener = new CustomShareListener();
        new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).setShareboardclickCallback(shareBoardlistener).open();

    }

    private static ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            FileIOUtils.getInstance().getUserId();
            UMWeb web = new UMWeb(webUrl);
            web.setTitle(title);                      //标题
            // The launcher icon is the default thumbnail, and it is replaced by the network image
            // whenever imageUrl is non-null.
            web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));  //本地缩略图
            if (imageUrl != null) {
                web.setThumb(new UMImage(mContext, imageUrl));  //网络缩略图
            }
            web.setDescription(content); //描述

            // On WEIXIN_CIRCLE the title becomes the content text, unless the content trims to
            // empty, in which case the original title stays; content must be non-null here because
            // trim is called on it.
            if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                web.setTitle(content);
                if (content.trim().equals("")) {
                    web.setTitle(title);
                }
            }

            // A second ShareAction, fixed to the tapped platform, does the actual share; the first
            // one only showed the board.
            new ShareAction(mContext).setPlatform(share_media).withMedia(web)
                    .setCallback(mShareListener).share();
        }
    };

    private static class CustomShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            L.e("dev", "share_media onStart" + share_media);

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            L.e("dev", "share_media  onResult" + share_media);
            CommonUtils.showToast("分享成功！", MyApplication.getAppContext());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            L.e("dev", "share_media onError" + throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            L.e("dev", "share_media onCancel" + share_media);
        }
    }
}
