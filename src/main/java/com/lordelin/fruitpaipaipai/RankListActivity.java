/*
 * Shows the player's ranking page. A percentage rank comes from the launching intent, and a number
 * animates from the last rank stored through SPUtils to the new one, which is then stored. Name,
 * title, level icon, total points and avatar come from UserInfoDbManager and Utils. onCreate
 * registers with the WeChat and QQ SDKs before building the views. The four share buttons then
 * send a screenshot either as a Bitmap read by Utils (WeChat chat or timeline) or as a local file
 * path (QQ friend or QZone), and taps on the exit icon or any border view close the page.
 */
package com.lordelin.fruitpaipaipai;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordelin.fruitpaipaipai.dbUtils.UserInfoDbManager;
import com.lordelin.fruitpaipaipai.mView.Font_ShaoEr_TextView;
import com.lordelin.fruitpaipaipai.mView.NumberTextView;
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
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途：排行榜页面
 */
public class RankListActivity extends BaseActivity{
    /**
     * Log tag for the share and registration logs; the lifecycle logs use their own literal tag.
     */
    public String TAG = "DialogUtils";
    /**
     * Passed to Tencent.createInstance and to WXAPIFactory.createWXAPI/registerApp; every share
     * call goes through the objects created with these ids.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private WindowManager wm = null;
    public int screenWidth = 0;
    public int screenHeight = 0;
    private String rank;
    private Utils utils;
    private String name;
    private String titleName;
    private Bitmap userIcon;
    private int level;
    private int levelIcon;
    private int scores;
    private UserInfoDbManager userManager;
    public IWXAPI api;
    private Tencent mTencent;
    private BaseUiListener uiListener;//分享给QQ好友的回调
    private BaseApiListener apiListener;
    /**
     * Rank shown the previous time this page opened, read from SPUtils key "last_rank" (0 if never
     * stored); it is the starting value of the count animation.
     */
    private int last_rank;
    AutoRelativeLayout rl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ranking_list);
        FPPApplication.getInstance().addActivity(this);
        Log.d("dev--->rankList","onCreate: ");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // spUtils is already usable here because its field initializer further down runs before
        // onCreate.
        last_rank = (int) spUtils.getObject(getApplicationContext(), "last_rank", 0);
        rank = getIntent().getStringExtra("rank");
        // The "rank" extra must be present, since it is compared directly. "0%" is turned into
        // "10%" before parsing, so the animation never ends at 0.
        if (rank.equals("0%")) {
            //排名为0%时按10%显示
            rank = "10%";
        }
        wm = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        utils = new Utils();
        userManager = new UserInfoDbManager(getApplicationContext());
        userIcon = utils.readBitmap();
        // The window is resized to the display size read above; the same two values later set how
        // far the balloon travels.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = screenHeight;
        p.width = screenWidth;
        getWindow().setAttributes(p);
        //注册到微信和QQ
        registToWEChatAndQQ();
        //获取用户信息
        getUserInfo();
        //初始化界面
        initMainView();
    }
    @Override
    protected void onResume() {
        Log.d("dev--->rankList","onResume: ");
        super.onResume();
    }
    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        // Fills the fields that initMainView reads, which is why onCreate calls this first. Both
        // the title name and the title icon are derived from the level through Utils.
        name=userManager.getUserName();
        level=userManager.getUserLevel();
        titleName=utils.getUserTitleName(level);
        levelIcon= utils.getUserTitleIcon(level);
        scores=userManager.getTotalPoint();
    }
    /**
     * 初始化主页面
     */
    private void initMainView() {
        // A rank beginning with "[" is not a plain percentage, so the value saved under SPUtils
        // key "rank" is used instead, defaulting to "10%".
        if (rank.startsWith("[")) {
            rank = (String) spUtils.getObject(getApplicationContext(), "rank", "10%");
        }
        Font_ShaoEr_TextView tv_rank = (Font_ShaoEr_TextView) findViewById(R.id.tv_rankList_rank);
        tv_rank.setTypeface(MainActivity.typeface1_shaoEr);
        NumberTextView tv_rankNum = (NumberTextView) findViewById(R.id.tv_rankList_rankNum);
        tv_rankNum.setTypeface(MainActivity.typeface1_shaoEr);
        tv_rankNum.setTextColor(getResources().getColor(R.color.colorRankListRankNum));
        // Takes the text before the first '%': "35%" splits to ["35"], giving 35. Text without
        // digits before the '%' makes parseInt throw NumberFormatException.
        int rankNum= Integer.parseInt(rank.split("%")[0]);
        // Counts from the previously shown rank to this one over 1200 ms; for example, last_rank
        // 20 and rank "35%" animate 20 up to 35.
        tv_rankNum.setFromAndEndNumber(last_rank,rankNum);
        tv_rankNum.setDuration(1200);
        tv_rankNum.start();
        // Saved right after starting, so the next opening of this page animates from this value.
        spUtils.putObject(getApplicationContext(), "last_rank", rankNum);
        TextView tv_fenshu = (TextView) findViewById(R.id.tv_rankList_fenshu);
        tv_fenshu.setTypeface(MainActivity.typeface_kaTong);
        TextView tv_scores = (TextView) findViewById(R.id.tv_rankList_score);
        tv_scores.setTypeface(MainActivity.typeface_cooper_std);
        tv_scores.setText(scores+"");
        ImageView iv_caidai=(ImageView)findViewById(R.id.iv_rank_caidai);
        ImageView iv_caiqi=(ImageView)findViewById(R.id.iv_rank_caiqi);
        ImageView iv_qiqiu=(ImageView)findViewById(R.id.iv_rank_qiqiu);
        // The casts require the layout to give these images AnimationDrawable backgrounds; both
        // frame animations start at once.
        AnimationDrawable anima_caidai= (AnimationDrawable) iv_caidai.getBackground();
        anima_caidai.start();
        AnimationDrawable anim_caiqi= (AnimationDrawable) iv_caiqi.getBackground();
        anim_caiqi.start();
        // Moves the balloon left by 40% of the screen width and up by 30% of its height over 3 s,
        // and setFillAfter keeps it at the end point. On a 1080×1920 display that is −432 px and
        // −576 px.
        Animation mTranslateAnimation = new TranslateAnimation(0, (float) (-screenWidth*0.4), 0,(float)(-screenHeight*0.3));
        mTranslateAnimation.setDuration(3000);
        mTranslateAnimation.setFillAfter(true);
        iv_qiqiu.startAnimation(mTranslateAnimation);
        AnimationDrawable ad=(AnimationDrawable)((ImageView)f(R.id.iv_rank_level_pic_bg)).getBackground();
        ad.start();
        TextView tv_userName=(TextView)findViewById(R.id.tv_rankList_userName);
        Font_ShaoEr_TextView tv_levelName=(Font_ShaoEr_TextView)findViewById(R.id.tv_rankList_levelName);
        ImageView iv_userLevelIcon=(ImageView)findViewById(R.id.iv_ranking_level_pic);
        tv_userName.setText(name);
        tv_levelName.setText(titleName);
        iv_userLevelIcon.setImageResource(levelIcon);

        ImageView iv_userIcon=(ImageView)f(R.id.iv_rankingListUserIcon);
        // When readBitmap gives null, the default avatar resource is shown instead.
        if (userIcon != null) {
            iv_userIcon.setImageBitmap(userIcon);
        } else {
            iv_userIcon.setImageResource(R.mipmap.icon_morentouxiang);
        }

        ImageView iv_exit = (ImageView) findViewById(R.id.iv_ranking_exit);
        ImageView iv_weChat=(ImageView)f(R.id.iv_ranking_icon_weChat);
        ImageView iv_weChatFriend=(ImageView)f(R.id.iv_ranking_icon_friends);
        ImageView iv_qq=(ImageView)f(R.id.iv_ranking_icon_qq);
        ImageView iv_Zone=(ImageView)f(R.id.iv_ranking_icon_qZone);
        rl = (AutoRelativeLayout) f(R.id.rl_activity_rankList);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Makes the four border views close the page as well.
        exitThis();
        iv_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat chat share: checks that the package is installed, then reads the
                // screenshot through Utils. A null bitmap is only logged and nothing is sent.
                if (isAppInstalled(getApplicationContext(), PACKAGE_WECHAT)) {
                    Bitmap bitmap = utils.readShareBitmap();
                    if (bitmap != null) {
                        sendToWeChat(bitmap);
                    }else {
                        Log.e(TAG, "onClick: 未获取到分享截图" );
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "您的手机未安装微信", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same flow as the chat button, but sendToWXFriend posts to the WeChat timeline.
        iv_weChatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(getApplicationContext(), PACKAGE_WECHAT)) {
                    Bitmap bitmap = utils.readShareBitmap();
                    if (bitmap != null) {
                        sendToWXFriend(bitmap);
                    } else {
                        Log.e(TAG, "onClick: 未获取到分享截图");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "您的手机未安装微信", Toast.LENGTH_LONG).show();
                }
            }
        });
        //QQ分享
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ shares need only the installed check; the image is passed as a file path, so
                // no bitmap is read here.
                if (isAppInstalled(getApplicationContext(),PACKAGE_QQ) ){
                    shareToQQFriend();
                }else {
                    Toast.makeText(getApplicationContext(),"您的手机未安装QQ",Toast.LENGTH_LONG).show();
                }
            }
        });
        //QQ空间分享
        iv_Zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(getApplicationContext(),PACKAGE_QQ) ){
                    shareToQQzone();
                }else {
                    Toast.makeText(getApplicationContext(),"您的手机未安装QQ",Toast.LENGTH_LONG).show();
                }

            }
        });
    }
    /**
     * 点击空白处关闭
     */
    private void exitThis() {
        // Four views placed around the content; tapping any of them finishes the activity just
        // like the exit icon.
        View view_top = findViewById(R.id.view_rankList_1);
        View view_down = findViewById(R.id.view_rankList_2);
        View view_left = findViewById(R.id.view_rankList_3);
        View view_right = findViewById(R.id.view_rankList_4);
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        view_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        view_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        view_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * 注册到微信和QQ
     *
     */
    private void registToWEChatAndQQ() {
        /**
         * 注册到QQ
         */
        mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        Log.e(TAG, "DialogUtils: 注册到微信");
        /**
         * 注册到微信
         */
        api = WXAPIFactory.createWXAPI(getApplicationContext(),APP_ID,true);
        // registerApp uses the same id the api object was created with; sendReq in both WeChat
        // share methods relies on this having run in onCreate.
        api.registerApp(APP_ID);
        /**
         * QQ的回调监听,初始化
         *
         */
        uiListener = new BaseUiListener();
        // uiListener receives QQ share results, both from shareToQQ and from onActivityResult.
        apiListener = new BaseApiListener();
    }
    /**
     * Compared by exact string match in isAppInstalled before each share.
     */
    private final String PACKAGE_QQ = "com.tencent.mobileqq";
    private final String PACKAGE_WECHAT = "com.tencent.mm";

    /**
     * 判断是否有安装目标应用程序
     *
     * @param context
     * @param packageName 包名
     * @return 是否有安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Walks every installed package (flags 0) and returns true at the first exact name match;
        // an empty or null list gives false. Being static, it uses only the context passed in.
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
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
    /**
     * Created with the activity object, before onCreate runs; used for both the "last_rank" and
     * "rank" keys.
     */
    private SPUtils spUtils = new SPUtils();
    /**
     * 回调监听
     *
     */
    private class BaseUiListener implements IUiListener {
        /**
         * All three callbacks are empty, so QQ share success, error and cancel have no visible
         * effect on this page.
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
    /**
     * Every request callback is empty, so results and errors reported through it are ignored.
     */
    private class BaseApiListener implements IRequestListener {
        @Override
        public void onComplete(JSONObject jsonObject) {

        }

        @Override
        public void onIOException(IOException e) {

        }

        @Override
        public void onMalformedURLException(MalformedURLException e) {

        }

        @Override
        public void onJSONException(JSONException e) {

        }

        @Override
        public void onConnectTimeoutException(ConnectTimeoutException e) {

        }

        @Override
        public void onSocketTimeoutException(SocketTimeoutException e) {

        }

        @Override
        public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {

        }

        @Override
        public void onHttpStatusException(HttpUtils.HttpStatusException e) {

        }

        @Override
        public void onUnknowException(Exception e) {

        }
    }

    /**
     * Edge length in pixels of the square WeChat thumbnail; the screenshot is scaled to 150×150
     * whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * 生成请求的唯一标识
     *
     * @param type 请求类型
     */
    private String buildTransaction(final String type) {
        // Prefix followed by the current time in milliseconds, e.g. "img" plus the millisecond
        // count; a null type gives the millisecond count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 向朋友分享内容
     *
     * @param bitmap Bitmap
     */
    public void sendToWeChat(Bitmap bitmap) {
        Log.e(TAG, "sendToWeChat: 发送给微信好友");
        // The full screenshot becomes the message's media object, and a scaled copy becomes its
        // thumbnail.
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = wxImageObject;
        // The thumbnail has to be made before recycle() on the next line, because a recycled
        // bitmap can no longer be read. The caller's bitmap is unusable after this method.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        message.thumbData = WeChatUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = message;
        // WXSceneSession targets a chat; sendToWXFriend differs only in using the timeline scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        boolean isOk = api.sendReq(req);
        Log.e(TAG, "sendToWeChat: 拉起微信:" + isOk);
    }

    /**
     * 分享到微信朋友圈
     *
     * @param bitmap Bitmap
     */
    public void sendToWXFriend(Bitmap bitmap) {
        Log.e(TAG, "sendToWeChat: 发送到微信朋友圈");
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = wxImageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        message.thumbData = WeChatUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = message;
        //分享到微信朋友圈,这个参数是区分好友和朋友圈的
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The returned flag only reports whether the request was handed to WeChat; it is logged,
        // not acted on.
        boolean isOk = api.sendReq(req);
        Log.e(TAG, "sendToWeChat: 拉起朋友圈? :" + isOk);
    }
    /* 分享到QQ好友 */
    public void shareToQQFriend() {
        // The QQ SDK gets this path on external storage as a local image URL rather than a Bitmap.
        String shareImgUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "FruitPaiPaiPai/sharePic.jpg";
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareImgUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "水果拍拍拍");
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "快来挑战吧！");
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        // QZONE_ITEM_HIDE keeps this a plain QQ chat share; shareToQQzone differs only in this
        // flag.
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
        mTencent.shareToQQ(RankListActivity.this, params, uiListener);
    }

    /* 分享到QQ空间 */
    public void shareToQQzone() {
        String shareImgUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "FruitPaiPaiPai/sharePic.jpg";
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareImgUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "水果拍拍拍");
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "快来挑战吧！");
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        // QZONE_AUTO_OPEN opens the QZone share directly; otherwise identical to shareToQQFriend,
        // including the uiListener callback.
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        mTencent.shareToQQ(RankListActivity.this, params, uiListener);
    }
    /**
     * 将QQ分享的返回结果交给Tencent处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ share results come back as an activity result, and both Tencent calls forward them so
        // uiListener can receive them. Nothing is forwarded if registration never created
        // mTencent.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
            mTencent.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("dev--->rankList","onDestroy: ");
        //内存不够时系统会自动回收，我们可以手动调用system.gc()函数，要求系统进行垃圾回收。
        System.gc();
        // Drops the references to the rank string and the avatar bitmap before the activity is
        // torn down.
        rank =null;
        userIcon = null;
        super.onDestroy();
    }
}
