/*
 * Initializes the TTAdSdk and Google Mobile Ads SDKs and keeps interstitial and rewarded ads
 * preloaded through one shared instance. Callers chain TTadInit, interstitialAdId, rewardVideoAdId
 * and admobInit. The ID lists should be set before Mobile Ads finishes initializing, because its
 * completion callback sets isCash and triggers the first cashAd load. After that, a Handler
 * reposts a message every sixty seconds to reload the ads. onResume restarts that timer and
 * onPause cancels it.
 */
package com.galtetec.admobsdk.admobInit;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galtetec.admobsdk.admobUtils.AdmobUtils;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdmobInit {
    /**
     * Caps how many IDs from each list one cashAd pass loads: with five rewarded IDs, only indices
     * 0 to 2 are loaded.
     */
    private int MAXAD = 3;
    private int MAXPARALLEL = 5;
    private int MINPARALLEL = 2;
    /**
     * Starts at MINPARALLEL (2) and changes only through setParallel, which applies just the
     * MAXPARALLEL ceiling.
     */
    private int parallel = MINPARALLEL;
    private Activity activity;
    private List<String> interstitialAdList;
    private List<String> rewardVideoList;
    /**
     * Stays false until the Mobile Ads completion callback runs, so onResume arms no timer before
     * initialization finishes.
     */
    private boolean isCash = false;

    private static AdmobInit admobInit;

    public AdmobInit() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the public
     * constructor can still make separate instances.
     */
    public static AdmobInit getInstance(){
        if (admobInit == null){
            admobInit  = new AdmobInit();
        }
        return admobInit;
    }

    public AdmobInit TTadInit(String TTadId, String appName, Application application){
        Utils.log("admob  穿山甲的用id:"+ TTadId );
        TTAdSdk.init(application , new TTAdConfig.Builder()
                .appId(TTadId)
                .appName(appName)
                .supportMultiProcess(false)
                .coppa(0)
                .setGDPR(0)
                .build());
        return this;
    }

    public  AdmobInit admobInit(){
        // Initialization is asynchronous, so this returns at once. The listener later does the
        // first load and arms the timer through onResume, using the GameConfig activity.
        MobileAds.initialize(GameConfig.getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs each mediation adapter's description and latency before loading starts.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Utils.log(String.format(
                            "中介组  name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                isCash = true;
                cashAd(GameConfig.getActivity());
                onResume(GameConfig.getActivity());
            }
        });
        return this;
    }

    public Activity getActivity() {
        return activity;
    }
    public int getParallel() {
        return parallel;
    }

    public AdmobInit interstitialAdId(String ... admobInterstitialAdId){
        // Each call replaces the earlier list rather than appending to it; called with no
        // arguments, it leaves an empty list.
        interstitialAdList = new ArrayList<>(admobInterstitialAdId.length) ;
        Collections.addAll(interstitialAdList, admobInterstitialAdId);
        for (int i = 0; i < interstitialAdList.size(); i++) {
            Utils.log("admob" + " 设置的插页广告id:"+ interstitialAdList.get(i));
        }
        return this;
    }

    public boolean isCash() {
        return isCash;
    }

    private final int CASHHANDLE = 274;
    private final int RELOAD_PERIOD = 1000*60;
    public void onPause(Activity activity){
        // Dropping the pending message stops the periodic reload until the next onResume after
        // initialization.
        handler.removeMessages(CASHHANDLE);
        setActivity(activity);

    }
    public void onResume(Activity activity){
        if (isCash){
            setActivity(activity);
            // Removing before posting keeps at most one pending reload, so repeated onResume calls
            // don't stack timers.
            handler.removeMessages(CASHHANDLE);
            handler.sendEmptyMessageDelayed(CASHHANDLE , RELOAD_PERIOD);
        } else {
            Utils.log("跳过加载");
        }
    }

    public AdmobInit rewardVideoAdId(String... admobRewardVideoAdId){
        rewardVideoList = new ArrayList<>(admobRewardVideoAdId.length);
        Collections.addAll(rewardVideoList, admobRewardVideoAdId);
        for (int i = 0; i < rewardVideoList.size(); i++) {
            Utils.log("admob" + " 设置的激励广告id:"+ rewardVideoList.get(i));
        }
        return this;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public AdmobInit setParallel(int parallel) {
        // Only the upper bound is enforced: 9 becomes 5, but 0 or a negative value is stored as
        // given. The log prints the argument, not the stored value.
        this.parallel = parallel>MAXPARALLEL?MAXPARALLEL:parallel;
        Utils.log("admob"  + " 并行数量"+parallel);
        return this;
    }

    // Reloads the cached ads every RELOAD_PERIOD ms while resumed
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CASHHANDLE:
                    cashAd(GameConfig.getActivity());
                    Utils.log("admob 进入定时任务");
                    // Reposting from the handler keeps the reload repeating every RELOAD_PERIOD (60 000
                    // ms) until onPause removes it.
                    handler.sendEmptyMessageDelayed(CASHHANDLE,RELOAD_PERIOD);
                    break;
            }
        }
    };

    private void cashAd(Activity activity) {
        // Missing lists become empty ones, so a pass still runs when one of the ID setters was
        // never called.
        if (interstitialAdList == null){
            interstitialAdList = new ArrayList<>();
        }
        if (rewardVideoList == null){
            rewardVideoList = new ArrayList<>();
        }
        // With equal sizes, rewarded and interstitial loads alternate by index. Otherwise every
        // rewarded ID (up to three) loads first, then the interstitials. For example, 2 rewarded
        // and 4 interstitial IDs load rewarded 0 and 1, then interstitial 0 to 2.
        if (interstitialAdList.size() == rewardVideoList.size()){
            for (int i = 0; i < rewardVideoList.size(); i++) {
                if (i >= MAXAD) break;
                AdmobUtils.loadRewardedVideoAd(rewardVideoList.get(i));
                AdmobUtils.loadInterstitialAd(interstitialAdList.get(i));}
        }else {
            for (int i = 0; i < rewardVideoList.size(); i++) {
                if (i >= MAXAD) break;
                AdmobUtils.loadRewardedVideoAd(rewardVideoList.get(i));
            }

            for (int i = 0; i < interstitialAdList.size(); i++) {
                if (i >= MAXAD) break;
                AdmobUtils.loadInterstitialAd(interstitialAdList.get(i));
            }
        }
    }
}
