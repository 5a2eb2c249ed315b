/*
 * Exposes ad and analytics calls to Lua scripts running in Corona: invoke registers named
 * functions under the library name that Lua passes in, and each function forwards to a method of
 * this loader. Ad work is posted to the activity's UI thread. loadInterstitial requests AdMob and
 * SuperAwesome ads, showInterstitial plays the first ready one in a fixed priority order with
 * Unity Ads as the last fallback, and hasInterstitial checks that same order synchronously.
 * Banners are AdMob views placed in relative layouts on the Corona overlay; they are created on
 * first show, hidden by making them invisible, and paused or resumed with the runtime. init is
 * meant to run first, because it initializes the SDKs and picks the interstitial placement by
 * screen size; Firebase Analytics events and user properties come from Lua tables and strings.
 */
package plugin.library;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaLua;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import tv.superawesome.sdk.publisher.AwesomeAds;
import tv.superawesome.sdk.publisher.SAInterstitialAd;
import tv.superawesome.sdk.publisher.SAVideoAd;

public class LuaLoader implements JavaFunction, CoronaRuntimeListener
{
    private static final String EVENT_NAME = "pluginlibraryevent";

    /**
     * SuperAwesome placement ids. interstID starts as the tablet placement, and initAds overwrites
     * it with interstMobileID on screens smaller than large.
     */
    private int interstID = 34723;
    private int interstMobileID = 34722;
    private int videoID = 34724;
    /**
     * Read only by loadInterstitial, which enables SuperAwesome test mode for both the
     * interstitial and the video when this is true.
     */
    private boolean testMode = false;
    /**
     * Ad unit ids passed to InterstitialAd.load and to both banner views, so the top and bottom
     * banners share one unit.
     */
    private String AdmobInterstID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private String AdmobBannerID = "YOUR_ADMOB_BANNER_UNIT_ID";
    /**
     * Written only by the load callbacks. mInterstitialAd and hasAdmobInterst are set together on
     * success and cleared together on failure.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * True while a loaded AdMob interstitial has not been shown. loadInterstitial requests only
     * when this is false, and showInterstitial clears it after showing.
     */
    private boolean hasAdmobInterst = false;
    private String UnityAppID = "YOUR_UNITY_GAME_ID";
    /**
     * Compared against "L" when SuperAwesome ads are configured; with its value of "P", the
     * portrait branch is taken.
     */
    private String Orientation = "P";
    /**
     * Passed to UnityAds.initialize. Its callbacks do nothing, so Unity readiness is polled with
     * UnityAds.isReady instead.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();

    /**
     * Bottom and top AdMob banners. Each is created on the first showBanner or showTopBanner call
     * and then reused; hideBanner only changes its visibility.
     */
    private AdView mAdView;
    private AdView mAdViewTop;
    /**
     * Containers added to the Corona overlay view once and reused. onExiting drops these
     * references.
     */
    private RelativeLayout bottomLayout;
    private RelativeLayout topLayout;
    /**
     * One flag shared by both banners. hideBanner sets it and either show call clears it.
     * onAdLoaded reads it, so a banner whose request finishes after a hide stays invisible.
     */
    boolean is_ad_hidden = false;

    /**
     * Created in the constructor and replaced by the ainit Lua function. LogEvent and
     * SetUserProperties use whichever instance is current.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Lua registry reference that starts as REFNIL; onExiting releases it and resets it.
     */
    private int fListener = CoronaLua.REFNIL;

    /**
     * Creates a new Lua interface to this plugin.
     */
    public LuaLoader()
    {
        // Set up this plugin to listen for Corona runtime events to be received by methods
        // onLoaded(), onStarted(), onSuspended(), onResumed(), and onExiting().
        CoronaEnvironment.addRuntimeListener(this);
        // Requires the Corona activity to exist when the loader is constructed, because its
        // application context is read directly here.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(CoronaEnvironment.getCoronaActivity().getApplicationContext());

    }

