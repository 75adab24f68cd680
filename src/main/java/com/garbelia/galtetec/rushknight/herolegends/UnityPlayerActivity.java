/*
 * Hosts the Unity player as an Android Activity and provides bridge methods the game calls for
 * rewarded ads, Google Play purchases and AppsFlyer events. Results go back to Unity through
 * UnitySendMessage to the "SDK" GameObject. onCreate first loads a native library through Start,
 * then builds the UnityPlayer, and init configures AppsFlyer and AdMob. A successful in-app
 * purchase notifies Unity, is validated with AppsFlyer and is then consumed; a failed consume
 * queries purchases and tries to consume each one returned. Lifecycle, focus, configuration and
 * input events are passed on to the UnityPlayer.
 */
package com.garbelia.galtetec.rushknight.herolegends;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.android.billingclient.api.Purchase;
import com.appda.modal.ModalWindows;
import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.admobsdk.admobUtils.AdmobUtils;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;
import com.galtetec.appsflyersdk.callback.PlayCallback;
import com.galtetec.appsflyersdk.init.AppsflyerInit;
import com.galtetec.googleplaysdk.callback.ConsumptionInterface;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.callback.PurchasesResultInterface;
import com.galtetec.googleplaysdk.utils.GooglePlayUtils;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnityPlayerActivity extends Activity
{
	/**
	 * Implemented in the native library that Start loads; calling it before that load throws
	 * UnsatisfiedLinkError.
	 */
	private native void mimiminit();

	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage sent from this activity.
	 */
	public static final String CALLBACK_GAMEOBJECT_NAME = "SDK";

    protected UnityPlayer mUnityPlayer;

    /**
     * Assigned in onCreate, so GetInstance returns null until the first activity has been created.
     */
    private static UnityPlayerActivity instance;

    public static UnityPlayerActivity GetInstance()
    {
        return instance;
    }

    /**
     * Used both when AdMob is configured in init and when admobshowRewardedVideoAd picks the ad,
     * so the two calls always name the same unit.
     */
    private String rewardedAdId = "YOUR_REWARDED_AD_UNIT_ID";

	private String AppMiYao = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

	private String AfDevKey = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Returns the command line unchanged; a subclass can override it to rewrite the "unity" extra
     * before the player is built.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
		// Runs before super.onCreate so the native library is loaded before anything else. Start
		// only ever returns true; a failed load throws instead, so the kill branch is not reached
		// through it.
		if (!Start())
		{
			Process.killProcess(Process.myPid());
			return;
		}

        ModalWindows.Start(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        instance = this;

        // When an existing task is brought to the front, this new instance finishes straight away.
        // By this point instance already points at it and mUnityPlayer is still null.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
            return;
        }

        GameConfig.setDebug(true);
        // Passes the "unity" extra through the override hook and writes it back, so UnityPlayer
        // reads the updated value.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Runs only after the player exists, so SDK setup never happens on the finish path above.
        init();
	}

    public void init() {
        GameConfig.setActivity(this);
        AppsflyerInit.getInstance().init(getApplication(), AfDevKey);
        AdmobInit.getInstance().admobInit().rewardVideoAdId(rewardedAdId);
    }

	public void afEvent(String name)
	{
		// Sends an empty value map, so the event name is the only data that reaches AppsFlyer.
		HashMap<String, Object> eventValue = new HashMap<>();

		AppsflyerInit.getInstance().event(this, eventValue, name);
	}

    public void afPurchase(float revenue,String productid){
        // Both currency arguments are fixed to "USD" whatever the store currency is.
        AppsflyerInit.getInstance().purchase(this,revenue,"USD",productid,"USD");
    }

	public void afPlayValidation(float revenue,String productid, Purchase purchase){
		Map<String, String> additionalParameters = new HashMap<>();
		additionalParameters.put("af_content_id",productid);
		// Validates using the license key together with the purchase's signature and original
		// JSON. Both the success and the failure results are ignored.
		AppsflyerInit.getInstance().playValidation(this, AppMiYao, purchase.getSignature(), purchase.getOriginalJson(), Float.toString(revenue), "USD",additionalParameters,new PlayCallback() {
			@Override
			public void onValidateInApp() {
			}

			@Override
			public void onValidateInAppFailure(String s) {
			}
		});
	}

    public void googleplayInapp(String id, final float PubNumber) {
        // A final copy of id, so the anonymous callback can use it.
        final String sku = id;
        GooglePlayUtils.googlePlay(this, id, GooglePlayUtils.INAPP, new PlayInterface() {
			@Override
			public void fail(int i, String s) {
			}

			@Override
			public void succ(Purchase purchase) {
                // Unity is told about success before validation and consumption run, so it does
                // not wait on either of them.
                UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "InPurchasingSuccend", "");
				afPlayValidation(PubNumber,sku,purchase);
				// Consuming the purchase lets the same product be bought again.
				consumption(purchase.getPurchaseToken());
			}
		},"");
    }

   public void  consumption(String purchaseToken){
	   GooglePlayUtils.consumption(purchaseToken, new ConsumptionInterface() {
		   @Override
		   public void successful() {

		   }

		   @Override
		   public void onError(String s) {
			   // Each consume failure starts another query, which consumes again, so repeated
			   // failures keep this cycle going.
			   queryPurchasesList();
		   }
	   });
   }

   public void  queryPurchasesList(){
	   GooglePlayUtils.queryPurchasesList(new PurchasesResultInterface() {
		   @Override
		   public void onBillingSetupFinished(List<Purchase> purchases) {
			   // An empty list does nothing.
			   for (int i = 0; i < purchases.size(); i++) {
				   consumption(purchases.get(i).getPurchaseToken());
			   }
		   }

		   @Override
		   public void onError(String s) {

		   }
	   });
   }

	public void admobshowRewardedVideoAd(){
    	// Maps each ad callback to a Unity message; load errors and show errors both send the same
    	// "CloseError".
    	AdmobUtils.showRewardedVideoAd(rewardedAdId, new AdRewardedCallBack() {

			@Override
			public void onReward() {
				Utils.log("MainActivity.onReward");


				UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "RewardVideSuccend", "");

			}

			@Override
			public void onAdError(String msg) {
				Utils.log("MainActivity.onAdError");
				UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "CloseError", "");
			}

			@Override
			public void onShowError(String msg) {
				Utils.log("MainActivity.onShowAdError");
				UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "CloseError", "");
			}

			@Override
			public void onShow() {
				Utils.log("MainActivity.onShow");


				UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "OnShowScr", "");
			}

			@Override
			public void onClose() {
				Utils.log("MainActivity.onClose");

				UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "RewardVideClose", "");
			}
		});
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Only replaces the intent; the "unity" extra handling in onCreate does not run again.
        setIntent(intent);
    }

    protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }

    protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    protected void onDestroy()
    {
        // The null check covers the finish path in onCreate, where onDestroy still runs but the
        // player was never built.
        if (mUnityPlayer != null)
            mUnityPlayer.destroy();
        super.onDestroy();

    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical level triggers the player's low-memory handling; other trim levels are
        // only passed to super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events skip normal dispatch; other key events reach onKeyDown and
        // onKeyUp, which inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

	public boolean Start()
	{
		// Loads the native library that implements mimiminit; if the library is missing, this
		// throws UnsatisfiedLinkError.
		System.loadLibrary("gvradio");

		mimiminit();

		return true;
	}
}
