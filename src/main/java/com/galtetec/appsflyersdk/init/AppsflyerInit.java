/*
 * Wraps the AppsFlyer SDK behind one lazily created shared instance. init registers a conversion
 * listener and a purchase validator listener, initializes the library with the dev key and starts
 * tracking; event and purchase then send in-app events. Purchase validation goes through the
 * shared playCallback field: playValidation stores the caller's callback and starts validation,
 * and the validator listener registered in init forwards each result to whichever callback was
 * stored last. Results reach playCallback only if init has registered that listener first.
 */
package com.galtetec.appsflyersdk.init;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.galtetec.appsflyersdk.callback.PlayCallback;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerInit {
    private static AppsflyerInit appsflyerInit;
    /**
     * Only playValidation sets this, so it stays null until that first call.
     */
    public  PlayCallback playCallback;


    /**
     * Creates the instance on the first call and returns the same one after that.
     */
    public static AppsflyerInit getInstance() {

        if (appsflyerInit == null) {
            appsflyerInit = new AppsflyerInit();
        }
        return appsflyerInit;
    }


    //event 事件
    public void event(final Context context, Map<String, Object> values, String eventName) {

        // The event name and value map go to AppsFlyer unchanged.
        AppsFlyerLib.getInstance().trackEvent(context, eventName, values);
    }

    //初始化
    public void init(Application application, String devKey) {
        // All four conversion callbacks have empty bodies, so attribution data is received but not
        // used.
        AppsFlyerConversionListener conversionDataListener =
                new AppsFlyerConversionListener() {

                    @Override
                    public void onConversionDataSuccess(Map<String, Object> map) {

                    }

                    @Override
                    public void onConversionDataFail(String s) {

                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {

                    }

                    @Override
                    public void onAttributionFailure(String s) {

                    }
                };
                AppsFlyerLib.getInstance().registerValidatorListener(application, new AppsFlyerInAppPurchaseValidatorListener() {
                    @Override
                    public void onValidateInApp() {
                        // Needed because the callback is null until playValidation has run.
                        if (playCallback!=null){
                            playCallback.onValidateInApp();
                        }
                    }

                    @Override
                    public void onValidateInAppFailure(String s) {
                         if (playCallback!=null){
                            playCallback.onValidateInAppFailure(s);
                        }
                    }
                });
                // The conversion listener is passed in here; the validator listener was registered
                // separately above.
                AppsFlyerLib.getInstance().init(devKey,
                        conversionDataListener,application.getApplicationContext());

        // Tracking starts right after init, using the application context.
        AppsFlyerLib.getInstance().startTracking(application.getApplicationContext());

    }

    public void playValidation(Context  context,String publicKey,String signatureData,String purchaseData,String price,String currency,Map<String,String> additionalParameters,PlayCallback playCallback1){
        // Overwrites any earlier callback, so a validation that is still running reports to this
        // new one.
        playCallback=playCallback1;
        AppsFlyerLib.getInstance().validateAndTrackInAppPurchase(context,publicKey,signatureData,purchaseData,price,currency,additionalParameters);
    }
    //内购事件
    public void purchase(Context context,float revenue,String content_type,String content_id,String currency){
        // Keys are the library's predefined parameter names, so AppsFlyer treats the event as a
        // standard purchase with revenue, content type and ID, and currency.
        Map<String, Object> params = new HashMap<>();
        params.put(AFInAppEventParameterName.REVENUE, revenue);
        params.put(AFInAppEventParameterName.CONTENT_TYPE, content_type);
        params.put(AFInAppEventParameterName.CONTENT_ID, content_id );
        params.put(AFInAppEventParameterName.CURRENCY, currency);
        AppsFlyerLib.getInstance().trackEvent(context, AFInAppEventType.PURCHASE, params);
    }
}
