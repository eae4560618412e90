/*
 * Runs the Unity player full screen and links it to an ad SDK (SDKAgent), Google Play in-app
 * billing, Adjust and Umeng analytics, and a mail task. Its public methods that take one String
 * serve the game's requests, and replies go through UnityPlayer.UnitySendMessage to a game object
 * named SDKInterface. A purchase starts in Purchase, which records the SKU; with auto-consume on,
 * onConsumeSuccess maps that SKU to an item name and sends PurchaseOk. On response code 7,
 * unconsumed orders are queried, matched by token against purchase history and consumed. currSku,
 * currToken, tokenToSkuMap and unConsumeList carry state between these callbacks, and
 * ClearPurchaseKey resets them.
 */
package com.action.td.ghost.town.defense.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zenretec.lib.AdListener;
import com.zenretec.lib.ExitListener;
import com.zenretec.lib.GDPRListener;
import com.zenretec.lib.SDKAgent;
import com.zenretec.lib.TaskActiveListener;
import com.zenretec.lib.ads.model.AdBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnityPlayerActivity extends Activity {

	protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
	// Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
	// The command line arguments are passed as a string, separated by spaces
	// UnityPlayerActivity calls this from 'onCreate'
	// Supported: -force-gles20, -force-gles30, -debug-gles20
	// 覆写此方法在UnityPlayerActivity的时候自定义命令行参数传递给Unity Android播放器
	// 命令行参数用空格分隔
	// UnityPlayerActivity 在onCreate方法调用
	// 支持: -force-gles20, -force-gles30, -debug-gles20
	protected String updateUnityCommandLineArguments(String cmdLine)
	{
		// Returns the argument unchanged, so onCreate writes the intent's own "unity" extra back
		// under the same key; that value is null if the extra is absent.
		return cmdLine;
	}

	private static final String LOG_TAG = "LVLDownloader";

	private View mDashboard;
	private View mCellMessage;
	private Button mPauseButton;
	private Button mWiFiSettingsButton;

	private TextView mStatusText;
	private TextView mProgressFraction;
	private TextView mProgressPercent;
	private TextView mAverageSpeed;
	private TextView mTimeRemaining;
	//  用来显示所有的进度
	private ProgressBar mPB;

	private boolean mStatePaused;
	private int mState;
	private boolean mCancelValidation;

	private boolean firstInquiry = true;

	private static final float SMOOTHING_FACTOR = 0.005f;

	/**
	 * This is a little helper class that demonstrates simple testing of an
	 * Expansion APK file delivered by Market. You may not wish to hard-code
	 * things such as file lengths into your executable... and you may wish to
	 * turn this code off during application development.
	 */
	private static class XAPKFile {
		public final boolean mIsMain;
		public final int mFileVersion;
		public final long mFileSize;

		XAPKFile(boolean isMain, int fileVersion, long fileSize) {
			mIsMain = isMain;
			mFileVersion = fileVersion;
			mFileSize = fileSize;
		}
	}

	private void setButtonPausedState(boolean paused) {
		mStatePaused = paused;
		int stringResourceID = paused ? R.string.text_button_resume :
				R.string.text_button_pause;
		mPauseButton.setText(stringResourceID);
	}

	private final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 10000;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// Android requires this before any content is set, and setContentView runs later in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		SDKAgent.setDebug(true);
		// Only onRewarded reaches the game, by sending OnVideoCompleted with "true"; load, no-fill
		// and error events are only logged.
		SDKAgent.setAdListener(new AdListener() {
			@Override
			public void onAdLoadSucceeded(AdBase adBase) {
				Log.d("onAD", "onAdLoadSucceeded " + adBase.page);
			}

			@Override
			public void onAdNoFound(AdBase adBase) {
				Log.d("onAD", "onAdNoFound " + adBase.page);
			}

			@Override
			public void onAdError(AdBase adBase, String msg, Exception e) {
				Log.d("onAD", "onAdNoFound " + adBase.page + "  " + e);
			}

			@Override
			public void onRewarded(AdBase adBase) {
				super.onRewarded(adBase);
				UnityPlayer.UnitySendMessage("SDKInterface", "OnVideoCompleted", "true");
			}
		});
		SDKAgent.setTaskActivedListener(new TaskActiveListener() {
			@Override
			public void onReward(Context context, int value) {

			}
		});
		SDKAgent.setGDPRListener(new GDPRListener() {
			@Override
			public void disagree() {
				Log.d("\u8bbe\u7f6e\u6b27\u76df\u6570\u636e\u4fdd\u62a4\u534f\u8bae", "disagree");
			}

			@Override
			public void agree() {
				Log.d("\u8bbe\u7f6e\u6b27\u76df\u6570\u636e\u4fdd\u62a4\u534f\u8bae", "agree");
			}
		});
		SDKAgent.onCreate(this);
		SDKAgent.onLoadAds(this);

		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);

		// Created before InitGoogleBillingUtil because ClearPurchaseKey and the history listener
		// call clear() on it, which would throw on null.
		tokenToSkuMap = new HashMap<String, String>();
		InitGoogleBillingUtil();

		// The lifecycle and input overrides below all dereference mUnityPlayer, so it must exist
		// before any of them runs.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	}

	GoogleBillingUtil googleBillingUtil;
	VerifyPurchaseUtil verifyPurchaseUtil;
	/**
	 * Unconsumed orders found after response code 7; kept until the purchase history arrives so
	 * their tokens can be matched to SKUs.
	 */
	List<GooglePurchase> unConsumeList;
	/**
	 * Purchase token to store SKU for recovered orders, read by onConsumeSuccess to name the item.
	 */
	HashMap<String, String> tokenToSkuMap;
	/**
	 * Token of a consumed order whose SKU was unknown; the history response looks it up and then
	 * resets it to null.
	 */
	String currToken;
	String currSku;//暂存Unity端调用Purchase函数时传入的SKUID
	/**
	 * In-app product IDs registered with the billing helper; detail queries over them fill
	 * SkuDetailsStr. A product that grants something in game also needs a case in
	 * GetPurchaseTypeWithSku, or its reported name is empty.
	 */
	private String[] SkueArray = new String[]{
			"g7_tgaa011609002.coins1.99",
			"g7_tgaa011609002.coins2.399",
			"g7_tgaa011609002.coins3.1999",
			"g7_tgaa011609002.prop7.99",
			"g7_tgaa011609002.gift.199",
			"g7_tgaa011609002.alllevel.299",
			"g7_tgaa011609002.resurrect1.99",
			"g7_tgaa011609002.resurrect2.99",
			"g7_tgaa011609002.lottery.99"
	};

	//初始化支付
	void InitGoogleBillingUtil(){

		// Built first because the billing helper below receives it through setAutoVerifyPurchase.
		// Its callbacks only log the token, so items are granted from consume results, not from
		// verification.
		verifyPurchaseUtil = VerifyPurchaseUtil.getInstance()
				.setMaxVerifyTime(15)
				.setOnVerifyPurchaseListener(new VerifyPurchaseUtil.OnVerifyPurchaseListener(){
					@Override
					public void onVerifyFinish(GooglePurchase purchase) {
						Log.d("NewPurchase", "onVerifyFinish : " + purchase.getPurchaseToken());
					}

					@Override
					public void onVerifyError(int responseCode, GooglePurchase purchase) {
						Log.d("NewPurchase", "onVerifyError : " + purchase.getPurchaseToken());
					}
				})
				.build(this);

		// The subscription list is empty and auto-consume is on. onPurchaseCompleted only logs, so
		// rewards are sent from onConsumeSuccess and from the history listener.
		googleBillingUtil = GoogleBillingUtil.getInstance()
				.setDebugAble(false)
				.setAutoVerifyPurchase(verifyPurchaseUtil)
				.setInAppSKUS(SkueArray).setSubsSKUS(new String[]{  })
				.setAutoConsumeAsync(true)
				.setOnStartSetupFinishedListener(new GoogleBillingUtil.OnStartSetupFinishedListener(){

					@Override
					public void onSetupSuccess() {
						Log.d("NewPurchase", "onSetupSuccess");
					}

					@Override
					public void onSetupFail(int responseCode) {
						Log.d("onSetupFail", "var1 == " + responseCode);
					}

					@Override
					public void onSetupError() {
						Log.d("NewPurchase", "onSetupError");
					}
				})
				.setOnQueryFinishedListener(new GoogleBillingUtil.OnQueryFinishedListener() {
					@Override
					public void onQuerySuccess(String s, List<SkuDetails> list) {
						Log.d("NewPurchase", s);
						if(s.equals("subs"))
							return;

						// Rebuilt on each successful query as sku!price pairs, each followed by a
						// comma, then the first item's currency code. Commas inside prices are
						// removed so they can't be taken for separators: SKUs a at "$0.99" and b
						// at "1,200" with code USD give "a!$0.99,b!1200,USD".
						SkuDetailsStr = new String();

						for (int num = 0; num < list.size(); num++){
							//mark 你可以用Json或其他的格式，我这里是随便写的
							String price1 = list.get(num).getSku();
							String price2 = list.get(num).getPrice();
							if (price2.contains(",")){
								price2 = price2.replace(",", "");
							}
							SkuDetailsStr += price1 + "!"+price2+",";
						}
						if(list.size() >0){
							SkuDetailsStr  += list.get(0).getPriceCurrencyCode();
						}
						Log.d("NewPurchase", "onQuerySuccess");
						if(SkuDetailsStr != null && SkuDetailsStr != ""){
							Log.d("NewPurchase", SkuDetailsStr);
							UnityPlayer.UnitySendMessage("SDKInterface", "GetIapInfoOK", SkuDetailsStr);
						}
					}

					@Override
					public void onQueryFail(int responseCode, String sc, List<SkuDetails> list) {
						if(sc.equals("subs"))
							return;
						// Emptying the cache makes the next GetIabInfo call query the store again.
						SkuDetailsStr = "";
						Log.d("NewPurchase", "onQueryFail : " + responseCode + " _ " + sc);
						UnityPlayer.UnitySendMessage("SDKInterface", "GetIapInfoFailed", SkuDetailsStr);
					}

					@Override
					public void onQueryError() {
						SkuDetailsStr = "";
						Log.d("NewPurchase", "onQueryError");
						UnityPlayer.UnitySendMessage("SDKInterface", "GetIapInfoFailed", SkuDetailsStr);
					}
				})
				.setOnQueryUnConsumeOrderListener(new GoogleBillingUtil.OnQueryUnConsumeOrderListener() {
					@Override
					public void onQueryUnConsumeSuccess(int responseCode, final List<GooglePurchase> purchases) {
						Log.d("NewPurchase", "Respon : " + responseCode);
						//mark 这是有未消耗订单的情况
						if (purchases == null || purchases.size() == 0)
							return;
						// Clearing must come before the list is stored, since ClearPurchaseKey
						// nulls unConsumeList. It also drops currSku, so later consume successes
						// take the token-map branch. The history query then supplies each token's
						// SKU.
						ClearPurchaseKey();
						unConsumeList = purchases;
						googleBillingUtil.queryHistoryInApp();
					}

					@Override
					public void onQueryUnConsumeFail(int responseCode, String responseDesc) {
						Log.d("NewPurchase", "onQueryUnConsumeFail");
					}
				})
				.setOnPurchaseFinishedListener(new GoogleBillingUtil.OnPurchaseFinishedListener() {
					@Override
					public void onPurchaseCompleted(int i, Purchase purchase) {
						Log.d("NewPurchase", "onPurchaseSuccess");
					}

					// On response code 7 the order is recovered instead: unconsumed orders are
					// queried, matched in history and consumed, and the consume then reports
					// PurchaseOk. Any other code sends PurchaseFailed with an empty result.
					@Override
					public void onPurchaseFailed(int responseCode) {
						// 7 是已支付过，但未消耗道具
						if(responseCode == 7){
							Log.d("NewPurchase","ResponseCode == 7");
							googleBillingUtil.queryUnConsumeOrders(mUnityPlayer.getContext());
						}else{
							sendCallBackRsult("PurchaseFailed","");
						}
					}

					@Override
					public void onPurchaseCanceled() {

					}

					@Override
					public void onPurchasePending(int i, Purchase purchase) {

					}

					@Override
					public void onPurchaseError(String message) {
						Log.d("NewPurchase", message);
					}
				})
				.setOnConsumeFinishedListener(new GoogleBillingUtil.OnConsumeFinishedListener() {
					@Override
					public void onConsumeSuccess(String token) {
						// Branches are tried in order. A pending Purchase call leaves currSku set,
						// so Purchase("g7_tgaa011609002.gift.199") ends here with PurchaseOk
						// "Gift". Recovered orders have currSku null and their token in
						// tokenToSkuMap. Each branch that reports clears all purchase state
						// afterwards.
						if(currSku != null){
							String localSK =  GetPurchaseTypeWithSku(currSku);
							sendCallBackRsult("PurchaseOk",localSK);
							Log.d("NewPurchase", "onConsumeSuccess : " + localSK);
							ClearPurchaseKey();
						}else if(tokenToSkuMap.size() != 0 && tokenToSkuMap.containsKey(token)){ // 已支付但未消耗道具，
							String sk = tokenToSkuMap.get(token);
							String localSK =  GetPurchaseTypeWithSku(sk);
							sendCallBackRsult("PurchaseOk",localSK);
							Log.d("NewPurchase", "onConsumeSuccess : " + localSK);
							ClearPurchaseKey();
						}else if (currToken != null){
							String sk = tokenToSkuMap.get(currToken);
							String localSK =  GetPurchaseTypeWithSku(sk);
							sendCallBackRsult("PurchaseOk",localSK);
							Log.d("NewPurchase", "onConsumeSuccess : " + localSK);
							ClearPurchaseKey();
						}else{
							ClearPurchaseKey();
							currToken = token;
							googleBillingUtil.queryHistoryInApp();
						}
					}
					@Override
					public void onConsumeFail(int responseCode, String message) {
						// This callback and onRepeatConsume both reach the game as PurchaseFailed
						// with the result "onConsumeFail".
						sendCallBackRsult("PurchaseFailed","onConsumeFail");
						Log.d("NewPurchase", "onConsumeFail : " + responseCode);
					}

					@Override
					public void onRepeatConsume(String token) {
						sendCallBackRsult("PurchaseFailed","onConsumeFail");
						Log.d("NewPurchase", "onConsumeFail : " + token);
					}
				})
				.setOnQueryHistoryQurchaseListener(new GoogleBillingUtil.OnQueryHistoryQurchaseListener() {
					@Override
					public void onPurchaseHistoryResponse(final String s, final int QueryHistoryCount,final List<Purchase> purchases) {
						Log.d("NewPurchase","onPurchaseHistoryResponse : " + QueryHistoryCount);
						tokenToSkuMap.clear();
						currSku = null;

						// Recovery case: each unconsumed token found in the history is mapped to
						// its SKU and consumed. Tokens that are missing from the history are not
						// consumed here.
						if (unConsumeList != null && purchases != null && purchases.size() > 0){ //刷掉支付了未消耗的道具
							for (int num = 0; num < unConsumeList.size(); num++) {
								String unitoken = unConsumeList.get(num).getPurchaseToken();
								for (int sl = 0; sl < purchases.size(); sl++) {
									String token = purchases.get(sl).getPurchaseToken();
									if (unitoken.equals(token)) {
										String sk = purchases.get(sl).getSku();
										tokenToSkuMap.put(unitoken, sk);
										googleBillingUtil.consumeAsync(unitoken);
									}
								}
							}
						}else if(currToken != null && purchases != null && purchases.size() > 0){
							for (int i = 0; i < purchases.size(); i++) {
								String token = purchases.get(i).getPurchaseToken();
								if(currToken.equals(token)){
									String sk = purchases.get(i).getSku();
									String localSK =  GetPurchaseTypeWithSku(sk);
									sendCallBackRsult("PurchaseOk",localSK);
									Log.d("NewPurchase", "onConsumeSuccess : " + localSK);
									ClearPurchaseKey();
									break;
								}
							}
						}else{
							sendCallBackRsult("PurchaseFailed","QueryHistoryCount == 0");
						}
						// Reset after every branch, so a later history response is not matched
						// against old orders or tokens.
						unConsumeList = null;
						currToken = null;
					}
				})
				.build(this);
	}

	@Override protected void onNewIntent(Intent intent) {
		// To support deep linking, we need to make sure that the client can get access to their Intent.
		// 为支持深度方式连接, 我们需要确保客户端可以得到对应的意图。
		setIntent(intent);
	}

	@Override protected void onDestroy() {
        SDKAgent.onDestroy(this);
		mUnityPlayer.destroy();
		super.onDestroy();
	}

	// UnityPlayerActivity.java 生命周期
	@Override protected void onPause() {
		super.onPause();
		SDKAgent.onPause(this);
		mUnityPlayer.pause();
	}

	@Override protected void onResume() {
		super.onResume();
		SDKAgent.onResume(this);
		mUnityPlayer.resume();
	}

	@Override protected void onStart() {
		super.onStart();
		mUnityPlayer.start();
	}

	@Override protected void onStop() {
		super.onStop();
		mUnityPlayer.stop();
	}



	@Override
	public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes the activity directly; the SDK
        // exit prompt decides, and answering no keeps the game running.
        SDKAgent.showExit(this, new ExitListener() {
            @Override
            public void onExit() {
                SDKAgent.exit(UnityPlayerActivity.this);
            }

            @Override
            public void onNo() {

            }
        });

	}

	// Low Memory Unity
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	// Trim Memory Unity
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical running level reaches the player; every other level goes to the
		// superclass alone.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	// This ensures the layout will be correct.
	// 这确保了布局是正确的。
	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	// 通知统一焦点变化。
	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// For some reason the multiple keyevent type is not supported by the ndk.
	// 由于某种原因, 多个键盘事件类型不支持NDK。
	// Force event injection by overriding dispatchKeyEvent().
	// 通过重写dispatchKeyEvent()强度事件注入。
	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	// 通过任何没有按照意图处理的视图直接到UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
	
	/**
	 * Returns the first signing certificate of this app's own package, or null when the package
	 * manager reports the name as not found.
	 */
	public Signature GetSignature()
	{
		try
		{
			// 商店项目的证书采集
			PackageManager pm = getPackageManager();

			PackageInfo packageInfo_store = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return packageInfo_store.signatures[0];
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
	
	String SkuDetailsStr;
	/**
	 * The argument is ignored. A non-empty cache is sent at once; otherwise a store query starts,
	 * and its answer arrives later through the query listener as GetIapInfoOK or GetIapInfoFailed.
	 */
	public void GetIabInfo(String param){

		if(SkuDetailsStr != null && !SkuDetailsStr.equals("")){
			UnityPlayer.UnitySendMessage("SDKInterface", "GetIapInfoOK", SkuDetailsStr);
		}else{
			googleBillingUtil.queryInventoryInApp();
		}
	}

	/**
	 * Resets all pending purchase state. It runs when a purchase starts, when recovery begins and
	 * after each PurchaseOk, so an old token or SKU cannot be credited to a later order.
	 */
	void ClearPurchaseKey(){
		unConsumeList = null;
		currToken = null;
		currSku = null;
		tokenToSkuMap.clear();
	}
	
	/**
	 * Clearing comes before the SKU is recorded, so the first branch of onConsumeSuccess reports
	 * this product.
	 */
	public void Purchase(String SKUID){
		ClearPurchaseKey();
		currSku = SKUID;
		googleBillingUtil.purchaseInApp(this, SKUID);
	}

	public void AdjustEvent(String param){
		Adjust.trackEvent(new AdjustEvent(param));
	}

	public void SendEmailToUs(String param){
		new SendMailAsynTask(this,"support@mail.example","Ghost Town Defense(User Feedback)" ,param).execute();
	}

	public void GotoFollow(String param){

	}

	public void HasFollowTask(String param){


	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.d("TXM", "Purchase_"+requestCode+"_"+resultCode);
	}

	/**
	 * Accepts "key" or "key,k1!v1!k2!v2". For "shop,item!sword!count!2" the event is "shop" with
	 * {item=sword, count=2}. The pair part needs an even number of tokens, since an odd count
	 * makes val[i+1] throw ArrayIndexOutOfBoundsException; text after a second comma is ignored.
	 */
	public void CountEvent(String eventid){
		String[] arr = eventid.split(",");
		String eventkey = arr[0];
		if(arr.length == 1)
			MobclickAgent.onEvent(getApplicationContext(), eventkey);
		else
		{
			String[] val = arr[1].split("!");
			Map<String,String> map = new HashMap<String, String>();
			for (int i = 0; i < val.length; i+=2)
				map.put(val[i], val[i+1]);
			MobclickAgent.onEvent(getApplicationContext(), eventkey, map);
		}
	}

	/**
	 * Expects "key,value,k1!v1...", and all three parts are required; value must parse as an int,
	 * or this throws. For "stage,30,mode!hard" it sends event "stage" with value 30 and map
	 * {mode=hard}; the pairs follow the same even-count rule as CountEvent.
	 */
	public void CalculateEvent(String eventid){
		String[] arr = eventid.split(",");
		String eventkey = arr[0];
		int eventVal = Integer.parseInt(arr[1]);
		arr = arr[2].split("!");
		Map<String,String> map = new HashMap<String, String>();
		for (int i = 0; i < arr.length; i+=2)
			map.put(arr[i], arr[i+1]);
		MobclickAgent.onEventValue(getApplicationContext(), eventkey, map, eventVal);
	}

	public void LevelStart(String levelid){
		UMGameAgent.startLevel(levelid);
	}

	public void LevelEnd(String levelid){
		UMGameAgent.finishLevel(levelid);
	}

	public void LevelFail(String levelid){
		UMGameAgent.failLevel(levelid);
	}

	public void HasVideo(String placement){
		// An empty placement becomes "main", and a null one throws on equals. The answer goes back
		// as OnHasVideoResult "true" or "false".
		if(placement.equals("")){
			placement = "main";
		}
		if(SDKAgent.hasVideo(placement)){
			UnityPlayer.UnitySendMessage("SDKInterface", "OnHasVideoResult", "true");
		}else {
			UnityPlayer.UnitySendMessage("SDKInterface", "OnHasVideoResult", "false");
		}
	}

	public void ShowVideoAd(String placement){
		if(placement.equals("")){
			placement = "main";
		}
		SDKAgent.showVideo(placement);
	}

	public void TryGetInventory(String param){
	}

	public void getOnlineParam(String key){
		String value = SDKAgent.getOnlineParam(key);
		if (value != null && !value.equals("")){
			UnityPlayer.UnitySendMessage("SDKInterface", "GetOnlineParamOK", value);
		}else {
			UnityPlayer.UnitySendMessage("SDKInterface", "GetOnlineParamFailed", "result is null or empty");
		}
	}

	/**
	 * Maps a store SKU to the item name the game expects. Any SKU without a case maps to the empty
	 * string, and a null SKUID makes the switch throw NullPointerException.
	 */
	String GetPurchaseTypeWithSku(String SKUID){
		switch (SKUID){
			case "g7_tgaa011609002.coins1.99":{
				return "coin99";
			}
			case "g7_tgaa011609002.coins2.399":{
				return "coin399";
			}
			case "g7_tgaa011609002.coins3.1999":{
				return "coin1999";
			}
			case "g7_tgaa011609002.prop7.99":{
				return "ReinforceShopItem";
			}
			case "g7_tgaa011609002.gift.199":{
				return "Gift";
			}
			case "g7_tgaa011609002.alllevel.299":{
				return "StagePay";
			}
			case "g7_tgaa011609002.resurrect1.99":{
				return "ResugrenceForNormal";
			}
			case "g7_tgaa011609002.resurrect2.99":{
				return "ResugrenceForFight";
			}
			default:{
				return "";
			}
		}
	}

	/**
	 * operation names the game-side method on the SDKInterface object, and result is its single
	 * string argument.
	 */
	void sendCallBackRsult(String operation, String result){
		UnityPlayer.UnitySendMessage("SDKInterface", operation, result);
	}

	public void SDKSetLevel(String level){
	}
}
