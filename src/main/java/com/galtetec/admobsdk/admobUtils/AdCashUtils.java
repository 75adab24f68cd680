/*
 * Keeps a main-thread cache of loaded rewarded and interstitial ads and shows them on request, and
 * places a single banner in a full-screen container on the activity. The public methods only post
 * a Message to the static handler, which runs the private load, show and banner routines later on
 * the main looper, in posting order. Each loaded ad goes into one list per format, and a map keyed
 * by ad id points at that list. Paid events and close events send revenue events through the
 * Appsflyer wrapper. Per-id reload timestamps throttle refills after a cache miss.
 */
package com.galtetec.admobsdk.admobUtils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.admobsdk.callBack.AdBannerCallBack;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;
import com.galtetec.appsflyersdk.init.AppsflyerInit;
import com.galtetec.interactivesdk.config.GameConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galtetec.interactivesdk.utils.Utils.log;

public class AdCashUtils {
    /**
     * Created once, on the first banner show, and reused afterwards; only hidden, never removed,
     * when the banner is shut down.
     */
    public static RelativeLayout relativeLayout;
    /**
     * Lazily created on the first load; every key put here maps to the same rewardedAdList object.
     */
    private static Map<String, List<RewardedAd>> rewardedAdMap;
    private static Map<String, List<InterstitialAd>> interstitialAdMap;
    /**
     * One list holds every cached rewarded ad, whatever id it was loaded for; its size is what the
     * load loop compares with the parallel count.
     */
    private static List<RewardedAd> rewardedAdList;
    private static List<InterstitialAd> interstitialAdList;

    /**
     * Last time, in epoch milliseconds, that reloadAllowed granted a reload for each ad id;
     * rewarded and interstitial share it because the key is only the id.
     */
    private static HashMap<String, Long> reloadTimes;
    private final static int RELOAD_INTERVAL = 10 * 1000;
    /**
     * These flags are reset just before a show and set by the paid listener, so a close can tell
     * whether that impression already reported a value.
     */
    private static boolean banner_paid = false;
    private static boolean interstitial_paid = false;
    private static boolean rewarded_paid = false;
    private static final String interstitial_eventname = "admob_intl_pingback";

    /**
     * Sends one revenue event with all values as strings.
     */
    private static void appsflyerAdValue(String currencyCode, String precisionType, String valueMicros, String eventName, String mediationAdapterName) {


        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("currencyCode", currencyCode);
        eventValue.put("precisionType", precisionType);
        eventValue.put("valueMicros", valueMicros);
        // The Network value is the short name from networkName, not the raw adapter class name
        // that is passed in.
        eventValue.put("Network", networkName(mediationAdapterName));
        AppsflyerInit.getInstance().event(GameConfig.getActivity(), eventValue, eventName);
        log("广告价值回传" + currencyCode + "::::" + precisionType + "::::" + valueMicros + "::::: 事件名字：" + eventName + "::::: 中介组为" + networkName(mediationAdapterName));
    }

