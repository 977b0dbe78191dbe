/*
 * Runs the settings screen: it shows the stored version name, sends taps on its rows to other
 * screens or an app-store page, and opens a bottom popup that shares one fixed image to QQ
 * friends, QQ Zone, WeChat chats or the WeChat timeline. onCreate builds the views and then
 * registers with the QQ and WeChat SDKs, and the objects made there (mTencent, api, uiListener)
 * are used by every share. The popup's icons report to the same onClick as the screen's rows, and
 * that method checks that the target app is installed before sharing. Each share path first makes
 * sure the image file exists on external storage, and recreates it from a bundled resource if it
 * is absent.
 */
package com.lordelin.fruitpaipaipai;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lordelin.fruitpaipaipai.myApplication.FPPApplication;
import com.lordelin.fruitpaipaipai.utils.SPUtils;
import com.lordelin.fruitpaipaipai.utils.Utils;
import com.lordelin.fruitpaipaipai.utils.WeChatUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.List;

/**
 * Acts as the click listener for both the screen's rows and the popup's icons, so a single switch
 * on view ids handles both sets.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private SPUtils spUtils = new SPUtils();
    /**
     * A second, separate inflation of the screen layout, not the one set as content; its only use
     * is as the parent view passed to showAtLocation.
     */
    private View rootview;
    /**
     * Each showPopup call builds a new PopupWindow and overwrites this reference.
     */
    private PopupWindow mPopupWindow;
    private Utils utils;

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public IWXAPI api;
    public String TAG = "DialogUtils";
    private Tencent mTencent;
    private final String PACKAGE_QQ = "com.tencent.mobileqq";
    private final String PACKAGE_WECHAT = "com.tencent.mm";
    /**
     * Thumbnails are forced to a 150 by 150 square, so a 600x300 image becomes 150x150 and its
     * aspect ratio is not kept.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * One listener instance serves both QQ share calls and the result forwarding in
     * onActivityResult.
     */
    private BaseUiListener uiListener;

    private TextView tv_versionName, tv_1, tv_2, tv_3, tv_4;
    private ImageView iv_back;
    private AutoRelativeLayout rl_about, rl_giveScore, rl_toFriend, rl_feedback;
    private View view_black;

    /**
     * initView runs before SDK registration, but both finish inside onCreate, so no click can
     * reach a share method before mTencent and api are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Hands this activity to the application object through addActivity.
        FPPApplication.getInstance().addActivity(this);
        /*
         * 设置Activity沉浸式状态栏
         * */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // This inflated tree is never attached to the window.
        rootview = LayoutInflater.from(this).inflate(R.layout.activity_setting, null);
        initView();
        registToWEChatAndQQ();
    }

    private void initView() {
        /**
         * 初始化界面
         */
        utils = new Utils();
        //初始化
        tv_versionName = (TextView) findViewById(R.id.tv_versionName_setting);
        // Falls back to "1.0.0" when no value is stored, so the label then reads "V1.0.0".
        String versionName = (String) spUtils.getObject(getApplicationContext(), "versionName", "1.0.0");
        tv_versionName.setText("V" + versionName);
        iv_back = (ImageView) findViewById(R.id.iv_setting_back);
        view_black = findViewById(R.id.view_black_setting);
        rl_about = (AutoRelativeLayout) findViewById(R.id.rl_setting_aboutUs);
        rl_feedback = (AutoRelativeLayout) findViewById(R.id.rl_setting_feedback);
        rl_giveScore = (AutoRelativeLayout) findViewById(R.id.rl_setting_giveScore);
        rl_toFriend = (AutoRelativeLayout) findViewById(R.id.rl_setting_toFriend);

        tv_1 = (TextView) findViewById(R.id.tv_setting_aboutUs);
        tv_2 = (TextView) findViewById(R.id.tv_setting_giveScore);
        tv_3 = (TextView) findViewById(R.id.tv_setting_toFriend);
        tv_4 = (TextView) findViewById(R.id.tv_setting_feedback);

        // The font comes from a static field on MainActivity, so it is whatever that field holds
        // when this screen opens.
        tv_1.setTypeface(MainActivity.typeface_kaTong);
        tv_2.setTypeface(MainActivity.typeface_kaTong);
        tv_3.setTypeface(MainActivity.typeface_kaTong);
        tv_4.setTypeface(MainActivity.typeface_kaTong);

        //注册
        iv_back.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_giveScore.setOnClickListener(this);
        rl_toFriend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids from the main layout and from the popup layout share this switch; ids matching
        // neither fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_setting_back://关闭窗口
                finish();
                break;
            case R.id.rl_setting_aboutUs:
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));//去往关于我们
                break;
            case R.id.rl_setting_giveScore://给个好评
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.lordelin.fruitpaipaipai");
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.rl_setting_toFriend:
                // Only opens the chooser; the actual share starts when one of the popup icons
                // calls back into this method.
                showPopup();
                break;
            case R.id.rl_setting_feedback://去往客户反馈
                startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
                break;
            case R.id.iv_type_qq:
                //分享到QQ好友
                if (isAppInstalled(getApplicationContext(), PACKAGE_QQ)) {//判断是否安装QQ
                    //有QQ
                    shareToQQFriend();
                } else {
                    Toast.makeText(this, "您的手机未安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_type_qzone:
                //分享到QQ空间
                if (isAppInstalled(getApplicationContext(), PACKAGE_QQ)) {//判断是否安装QQ
                    //有QQ
                    shareToQQzone();
                } else {
                    Toast.makeText(this, "您的手机未安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_type_wechat:
                //分享到微信
                if (isAppInstalled(getApplicationContext(), PACKAGE_WECHAT)) {//判断是否安装微信
                    // The bitmap is read here, before sendToWeChat calls isHavePicToShare, so a
                    // missing file is only recreated after this read; a null result shows the
                    // error toast and nothing is sent.
                    Bitmap bitmap = utils.readUrlToFriend();
                    if (bitmap != null) {
                        sendToWeChat(bitmap);
                    } else {
                        Toast.makeText(this, "分享图片出错，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "您的手机未安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_type_wechat_friend:
                //分享到朋友圈
                if (isAppInstalled(getApplicationContext(), PACKAGE_WECHAT)) {//判断是否安装微信
                    Bitmap bitmap = utils.readUrlToFriend();
                    if (bitmap != null) {
                        sendToWXFriend(bitmap);
                    } else {
                        Toast.makeText(this, "分享图片出错，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "您的手机未安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 注册应用到微信和QQ
     */
    private void registToWEChatAndQQ() {
        //注册应用到QQ
        mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        //注册应用到微信
        Log.e(TAG, "DialogUtils: 注册到微信");
        // The final argument turns on the SDK's signature check for the WeChat client.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), WX_APP_ID, true);
        //注册APP到微信后台
        api.registerApp(WX_APP_ID);
        //注册监听器
        uiListener = new BaseUiListener();
    }

    /**
     * 分享到微信好友
     */
    public void sendToWeChat(Bitmap bitmap) {
        Log.e(TAG, "sendToWeChat: 发送给微信好友");
        //判断是否有图片分享出来
        isHavePicToShare();
        // The image object and the thumbnail both read the full bitmap, so they must be built
        // before recycle frees its pixels.
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = wxImageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        message.thumbData = WeChatUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "img" prefix plus the current time gives this request its transaction string.
        req.transaction = buildTransaction("img");
        req.message = message;
        // The chat scene is the only setting that differs from sendToWXFriend.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The boolean only says whether the request was handed to WeChat; it is logged and not
        // acted on.
        boolean b = api.sendReq(req);
        Log.e(TAG, "sendToWeChat: 拉起微信:" + b);
    }

    /**
     * 分享到朋友圈
     */
    public void sendToWXFriend(Bitmap bitmap) {
        Log.e(TAG, "sendToWeChat: 发送到微信朋友圈");
        //判断是否有图片分享出来
        isHavePicToShare();
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = wxImageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        //缩略图转为字节数组
        message.thumbData = WeChatUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = message;
        // The timeline scene posts to Moments instead of a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        boolean b = api.sendReq(req);
        Log.e(TAG, "sendToWeChat: 拉起朋友圈:" + b);
    }

    /**
     * 分享到QQ好友
     */
    public void shareToQQFriend() {
        //判断是否有图片分享出来
        isHavePicToShare();
        // This path is built the same way in shareToQQzone and isHavePicToShare, so all three must
        // change together.
        String shareImgUrl = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/FruitPaiPaiPai/shareToFriend.jpg";
        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareImgUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "水果拍拍拍");
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "快来挑战吧！");
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        //分享类型
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);

        mTencent.shareToQQ(this, params, uiListener);//分享动作
    }

    /**
     * 分享到QQ空间
     */
    public void shareToQQzone() {
        //判断是否有图片分享出来
        isHavePicToShare();
        String shareImgUrl = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/FruitPaiPaiPai/shareToFriend.jpg";
        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareImgUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "水果拍拍拍");
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "快来挑战吧！");
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);

        //分享类型
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);

        mTencent.shareToQQ(this, params, uiListener);//分享动作
    }

    /**
     * 判断是否有图片分享出来，若没有，重新生成
     */
    private void isHavePicToShare() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/FruitPaiPaiPai/shareToFriend.jpg");
        // Only a missing file triggers regeneration; an existing file is reused as is, whatever
        // its content.
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_to_friend);
            // If the resource cannot be decoded, nothing is written and the share still goes ahead
            // with the path of a file that does not exist.
            if (bitmap != null) {
                Log.e(TAG, "图片不存在，正在重新生成");
                //生成图片到本地
                utils.saveUrlToFriend(bitmap);
            }
        } else {
            Log.e(TAG, "图片存在");
        }
    }


    //传入参数,这里主要是为了构造唯一的请求标示
    private String buildTransaction(final String type) {
        // With type "img" and a clock of 1234 ms this returns "img1234"; with a null type it
        // returns just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the Tencent SDK so the QQ share outcome reaches uiListener; if
        // registration never ran, the result is ignored.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 判断是否安装QQ或者微信
     *
     * @param context     上下文对象
     * @param packageName QQ或者微信的包名
     * @return 是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Scans every installed package and compares names exactly and case-sensitively; a null
        // list or no match returns false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showPopup() {
        // Shows a dimming overlay behind the popup; the dismiss listener below hides it again.
        view_black.setVisibility(View.VISIBLE);
        //popupwindow的布局文件
        View chooseView = LayoutInflater.from(this).inflate(R.layout.layout_type_to_friend, null);
        //加载popupwindow
        mPopupWindow = new PopupWindow(chooseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置itemPopupwindow显示的View
        mPopupWindow.setContentView(chooseView);
        //设置触摸外面时消失
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key dismiss the popup on
        // older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        //获取分享按钮

        ImageView iv_qq = (ImageView) chooseView.findViewById(R.id.iv_type_qq);
        ImageView iv_qzone = (ImageView) chooseView.findViewById(R.id.iv_type_qzone);
        ImageView iv_wechat = (ImageView) chooseView.findViewById(R.id.iv_type_wechat);
        ImageView iv_friend = (ImageView) chooseView.findViewById(R.id.iv_type_wechat_friend);
        // The icons use the activity as their listener, so their taps reach the iv_type_* cases in
        // onClick.
        iv_qq.setOnClickListener(this);
        iv_qzone.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        iv_friend.setOnClickListener(this);

        // Anchored at the bottom edge with no offset, the popup spans the full width and wraps its
        // content height.
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        // Whichever way the popup closes, from an outside touch or from back, this clears the
        // overlay.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_black.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request to the runtime, made after the activity has been torn down.
        System.gc();
    }

    /**
     * qq界面回调监听器
     */
    private class BaseUiListener implements IUiListener {
        /**
         * All three callback bodies are empty, so success, error and cancel of a QQ share all
         * leave the screen unchanged.
         */
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }
}