    /**
     * Runs on the UI thread, posted by init. It configures and starts Unity Ads, AdMob and
     * SuperAwesome in that order, then picks the interstitial placement. Each call to init repeats
     * all of it.
     */
    private void initAds()
    {
        // The privacy metadata is committed before UnityAds.initialize is called below.
        MetaData gdprMetaData =  new MetaData(CoronaEnvironment.getCoronaActivity());
        gdprMetaData.set("gdpr.consent", false);
        gdprMetaData.set("privacy.mode", "app");
        gdprMetaData.commit();

        UnityAds.initialize(CoronaEnvironment.getCoronaActivity(), UnityAppID, unityAdsListener);

        // The request configuration is set before MobileAds.initialize, so every later AdMob
        // request carries these test device ids.
        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // The completion callback is empty. Loads issued by loadInterstitial or the banners do not
        // wait for initialization to finish.
        MobileAds.initialize(CoronaEnvironment.getCoronaActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AwesomeAds.init(CoronaEnvironment.getCoronaActivity(), false);


        // Once the id is swapped to interstMobileID, later init calls keep it, because the tablet
        // value is not restored.
        if(!isTablet(CoronaEnvironment.getCoronaActivity()))
            interstID = interstMobileID;
    }

    /**
     * Called when Lua requires the plugin. Stack index 1 holds the library name, and register
     * builds a table with each wrapper under its getName key. Returning 1 hands that table back to
     * the require call.
     */
    @Override
    public int invoke(LuaState L)
    {

        NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
                new InitWrapper(),
                new LoadInterstitialWrapper(),
                new ShowInterstitialWrapper(),
                new HasInterstitialWrapper(),
                new ShowBannerWrapper(),
                new ShowTopBannerWrapper(),
                new HideBannerWrapper(),
                new HasInterstitialWrapper(),
                new ainit(),
                new LogEvent(),
                new SetUserProperties()
        };

        String libName = L.toString( 1 );
        L.register(libName, luaFunctions);
        return 1;
    }
    @Override
    public void onLoaded(CoronaRuntime runtime) {

    }

    // Called when the Corona runtime has started.
    @Override
    public void onStarted(CoronaRuntime runtime)
    {
        CoronaEnvironment.getCoronaActivity();
    }