    private static void rewardedVideoValue(RewardedAd ad) {

        // The listener reads the response info of this same ad when the paid event fires, so the
        // reported network is the one that served it.
        ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                rewarded_paid = true;
                appsflyerAdValue(adValue.getCurrencyCode() + "", adValue.getPrecisionType() + "", adValue.getValueMicros() + "", rewarded_eventname, ad.getResponseInfo().getMediationAdapterClassName());
            }
        });
    }

    private static void interstitialAdValue(InterstitialAd interstitialAd) {
        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {

                interstitial_paid = true;
                appsflyerAdValue(adValue.getCurrencyCode() + "", adValue.getPrecisionType() + "", adValue.getValueMicros() + "", interstitial_eventname, interstitialAd.getResponseInfo().getMediationAdapterClassName());

            }
        });
    }

    private static void loadInterstitial(String ad_id) {

        log("进入缓存插页广告 缓存id" + ad_id);

        // The collections are created on first use, so query and show must handle a null map.
        if (interstitialAdMap == null) {
            interstitialAdMap = new HashMap<>();
        }
        if (interstitialAdList == null) {
            interstitialAdList = new ArrayList<>();
        }
        int size = interstitialAdList.size();
        // Only the missing ads are requested: for example, a parallel setting of 3 with 1 ad
        // cached gives 2 loads. A cache already at or above the setting gives zero or a negative
        // count, and the loop then does nothing. Requests still in flight are not counted.
        int parallel = AdmobInit.getInstance().getParallel() - size;
        log("当前插页数组长度" + interstitialAdList.size());
        for (int i = 0; i < parallel; i++) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(GameConfig.getActivity(), ad_id, adRequest, new InterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // A failed load is only logged; the next refill happens when a query or show
                    // misses and reloadAllowed permits it, or when a shown ad is dismissed.
                    log("插页缓存错误" + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The ad is appended to the shared list, and the map entry for this id is set
                    // to that same list, so the size logged next counts all cached interstitials.
                    interstitialAdList.add(interstitialAd);
                    interstitialAdMap.put(ad_id, interstitialAdList);
                    log("插页缓存成功" + interstitialAdMap.get(ad_id).size());
                }
            });
        }
    }

    public static void loadInterstitialAd(String adid) {
        // Posting to the handler makes the load run on the main looper even when the caller is on
        // another thread; the method returns before any request starts.
        Message message = new Message();
        message.what = LOADINTERSTITIAL;
        message.obj = adid;
        handler.sendMessage(message);
    }

    /**
     * Message codes for the handler switch; each one must stay distinct.
     */
    private static final int LOADINTERSTITIAL = 20;
    private static final int SHOWINTERSTITIAL = 19;
    private static final int SHOWREWARDED = 17;
    private static final int LOADREWARDED = 18;
    private static final int SHOWBANNER = 21;
    private static final int SHUTDOWNBANNER = 22;
    /**
     * Built in the static initializer, so GameConfig.getActivity() has to return the activity
     * before this class is first used.
     */
    private static Handler handler = new Handler(GameConfig.getActivity().getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOADREWARDED:
                    loadRewardedVideo(msg.obj + "");
                    break;
                case SHOWREWARDED:
                    // The show and banner cases expect a ShowAdBean in msg.obj; the load cases
                    // turn msg.obj into the ad id string.
                    ShowAdBean rewardadBean = (ShowAdBean) msg.obj;
                    showRewardedVideo(rewardadBean.getAd_id(), rewardadBean.getAdRewardedCallBack());
                    break;
                case LOADINTERSTITIAL:
                    loadInterstitial(msg.obj + "");
                    break;
                case SHOWINTERSTITIAL:
                    ShowAdBean interstitialBean = (ShowAdBean) msg.obj;
                    showInterstitial(interstitialBean.getAd_id(), interstitialBean.getAdInterstitialCallBack());
                    break;
                case SHOWBANNER:
                    ShowAdBean bannerBean = (ShowAdBean) msg.obj;
                    showBanner(bannerBean.getAd_id(), bannerBean.getY(), bannerBean.getAdBannerCallBack());
                    break;
                case SHUTDOWNBANNER:
                    shutDownBannerAD();
                    break;
            }
        }
    };


    private static void loadRewardedVideo(String ad_id) {
        log("进入缓存激励视频 缓存id" + ad_id);
        if (rewardedAdMap == null) {
            rewardedAdMap = new HashMap<>();
        }
        if (rewardedAdList == null) {
            rewardedAdList = new ArrayList<>();
        }
        int size = rewardedAdList.size();
        // Same top-up rule as the interstitial cache: the parallel setting minus the rewarded ads
        // already loaded.
        int parallel = AdmobInit.getInstance().getParallel() - size;
        log("当前激励数组长度" + rewardedAdList.size());
        for (int i = 0; i < parallel; i++) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(GameConfig.getActivity(), ad_id, adRequest,
                    new RewardedAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            log("激励缓存失败" + loadAdError.getMessage() + "::::::" + loadAdError.getCode() );
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            // The same shared list is stored again under this id, so any id that
                            // has loaded before sees every cached rewarded ad.
                            rewardedAdList.add(ad);
                            rewardedAdMap.put(ad_id, rewardedAdList);
                            log("激励成功" + rewardedAdMap.get(ad_id).size());
                        }
                    });

        }

    }

    public static void loadRewardedVideoAd(String adid) {
        Message message = new Message();
        message.what = LOADREWARDED;
        message.obj = adid;
        handler.sendMessage(message);
    }

    /**
     * Substrings are tested in the order written and the first match wins. An adapter class name
     * containing none of them is returned unchanged.
     */
    private static String networkName(String adapterClassName) {
        String name;
        if (adapterClassName.contains("unity")) {
            name = "Unity";
        } else if (adapterClassName.contains("facebook")) {
            name = "Facebook";
        } else if (adapterClassName.contains("applovin")) {
            name = "Applovin";
        } else if (adapterClassName.contains("ironsource")) {
            name = "IronSource";
        } else if (adapterClassName.contains("pangle")) {
            name = "Pangle";
        } else if (adapterClassName.contains("vungle")) {
            name = "Vungle";
        } else if (adapterClassName.contains("admob")) {
            name = "Admob";
        } else {
            name = adapterClassName;
        }
        return name;
    }

    /**
     * Returns true only when the map has a non-empty list for this id. Otherwise it may post a
     * reload and return false at once; the loaded ad arrives later, so the caller has to query
     * again.
     */
    public static boolean queryCashInterstitialAd(String ad_id) {
        log("查询插页广告id:" + ad_id);
        if (interstitialAdMap != null) {
            if (interstitialAdMap.get(ad_id) != null) {
                if (interstitialAdMap.get(ad_id).size() != 0) {
                    return true;
                } else if (reloadAllowed(ad_id)) {
                    log("未找到激励 触发缓存");
                    loadInterstitialAd(ad_id);
                } else {
                    log("未找到激励 重复点击");

                }
            } else if (reloadAllowed(ad_id)) {
                log("未找到激励 触发缓存");
                loadInterstitialAd(ad_id);
            } else {
                log("未找到激励 重复点击");

            }
        } else if (reloadAllowed(ad_id)) {
            log("未找到激励 触发缓存");
            loadInterstitialAd(ad_id);
        } else {
            log("未找到激励 重复点击");

        }
        return false;
    }

    /**
     * Same check as the interstitial query, but against the rewarded cache and with a rewarded
     * reload.
     */
    public static boolean queryCashRewardVideoA(String ad_id) {
        log("查询激励广告id:" + ad_id);
        if (rewardedAdMap != null) {
            if (rewardedAdMap.get(ad_id) != null) {
                if (rewardedAdMap.get(ad_id).size() != 0) {
                    return true;
                } else if (reloadAllowed(ad_id)) {
                    log("未找到激励 触发缓存");
                    loadRewardedVideoAd(ad_id);
                } else {
                    log("未找到激励 重复点击");
                }
            } else if (reloadAllowed(ad_id)) {
                log("未找到激励 触发缓存");
                loadRewardedVideoAd(ad_id);
            } else {
                log("未找到激励 重复点击");
            }
        } else if (reloadAllowed(ad_id)) {
            log("未找到激励 触发缓存");
            loadRewardedVideoAd(ad_id);
        } else {
            log("未找到激励 重复点击");
        }
        return false;
    }

    private static final String rewarded_eventname = "admob_rwd_pingback";

    // Allows a reload for the same ad id at most once per RELOAD_INTERVAL milliseconds.
    private static boolean reloadAllowed(String ad_id) {
        if (reloadTimes == null) {
            reloadTimes = new HashMap<>();
        }
        // An id with no timestamp is always allowed. For example, calls at 0, 4000 and 12000 ms
        // give true, false and true, because 12000 − 0 is more than 10000. A refused call does not
        // move the timestamp.
        if (reloadTimes.get(ad_id) == null) {
            reloadTimes.put(ad_id, System.currentTimeMillis());
            return true;
        } else {
            long startTime = reloadTimes.get(ad_id);
            if (System.currentTimeMillis() - startTime > RELOAD_INTERVAL) {
                reloadTimes.put(ad_id,System.currentTimeMillis());
                return true;
            } else {
                return  false;
            }

        }

    }
    private static AdInterstitialCallBack interstitialCallBack;
    /**
     * The callback is also kept in a static field, which the miss branches read; the dismiss
     * handler uses this call's own id and callback.
     */
    private static void showInterstitial(String ad_id, AdInterstitialCallBack adCallBack) {
        log("触发插页广告 id：" + ad_id);
        interstitialCallBack = adCallBack;
        if (interstitialAdMap != null) {
            if (interstitialAdMap.get(ad_id) != null) {
                if (interstitialAdMap.get(ad_id).size() != 0) {
                    // The flag is cleared before the paid listener is attached, so only a paid
                    // event from this show can set it again before the dismiss check.
                    interstitial_paid = false;
                    log("触发插页广告");
                    // The oldest cached ad is taken first; the cache works as a queue.
                    InterstitialAd interstitialAd = interstitialAdMap.get(ad_id).get(0);
                    interstitialAdValue(interstitialAd);
                    String mediationAdapterName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dismissing the ad posts a refill, so the cache is topped up after
                            // each shown interstitial.
                            loadInterstitialAd(ad_id);
                            adCallBack.onClose();
                            log("插页中介为：" + mediationAdapterName);
                            // No paid event was received: report a zero-value placeholder.
                            if (!interstitial_paid) {
                                appsflyerAdValue("USD", "99", "0", interstitial_eventname, mediationAdapterName);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            adCallBack.onShowAdError(adError.getMessage());
                            log("插页展示错误" + adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d("TAG", "The ad was shown.");
                            adCallBack.onShow();
                        }
                    });
                    interstitialAd.show(GameConfig.getActivity());
                    // The ad leaves the cache right after show() is called, whatever the show
                    // outcome; a failed show therefore still uses up the cached ad.
                    interstitialAdMap.get(ad_id).remove(0);
                    log("触发插页广告完成");
                } else {
                    log("未找插页广告");
                    // A miss reports the error to the callback first and then asks reloadAllowed
                    // whether it may post a refill.
                    interstitialCallBack.onAdError("未找广告");
                    if (reloadAllowed(ad_id)) {
                        log("未找插页 触发缓存");
                        loadInterstitialAd(ad_id);
                    } else {
                        log("未找到插页 重复点击");
                    }
                }

            } else {
                log("未找插页广告");
                interstitialCallBack.onAdError("未找广告");
                if (reloadAllowed(ad_id)) {
                    log("未找插页 触发缓存");
                    loadInterstitialAd(ad_id);
                } else {
                    log("未找到插页 重复点击");
                }
            }
        } else {
            log("未找插页广告");
            interstitialCallBack.onAdError("未找广告");
            if (reloadAllowed(ad_id)) {
                log("未找插页 触发缓存");
                loadInterstitialAd(ad_id);
            } else {
                log("未找到插页 重复点击");
            }
        }
    }

    public static void showInterstitialAd(String ad_id, AdInterstitialCallBack adinterstitialcallback) {
        Message message = new Message();
        ShowAdBean showAdBean = new ShowAdBean();
        showAdBean.setAd_id(ad_id);
        showAdBean.setAdInterstitialCallBack(adinterstitialcallback);
        message.obj = showAdBean;
        message.what = SHOWINTERSTITIAL;
        handler.sendMessage(message);
    }

    private static void showRewardedVideo(String ad_id, AdRewardedCallBack adCallBack) {
        log("触发激励广告 id：" + ad_id);
        if (rewardedAdMap != null) {
            if (rewardedAdMap.get(ad_id) != null) {
                if (rewardedAdMap.get(ad_id).size() != 0) {
                    // Reset before this show, for the same reason as interstitial_paid.
                    rewarded_paid = false;
                    RewardedAd ad = rewardedAdMap.get(ad_id).get(0);
                    rewardedVideoValue(ad);

                    String mediationAdapterName = ad.getResponseInfo().getMediationAdapterClassName();
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The caller is told of the close before the refill is posted and
                            // before any zero-value revenue event is sent.
                            adCallBack.onClose();
                            loadRewardedVideoAd(ad_id);
                            log("激励中介为：" + mediationAdapterName);
                            // No paid event was received: report a zero-value placeholder.
                            if (!rewarded_paid) {
                                appsflyerAdValue("USD", "99", "0", rewarded_eventname, mediationAdapterName);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            log("激励展示失败:" + adError.getMessage());
                            adCallBack.onShowError(adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            adCallBack.onShow();
                        }
                    });
                    // The reward callback is separate from the full-screen callbacks, so onReward
                    // can fire independently of onClose.
                    ad.show(GameConfig.getActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            adCallBack.onReward();
                        }
                    });
                    // As with interstitials, the ad is removed from the queue once show() has been
                    // called.
                    rewardedAdMap.get(ad_id).remove(0);
                    log("激励广告" + rewardedAdMap.get(ad_id).size() + "缓存长度");
                } else {
                    log("未找到激励 或者激励失败");
                    // Unlike the interstitial path, misses here use the callback passed with this
                    // request rather than a stored static one.
                    adCallBack.onAdError("未找到缓存广告");
                    if (reloadAllowed(ad_id)) {
                        log("未找到激励 触发缓存");
                        loadRewardedVideoAd(ad_id);
                    } else {
                        log("未找到激励 重复点击");
                    }
                }

            } else {
                log("未找到激励 或者激励失败");
                adCallBack.onAdError("未找到缓存广告");
                if (reloadAllowed(ad_id)) {
                    log("未找到激励 触发缓存");
                    loadRewardedVideoAd(ad_id);
                } else {
                    log("未找到激励 重复点击");
                }
            }
        } else {
            log("未找到激励 或者激励失败");
            adCallBack.onAdError("未找到缓存广告");
            if (reloadAllowed(ad_id)) {
                log("未找到激励 触发缓存");
                loadRewardedVideoAd(ad_id);
            } else {
                log("未找到激励 重复点击");
            }
        }
    }

    public static void showRewardedVideoAd(String ad_id, AdRewardedCallBack adcallback) {
        Message message = new Message();
        ShowAdBean showAdBean = new ShowAdBean();
        showAdBean.setAd_id(ad_id);
        showAdBean.setAdRewardedCallBack(adcallback);
        message.obj = showAdBean;
        message.what = SHOWREWARDED;
        handler.sendMessage(message);
    }


    /**
     * Reports every paid banner impression and marks banner_paid so closing does not also send
     * the placeholder.
     */
    private static void bannerValue(AdView adView) {


        // The listener reads the adapter name from adView when each paid event fires.
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {

        banner_paid = true;
        appsflyerAdValue(adValue.getCurrencyCode() + "", adValue.getPrecisionType() + "", adValue.getValueMicros() + "", banner_eventname, adView.getResponseInfo().getMediationAdapterClassName());
            }
        });

    }

    private static final String banner_eventname = "admob_banner_pingback";
    private static void showBanner(String ad_id, float y, AdBannerCallBack bannerCallBack) {

        // The top margin y is applied only when the container is created; later calls with another
        // y keep the first position.
        if (relativeLayout == null) {
            relativeLayout = new RelativeLayout(GameConfig.getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = (int) y;
            GameConfig.getActivity().addContentView(relativeLayout, params);
        }
        // With isCash false, no view is created and the caller only gets onAdError.
        if (AdmobInit.getInstance().isCash()) {
            relativeLayout.setVisibility(View.VISIBLE);
            // Clearing the container first means a new show replaces the previous banner rather
            // than stacking it.
            relativeLayout.removeAllViews();
            AdView adView = new AdView(GameConfig.getActivity());
            // Cleared before the listener is attached and the request is sent, so a paid event
            // from an earlier banner is not counted for this one.
            banner_paid = false;
            bannerValue(adView);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(ad_id);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner view is as wide as the display in pixels, with its height left to the
            // view.
            int screenWidth = GameConfig.getActivity().getResources().getDisplayMetrics().widthPixels;
            FrameLayout.LayoutParams adViewLp = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            adView.setLayoutParams(adViewLp);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdClosed() {
                    bannerCallBack.onClose();
                    // Read once the ad has loaded: before that the adapter name is null.
                    String mediationAdapterName = adView.getMediationAdapterClassName();
                    // No paid event was received: report a zero-value placeholder.
                    if (!banner_paid) {
                        appsflyerAdValue("USD", "99", "0", banner_eventname, mediationAdapterName);
                    }
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    log("加载banner失败");
                    bannerCallBack.onAdError(adError.toString());
                    // Code to be executed when an ad request fails.
                }

                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdOpened() {
                    // onShow is tied to the ad opening an overlay, not to the banner loading or
                    // appearing.
                    bannerCallBack.onShow();
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }
            });
            relativeLayout.addView(adView);
        } else {
            bannerCallBack.onAdError("中介组还未初始完成");
        }


    }

    /**
     * y travels in the ShowAdBean with the id and callback, and the handler hands all three to
     * showBanner.
     */
    public static void showBannerAd(String ad_id, float y, AdBannerCallBack adBannerCallBack) {
        Message message = new Message();
        ShowAdBean showAdBean = new ShowAdBean();
        showAdBean.setAd_id(ad_id);
        showAdBean.setAdBannerCallBack(adBannerCallBack);
        showAdBean.setY(y);
        message.obj = showAdBean;
        message.what = SHOWBANNER;
        handler.sendMessage(message);
    }

    public static void shutDownBanner() {
        handler.sendEmptyMessage(SHUTDOWNBANNER);
    }

    /**
     * Hides the container and drops the banner view; the next showBanner makes it visible again
     * and adds a new view.
     */
    private static void shutDownBannerAD() {
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
            relativeLayout.setVisibility(View.GONE);
        }
    }


}
