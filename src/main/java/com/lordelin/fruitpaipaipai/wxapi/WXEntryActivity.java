/*
 * Receives callbacks from the WeChat SDK. onCreate builds and registers an IWXAPI client, then
 * passes the launching intent to handleIntent, which calls back onReq or onResp on this activity.
 * onNewIntent feeds later intents through the same client, so it relies on api having been set in
 * onCreate. Share results end in a toast and finish(). Requests only produce a toast and leave the
 * activity open.
 */
package com.lordelin.fruitpaipaipai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lordelin.fruitpaipaipai.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		this.api = WXAPIFactory.createWXAPI(this,
						// 微信appid
						"WX_APP_ID_PLACEHOLDER", false);
		// 将该app注册到微信
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		// 把启动Intent交给微信SDK处理，结果回调到onReq/onResp
		api.handleIntent(this.getIntent(), this);
		Log.d("BaseActivity", "进入 WXEntryActivity ");
	}
	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq baseReq) {
		Log.d("BaseActivity", "onReq: ");
		if (baseReq != null) {
			Toast.makeText(this, "onReq有返回值", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "onReq无返回值", Toast.LENGTH_SHORT).show();	
		}
	}
	
	@Override
	public void onResp(BaseResp baseResp) {
		Log.d("BaseActivity", "onResp: ");
		// A null response, or a response of any type other than a sent message, leaves the
		// activity open; only the share branch calls finish().
		if (baseResp != null) {
			//分享回调（类型2：发送消息到微信）
			if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
				// Error codes other than the three below show a failed share and close too.
				switch(baseResp.errCode){
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					Log.d("BaseActivity", "onResp: 取消分享");
					Toast.makeText(WXEntryActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
					finish();
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Log.d("BaseActivity", "onResp: 分享失败");
					Toast.makeText(WXEntryActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
					finish();
					break;
				case BaseResp.ErrCode.ERR_OK:
					Log.d("BaseActivity", "onResp: 分享成功");
					Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
					finish();
					break;
				default:
					Log.d("BaseActivity", "onResp: 分享失败");
					Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
					finish();
					break;
				}
			}
			
		}else{
			Toast.makeText(this, "onResp无返回值", Toast.LENGTH_SHORT).show();	
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("API", "onNewIntent");
		// setIntent makes later getIntent calls return this newer intent, the same one
		// handleIntent is given next.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
}