    // Called just after the Corona runtime has been suspended.
    @Override
    public void onSuspended( CoronaRuntime runtime )
    {
        // Pauses on the UI thread because AdView methods are called there everywhere else. A
        // banner that was never created is skipped.
        CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
        if (coronaActivity != null) {
            //Pause Banner
            coronaActivity.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    if (mAdView != null)
                    {
                        mAdView.pause();
                    }
                    if (mAdViewTop != null)
                    {
                        mAdViewTop.pause();
                    }
                }
            });
        }
    }

    // Called just after the Corona runtime has been resumed after a suspend.
    @Override
    public void onResumed( CoronaRuntime runtime )
    {
        // Mirrors onSuspended, resuming only the banners that exist.
        CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
        if (coronaActivity != null) {
            //Resume Banner
            coronaActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdView != null)
                    {
                        mAdView.resume();
                    }
                    if (mAdViewTop != null)
                    {
                        mAdViewTop.resume();
                    }
                }
            });
        }
    }

    // Called just before the Corona runtime terminates.
    @Override
    public void onExiting( CoronaRuntime runtime )
    {
        // Remove the Lua listener reference
        CoronaLua.deleteRef( runtime.getLuaState(), fListener );
        // Resetting the reference to REFNIL keeps a stale registry slot from being used after the
        // runtime is gone.
        fListener = CoronaLua.REFNIL;
        // Only the layout references are dropped here; mAdView and mAdViewTop keep their values.
        topLayout = null;
        bottomLayout = null;

    }

    /**
     * Returns 0 results to Lua at once. Because the SDK setup is posted to the UI thread, it may
     * not have run yet when control returns to the script.
     */
    public int init(final LuaState L) {
        CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
        if (coronaActivity == null) {
            return 0;
        }
        if (coronaActivity != null) {
            coronaActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("ads","INIT");

                    initAds();

                }
            });
        }

        return 0;
    }

    // Large and extra-large screens count as tablets.
    public static boolean isTablet(Context context) {
        // The mask keeps only the screen-size bits. Comparing with >= LARGE counts both large and
        // xlarge as tablets, so a NORMAL phone screen returns false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Requests new ads only for networks with nothing cached, so calling it repeatedly after a
     * success issues no new AdMob or SuperAwesome requests. Results arrive later through
     * callbacks, and the method returns 0 to Lua immediately.
     */
    public int loadInterstitial(final LuaState L) {
        CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
        if (coronaActivity == null) {
            return 0;
        }
        if (coronaActivity != null) {
            coronaActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity can disappear between posting this Runnable and its run, so it
                    // is checked again on the UI thread.
                    if(CoronaEnvironment.getCoronaActivity() == null) {
                        return;
                    }

                    //AdMob
                    if(!hasAdmobInterst)
                    {
                        // These network extras mark the request as under the age of consent and
                        // cap content at a G rating. Both banners build the same bundle.
                        Bundle extras = new Bundle();
                        extras.putBoolean("tag_for_under_age_of_consent", true);
                        extras.putString("max_ad_content_rating", "G");

                        AdRequest adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();

                        // The callback runs later; until it does, hasAdmobInterst stays false and
                        // hasInterstitial does not count AdMob.
                        InterstitialAd.load(CoronaEnvironment.getCoronaActivity(), AdmobInterstID, adRequest,
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(InterstitialAd interstitialAd) {
                                        mInterstitialAd = interstitialAd;
                                        hasAdmobInterst = true;
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        mInterstitialAd = null;
                                        hasAdmobInterst = false;
                                    }
                                });
                    }

                    //SuperAwesome
                    if(!SAInterstitialAd.hasAdAvailable(interstID))
                    {
                        SAInterstitialAd.setConfigurationProduction();
                        if(testMode)
                            SAInterstitialAd.enableTestMode();
                        if(Orientation=="L")
                            SAInterstitialAd.setOrientationLandscape();
                        else
                            SAInterstitialAd.setOrientationPortrait();

                        SAInterstitialAd.enableBackButton();
                        SAInterstitialAd.load(interstID, CoronaEnvironment.getCoronaActivity());
                    }

                    // The video format is configured on the same pattern: back and close buttons
                    // enabled, no automatic close at the end, and the small click button off. It
                    // loads into videoID.
                    if (!SAVideoAd.hasAdAvailable(videoID)) {
                        if(testMode)
                            SAVideoAd.enableTestMode();

                        SAVideoAd.setConfigurationProduction();
                        if(Orientation=="L")
                            SAVideoAd.setOrientationLandscape();
                        else
                            SAVideoAd.setOrientationPortrait();

                        SAVideoAd.enableBackButton();
                        SAVideoAd.enableCloseButton();
                        SAVideoAd.disableCloseAtEnd();
                        SAVideoAd.disableSmallClickButton();

                        SAVideoAd.load(videoID, CoronaEnvironment.getCoronaActivity());
                    }

                }
            });
        }

        return 0;
    }

    /**
     * Shows at most one ad, trying the SuperAwesome video, then the SuperAwesome interstitial,
     * then AdMob, then the Unity "video" placement. If none is ready, nothing happens and Lua is
     * told nothing.
     */
    public int showInterstitial(final LuaState L) {

        CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
        if (coronaActivity == null) {
            return 0;
        }
        if (coronaActivity != null) {
            coronaActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SAVideoAd.hasAdAvailable(videoID)) {
                        SAVideoAd.play(videoID, CoronaEnvironment.getCoronaActivity());
                    }
                    else if(SAInterstitialAd.hasAdAvailable(interstID)) {
                        SAInterstitialAd.play(interstID, CoronaEnvironment.getCoronaActivity());
                    }
                    else if (hasAdmobInterst)
                    {
                        // Clearing the flag after show makes hasInterstitial stop counting this ad
                        // and lets the next loadInterstitial request a fresh one.
                        mInterstitialAd.show(CoronaEnvironment.getCoronaActivity());
                        hasAdmobInterst = false;
                    }
                    else if(UnityAds.isReady("video")){
                        UnityAds.show(CoronaEnvironment.getCoronaActivity(), "video");

                    }

                }
            });
        }

        return 0;
    }

    /**
     * Answers synchronously, pushing exactly one boolean. The check runs on the UI thread through
     * a FutureTask and uses the same priority order as showInterstitial, so a true result means at
     * least one of those networks was ready when it ran.
     */
    public int hasInterstitial(final LuaState L) {

        // Create the boolean Lua result.
        boolean result = false;
        Log.e("ads","hasInterstitial");

        // Fetch the Corona activity.
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        if (activity != null) {


            try {
                // Create a new task that runs in the main UI thread.
                final FutureTask<Boolean> task = new FutureTask<>(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        boolean isLoaded = false;
                        if (SAVideoAd.hasAdAvailable(videoID)) {
                            Log.e("ads","SAVideoAd loaded");
                            isLoaded = true;
                        }
                        else if (SAInterstitialAd.hasAdAvailable(interstID)) {
                            Log.e("ads","SAInterstitialAd loaded");
                            isLoaded = true;
                        }
                        else if (hasAdmobInterst) {
                            Log.e("ads","Admob loaded");
                            isLoaded = true;
                        }
                        else if (UnityAds.isReady("video")) {
                            Log.e("ads","UNITY loaded");
                            isLoaded = true;
                        }
                        else {
                            Log.e("ads","NO AD loaded");
                            isLoaded = false;
                        }

                        return isLoaded;
                    }
                });


                // Execute the task, wait for it to finish, and fetch the boolean result.
                activity.runOnUiThread(task);
                // Blocks the caller for at most 2000 ms. A timeout or any other exception is
                // caught, so result stays false. When the caller is already on the UI thread,
                // runOnUiThread runs the task at once and get returns without waiting.
                result = task.get(2000L, TimeUnit.MILLISECONDS);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Return the result to Lua.
        L.pushBoolean(result);
        return 1;
    }

    /**
     * Converts the display width from pixels to density-independent units and asks AdMob for an
     * anchored adaptive size for the current orientation. For example, 1080 px at density 2.625
     * gives an adWidth of 411. Callers reach it only after confirming the activity is non-null.
     */
    private AdSize getAdSize() {

        CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
        //Find the current window width for our banner.
        Display display = coronaActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(coronaActivity.getApplicationContext(), adWidth);
    }

    /**
     * The first call creates the bottom layout and AdView and starts a load, keeping the view
     * invisible until onAdLoaded reveals it. Later calls only reveal an existing banner that was
     * hidden. Returns 0 to Lua.
     */
    public int showBanner(final LuaState L)
    {
        CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
        if (coronaActivity == null)
        {
            return 0;
        }
        if (coronaActivity != null)
        {
            coronaActivity.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    Log.e("ads","showBanner - Bottom");
                    // The container is created and attached to the overlay only once; later calls
                    // reuse it.
                    if(bottomLayout == null)
                    {
                        bottomLayout = new RelativeLayout(CoronaEnvironment.getCoronaActivity().getBaseContext());
                        CoronaEnvironment.getCoronaActivity().getOverlayView().addView(bottomLayout);
                    }
                    CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
                    if(coronaActivity == null)
                    {
                        return;
                    }
                    if(mAdView == null)
                    {
                        mAdView = new AdView(coronaActivity);
                        mAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // The banner is revealed only if no hideBanner ran since the last
                                // show, so a hide issued while the request was pending keeps it
                                // invisible. The GONE and VISIBLE pair leaves the view VISIBLE.
                                if(!is_ad_hidden) {
                                    mAdView.setVisibility(View.GONE);
                                    mAdView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        mAdView.setAdUnitId(AdmobBannerID);

                        // The size is computed once, when the view is created, so it reflects the
                        // width and orientation at that moment.
                        AdSize adSize = getAdSize();
                        mAdView.setAdSize(adSize);

                        Bundle extras = new Bundle();
                        extras.putBoolean("tag_for_under_age_of_consent", true);
                        extras.putString("max_ad_content_rating", "G");
                        AdRequest adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Pins the banner to the bottom edge and centers it within the layout.
                        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                        bottomLayout.addView(mAdView, adParams);

                        // The view is set invisible right after the load starts, so nothing shows
                        // until the ad arrives and the listener makes it visible.
                        mAdView.loadAd(adRequest);
                        mAdView.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        //if banner was hidden
                        if(mAdView.getVisibility() == View.INVISIBLE) {
                            mAdView.setVisibility(View.GONE);
                            mAdView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Clears the shared flag, which also lets a pending top banner load reveal
                    // itself.
                    is_ad_hidden = false;

                }
            });
        }

        return 0;
    }

    /**
     * Same flow as showBanner, but it uses topLayout and mAdViewTop aligned to the top edge. It
     * shares is_ad_hidden with the bottom banner.
     */
    public int showTopBanner(final LuaState L)
    {
        CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
        if (coronaActivity == null)
        {
            return 0;
        }
        if (coronaActivity != null)
        {
            coronaActivity.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    if(topLayout == null)
                    {
                        topLayout = new RelativeLayout(CoronaEnvironment.getCoronaActivity().getBaseContext());
                        CoronaEnvironment.getCoronaActivity().getOverlayView().addView(topLayout);
                    }
                    CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
                    if(coronaActivity == null)
                    {
                        return;
                    }
                    if(mAdViewTop == null)
                    {
                        mAdViewTop = new AdView(coronaActivity);
                        mAdViewTop.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if(!is_ad_hidden) {
                                    mAdViewTop.setVisibility(View.GONE);
                                    mAdViewTop.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        mAdViewTop.setAdUnitId(AdmobBannerID);

                        AdSize adSize = getAdSize();
                        mAdViewTop.setAdSize(adSize);

                        Bundle extras = new Bundle();
                        extras.putBoolean("tag_for_under_age_of_consent", true);
                        extras.putString("max_ad_content_rating", "G");
                        AdRequest adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Pins the banner to the top edge and centers it within the layout.
                        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                        topLayout.addView(mAdViewTop, adParams);
                        mAdViewTop.loadAd(adRequest);
                        mAdViewTop.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        //if banner was hidden
                            if(mAdViewTop.getVisibility() == View.INVISIBLE) {
                                mAdViewTop.setVisibility(View.GONE);
                                mAdViewTop.setVisibility(View.VISIBLE);
                            }
                    }
                    // Clearing the shared flag here also affects a bottom banner still loading,
                    // which will reveal itself when its ad arrives.
                    is_ad_hidden = false;

                }
            });
        }

        return 0;
    }

    /**
     * Makes every existing banner invisible without pausing, removing or destroying it, so
     * showBanner or showTopBanner can reveal it again. If neither banner exists yet, is_ad_hidden
     * is left unchanged.
     */
    public int hideBanner(final LuaState L)
    {
        CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
        if (coronaActivity == null)
        {
            return 0;
        }
        if (coronaActivity != null)
        {
            coronaActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdView != null)
                    {
                        mAdView.setVisibility(View.INVISIBLE);
                        is_ad_hidden = true;
                    }
                    if (mAdViewTop != null)
                    {
                        mAdViewTop.setVisibility(View.INVISIBLE);
                        is_ad_hidden = true;
                    }
                }
            });
        }
        return 0;
    }


    /**
     * Each wrapper supplies the key used in the Lua library table through getName, and its invoke
     * forwards the LuaState unchanged to the matching loader method, returning that method's
     * result count.
     */
    private class InitWrapper implements NamedJavaFunction
    {
        @Override
        public String getName()
        {
            return "init";
        }

        @Override
        public int invoke(LuaState L)
        {
            return LuaLoader.this.init(L);
        }

    }

    /**
     * Forwards to hasInterstitial, so Lua gets back one boolean.
     */
    private class HasInterstitialWrapper implements NamedJavaFunction
    {
        @Override
        public String getName()
        {
            return "hasInterstitial";
        }

        @Override
        public int invoke(LuaState L)
        {
            return LuaLoader.this.hasInterstitial(L);
        }
    }

    /**
     * Forwards to showInterstitial, which returns no values to Lua.
     */
    private class ShowInterstitialWrapper implements NamedJavaFunction
    {
        @Override
        public String getName()
        {
            return "showInterstitial";
        }

        @Override
        public int invoke(LuaState L)
        {
            return LuaLoader.this.showInterstitial(L);
        }
    }

    private class LoadInterstitialWrapper implements NamedJavaFunction
    {
        @Override
        public String getName()
        {
            return "loadInterstitial";
        }

        @Override
        public int invoke(LuaState L)
        {
            return LuaLoader.this.loadInterstitial(L);
        }
    }

    private class HideBannerWrapper implements NamedJavaFunction
    {
        @Override
        public String getName()
        {
            return "hideBanner";
        }

        @Override
        public int invoke(LuaState L)
        {
            return LuaLoader.this.hideBanner(L);
        }
    }

    private class ShowTopBannerWrapper implements NamedJavaFunction
    {
        @Override
        public String getName()
        {
            return "showTopBanner";
        }

        @Override
        public int invoke(LuaState L)
        {
            return LuaLoader.this.showTopBanner(L);
        }
    }

    private class ShowBannerWrapper implements NamedJavaFunction
    {
        @Override
        public String getName()
        {
            return "showBanner";
        }

        @Override
        public int invoke(LuaState L)
        {
            return LuaLoader.this.showBanner(L);
        }
    }

    //FIREBASE
    private class ainit implements NamedJavaFunction
    {
        @Override
        public String getName()
        {
            return "ainit";
        }

        @Override
        public int invoke(LuaState L)
        {
            // Replaces the instance the constructor created with one built from the application
            // context, then pushes true as the single result.
            Context context = CoronaEnvironment.getApplicationContext();
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            L.pushBoolean( true );
            return 1;
        }
    }


    private class LogEvent implements NamedJavaFunction
    {

        @Override
        public String getName() {
            // The Lua name is case-sensitive and begins with an uppercase letter, unlike the ad
            // functions.
            return "LogEvent";
        }


        @Override
        public int invoke(LuaState L) {
            // Argument 1 is the event name and argument 2 must be the parameter table walked
            // below. Each entry becomes one Bundle entry, and the event is logged once with that
            // Bundle.
            String eventName = L.checkString(1);
            if (eventName != null){
                Bundle eventParams = new Bundle();
                // Iterate eventTable
                String key = null;
                String valueString = null;
                boolean isNumber;
                boolean isString;
                boolean isBool;
                boolean valueBool = false;
                double valueNumber = 0.0;

                // The traversal starts with a nil key. Each next(2) call replaces the key on top
                // with the next key and value pair, and the loop ends when the table is exhausted.
                L.pushNil();
                while (L.next(2)) {
                    // 'key' is at index -2 and 'value' at index -1 (top)

                    isNumber = false;
                    isString = true;
                    isBool = false;

                    // The string form is taken before the type checks. A string value keeps
                    // isString true and is stored as a string. A value with no string form, such
                    // as a table, gives null and is skipped.
                    valueString = LuaLoader.getStringFrom(L, -1);

                    // Booleans are checked before numbers, so each value ends up in exactly one
                    // type.
                    if (L.isBoolean(-1)) {
                        isNumber = false;
                        isString = false;
                        isBool = true;
                        valueBool = L.checkBoolean(-1);
                        valueNumber = 0.0;
                    } else if (L.isNumber(-1)) {
                        isNumber = true;
                        isString = false;
                        isBool = false;
                        valueNumber = L.checkNumber(-1);
                        valueBool = false;
                    }

                    // Keys go through getStringFrom as well, so a numeric key 1 becomes "1.0". For
                    // example, {level=3, name="a", win=true} produces putDouble("level", 3.0),
                    // putString("name", "a") and putBoolean("win", true).
                    key = LuaLoader.getStringFrom(L, -2);


                    if (key != null) {
                        if (valueString != null && isString == true && isNumber == false) {
                            eventParams.putString(key, valueString);
                        } else if (isString == false && isNumber == false) {
                            eventParams.putBoolean(key, valueBool);
                        } else if (isString == false && isNumber == true) {
                            eventParams.putDouble(key, valueNumber);
                        }
                    }

                    // Removes 'value'; keeps 'key' for next iteration
                    L.pop(1);
                }
                // The event is logged even when the table was empty, in which case the Bundle has
                // no entries.
                mFirebaseAnalytics.logEvent(eventName, eventParams);
            }

            return 0;
        }
    }

    private class SetUserProperties implements NamedJavaFunction
    {

        @Override
        public String getName() {
            return "SetUserProperties";
        }


        @Override
        public int invoke(LuaState L) {
            // Both arguments must be strings, or convertible to strings, for checkString to accept
            // them. The property is then set as a name and value pair.
            String Name = L.checkString(1);
            String Value = L.checkString(2);
            mFirebaseAnalytics.setUserProperty(Name, Value);

            return 0;
        }
    }

    /**
     * A number at index is formatted with String.valueOf, so 3 becomes "3.0". Otherwise toString is
     * used, which returns null for values that have no string form.
     */
    static String getStringFrom(LuaState L, int index) {

        String r = null;

        // Only NUMBER takes the String.valueOf path; strings, booleans and every other type fall
        // through to toString.
        LuaType type = L.type(index);

        switch (type) {

            case NUMBER: r = String.valueOf(L.toNumber(index)); break;

            default : r = L.toString(index);

        }

        return r;
    }


    /**
     * Every callback is empty, so the finish state and errors from Unity Ads are never passed on
     * to Lua.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override public void onUnityAdsReady( final String zoneId ) {
        }

        @Override public void onUnityAdsStart( String zoneId ) {
        }

        @Override public void onUnityAdsFinish( String zoneId, UnityAds.FinishState state ) {
        }

        @Override public void onUnityAdsError( UnityAds.UnityAdsError error, String message ) {
        }

    }

}
