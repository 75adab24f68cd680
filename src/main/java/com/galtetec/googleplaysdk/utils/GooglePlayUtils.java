/*
 * Static helper around the Play Billing client that buys, acknowledges, consumes and lists
 * purchases. Every call shares one lazily built BillingClient and the static playInterface and
 * type fields. googlePlay stores the caller's callback and product type, connects, queries the
 * product and launches the billing flow. The client's purchase listener then acknowledges each
 * bought item, saves its JSON in preferences and reports to playInterface. The client and its
 * listener keep whichever activity first reached getBillingClient.
 */
package com.galtetec.googleplaysdk.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galtetec.googleplaysdk.callback.ConsumptionInterface;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.callback.PurchasesResultInterface;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayUtils {


    /**
     * Code passed to fail for local failures: an unsuccessful purchase update or a product query
     * that returns nothing.
     */
    private static final int ORDERERROR = 1;

    private static final int SHOPP = 0;
    /**
     * Built once by getBillingClient and shared by every method; queryShopp reads it directly, so
     * getBillingClient must have run first.
     */
    public static BillingClient billingClient;
    /**
     * Callback from the most recent googlePlay call; purchase updates, acknowledgements and
     * consumptions all report to it.
     */
    public static PlayInterface playInterface;
    /**
     * Set from googlePlay's types argument and used in the SKU query; SUBS and INAPP hold the two
     * product type strings the billing library uses.
     */
    public static String type = "";
    public static String SUBS="subs";
    public static String INAPP="inapp";
    /**
     * Preferences key for the latest purchase's JSON; each new purchase overwrites the stored
     * value.
     */
    public static String SpKey="play_json";
    //商品消耗
    public static void consumption(String purchaseToken, ConsumptionInterface consumptionInterface) {
        // Consuming by token lets a one-time product be bought again; the result goes to the
        // caller's own interface, not to playInterface.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    consumptionInterface.successful();
                } else {
                    consumptionInterface.onError(billingResult.getDebugMessage());
                }
            }
        };
        getBillingClient(GameConfig.getActivity()).consumeAsync(consumeParams, listener);
    }

    //获取 billingClient
    public static BillingClient getBillingClient(Activity activity) {

        // The client is built only once, so the activity and listener captured here stay in use
        // even when later calls pass a different activity.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

                            // Success needs both an OK code and a non-null list; an OK code with a
                            // null list goes to the else branch and reports ORDERERROR.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    // With no callback set, the whole update is dropped: nothing
                                    // is acknowledged or saved.
                                    if (playInterface==null){
                                        return;
                                    }
                                    // Acknowledgement runs asynchronously, so the JSON is saved
                                    // right away, not after the acknowledgement succeeds.
                                    handleacknowledgePurchase(purchase);
                                    SharedPreferencesUtils.setParam(activity,SpKey,purchase.getOriginalJson());
                                }

                            } else {
                                if (playInterface==null){
                                    return;
                                }

                                System.out.println("GooglePlayUtils.onPurchasesUpdated:===="+billingResult.getResponseCode());
                                // Any non-OK code, a user cancel included, is reported as
                                // ORDERERROR with the library's debug text instead of its own
                                // response code.
                                playInterface.fail(ORDERERROR, "订单未成功" + billingResult.getDebugMessage());
                            }
                        }
                    }).enablePendingPurchases().build();
        }else {
            return   billingClient;
        }
        return billingClient;
    }

    //调起谷歌商店
    public static void googlePlay(Activity activity, String shopid, String types, PlayInterface playInterface1, String oldToken) {

        // 创建 支付回调 接口
        playInterface = playInterface1;
        // Both fields are replaced on each call, so overlapping purchases share the latest
        // callback and type.
        type = types;
        // Each call starts a new connection; the product query runs only after setup reports OK.
        getBillingClient(activity).startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Passes the stored callback, so queryShopp reports to the same interface the
                    // purchase listener uses.
                    queryShopp(shopid, playInterface, activity, oldToken);
                }else {
                    // Setup failures report the library's own response code, unlike the ORDERERROR
                    // used elsewhere.
                    playInterface.fail(billingResult.getResponseCode(),billingResult.getDebugMessage());
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

                // getBillingClient returns the client that already exists here, so this call
                // rebuilds nothing and starts no new connection.
                getBillingClient(GameConfig.getActivity());
            }
        });
    }

    /**
     * Consumes a completed purchase that is not yet acknowledged and reports the result to
     * playInterface; pending or already acknowledged purchases get no callback.
     */
    private static void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                getBillingClient(GameConfig.getActivity()).consumeAsync(consumeParams,
                        new ConsumeResponseListener() {

                            @Override
                            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {

                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    playInterface.succ(purchase);
                                } else {
                                    playInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                                }
                            }
                        });

            }
        }
    }
    //确认购买
    private static void handleacknowledgePurchase(Purchase purchase) {
        // Pending purchases and already acknowledged ones are skipped, and playInterface gets no
        // callback for them.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                getBillingClient(GameConfig.getActivity()).acknowledgePurchase(acknowledgePurchaseParams,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // succ fires only after Play confirms the acknowledgement.
                                    playInterface.succ(purchase);
                                } else {
                                    playInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Ends the shared client's connection but keeps the object; googlePlay and queryPurchasesList
     * start a new connection themselves.
     */
    public static void onDeta() {
        getBillingClient(GameConfig.getActivity()).endConnection();
    }

    //查询未处理商品列表
    public static void queryPurchasesList(PurchasesResultInterface purchasesResultInterface) {

        // Connects first because queryPurchases needs a ready client; if setup fails or the
        // service disconnects, the caller gets no callback.
        getBillingClient(GameConfig.getActivity()).startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Synchronous query limited to the INAPP type, so subscriptions are not
                    // listed.
                    Purchase.PurchasesResult purchasesResult = getBillingClient(GameConfig.getActivity()).queryPurchases(INAPP);
                    // A missing or empty list counts as an error, so the caller gets onError
                    // instead of an empty list.
                    if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() != 0) {
                        purchasesResultInterface.onBillingSetupFinished(purchasesResult.getPurchasesList());
                    } else {
                        purchasesResultInterface.onError(purchasesResult.getBillingResult().getDebugMessage());
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    //查询商品并发起购买请求
    private static void queryShopp(String skuid, PlayInterface playInterface, Activity activity, String oldToken) {
        // The query asks for a single SKU, using the type googlePlay stored.
        List<String> skuList = new ArrayList<>();
        skuList.add(skuid);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(type);
        // Uses the field directly; googlePlay has already built the client through
        // getBillingClient.
        billingClient.querySkuDetailsAsync(builder.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                        // An empty result covers both an unknown product and a failed query, and
                        // both are reported as ORDERERROR with the debug text.
                        if (list.size() == 0) {
                            playInterface.fail(ORDERERROR, "商品未查询到"
                                    + billingResult.getDebugMessage());
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                SkuDetails skuDetails = list.get(i);
                                // oldToken is set as the flow's account identifier; the purchase
                                // result comes later through the client's purchase listener, not
                                // here.
                                BillingFlowParams billingFlowParams =
                                        BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails)
                                                .setObfuscatedAccountId( oldToken)
                                                .build();

                                billingClient.launchBillingFlow(activity, billingFlowParams);
                            }

                        }
                    }


                });

    }


}
