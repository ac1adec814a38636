/*
 * Loads and shows ads from two SDKs, the TT (com.bytedance) mediation SDK and the GDT (com.qq.e)
 * SDK, into activities and container views through one shared instance. init() must run first: it
 * stores the application context, applies the GDT privacy switches and initializes the TT SDK with
 * a mediation config built from the market channel. Each ad kind goes from load to a loaded or
 * cached callback and then to show, and the loaded ad is kept in a field between those steps. Two
 * TT paths switch to the GDT equivalent on error: reward video and banner. Reward outcomes reach
 * the caller through the static onWatchAdListener, which the close and error callbacks clear, or
 * through the listener passed to loadAdnRewardVideoAd; onDestroy releases the held TT ads.
 */
package com.seltano.tts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.b;
import com.blankj.utilcode.util.d;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.seltano.dialog.DialogHelper;
import com.seltano.utils.ContextUtils;
import com.seltano.utils.MarketChannelUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

public class AdCenterManager {

    /**
     * Created lazily by getInstance and never reset in this class, so one manager and its fields
     * serve every caller in the process.
     */
    private static AdCenterManager instance;
    /**
     * Application context stored by init(). initTTSDKConfig, loadTTBannerAd and loadchaPingAd pass
     * it to createAdNative, so those methods need init() to have run first or they hand a null
     * context to the SDK.
     */
    private Context mContext;
    /**
     * Container for the TT express banner loaded by loadTTBannerAd. The render-success callback
     * set in bindAdListener swaps its children for the rendered view, so this field must be
     * assigned before render() is called.
     */
    private ViewGroup mAdView;
    /**
     * Current GDT banner view. loadGDTBanner destroys the previous one before replacing it, so
     * this field holds at most one live banner.
     */
    public UnifiedBannerView mBannerView;
    /**
     * Static caller hook for reward outcomes, shared by the TT reward listener in loadTTRewardAD
     * and by gdtListener. Both clear it after the ad closes, so a later ad cannot report to an
     * earlier caller.
     */
    public static DialogHelper.OnWatchAdListener onWatchAdListener;
    public static DialogHelper.OnWatchAdListener callbackListener;

    //广点通开屏广告
    private SplashAD splashAD;
    /**
     * Code id for the GDT banner that loadTTBannerAd loads when the TT banner fails; onNoAD also
     * prints it.
     */
    private String mBannerGDTCode;

    /**
     * Set when a TT banner finishes loading; the render callbacks subtract it from the current
     * time to log render latency in milliseconds.
     */
    private long startTime = 0;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private TTNativeExpressAd mTTAd;
    /**
     * Turned true by the first onDownloadActive of a download-type ad. Only the onIdle callbacks
     * of the full-screen and reward download listeners set it back to false.
     */
    private boolean mHasShowDownloadActive = false;

    //穿山甲信息流广告banner
    private TTAdNative.NativeExpressAdListener mBannerAdnListener;
    /**
     * Built by initAdnBannerListeners together with mBannerAdnListener and mDislikeCallback; these
     * callbacks only log.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerAdnInteractionListener;

    //奖励视频广告
    private String TAG = "adCenter";
    /**
     * GDT reward ad created on the fallback path. gdtListener.onADLoad calls showAD through this
     * field, so the object returned by loadGDTRewardAD is stored here.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Listener passed to each GDT reward load in this class. onReward forwards to the caller's
     * onReward, while onADClose and onError forward onJump and clear the hook. A fully watched GDT
     * ad therefore reports onReward first and then onJump when it closes.
     */
    public RewardVideoADListener gdtListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            Log.d(TAG, "GDT onADLoad");
            // Shows as soon as the ad loads instead of waiting for onVideoCached.
            rewardVideoAD.showAD();
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "GDT onVideoCached");
        }

        @Override
        public void onADShow() {
            Log.d(TAG, "GDT onADShow");
        }

        @Override
        public void onADExpose() {
            Log.d(TAG, "GDT onADExpose");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            Log.d(TAG, "GDT onReward");
            if (onWatchAdListener != null) {
                onWatchAdListener.onReward();
            }
        }

        @Override
        public void onADClick() {
            Log.d(TAG, "GDT onADClick");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "GDT onVideoComplete");
        }

        @Override
        public void onADClose() {
            Log.d(TAG, "GDT onADClose");
            if (onWatchAdListener != null) {
                onWatchAdListener.onJump();
            }
            // Cleared even when it was already null, so the next reward ad starts with no leftover
            // caller.
            onWatchAdListener = null;
        }

        @Override
        public void onError(AdError adError) {
            String msg = "GDT onError code=" + adError.getErrorCode() + " msg=" + adError.getErrorMsg();
            Log.d(TAG, msg);
            // On error the hook is cleared only when a caller is attached; with none attached
            // there is nothing to report.
            if (onWatchAdListener != null) {
                onWatchAdListener.onJump();
                onWatchAdListener = null;
            }
        }
    };
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdnInteractionListener;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * Shared TT native object. initTTSDKConfig sets it during init, loadchaPingAd replaces it, and
     * loadScreenAd loads through it.
     */
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * TT reward ad kept between onRewardVideoAdLoad and showTTAds. showTTAds nulls it after
     * showing, so each loaded ad plays once.
     */
    private TTRewardVideoAd mttRewardVideoAd;//穿山甲奖励广告中的变量

    //穿山甲插屏广告
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    /**
     * Set by the interstitial listeners from initChapingListeners. showInterstitialFullAd reads
     * it, and onDestroy releases its mediation manager.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Full-screen ad from loadScreenAd. The cached callback shows it and then nulls it, so a
     * repeated cached callback only logs.
     */
    private TTFullScreenVideoAd mttFullVideoAd;//穿山甲插屏广告中的变量
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    /**
     * True only between onRewardVideoCached and the next onRewardVideoAdLoad, which resets it to
     * false. This makes showTTAds wait for the cache signal of the current ad.
     */
    private boolean mTTIsLoaded = false;

    //广点通信息流广告banner
    public UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
        @Override
        public void onADReceive() {
            d.i(TAG, "GDT onADReceive");
        }

        @Override
        public void onNoAD(AdError adError) {
            d.i(TAG, String.format(Locale.getDefault(), "GDT banner onNoAD, error code: %d,"
                    + " error msg: %s, codeid: %s", adError.getErrorCode(), adError.getErrorMsg(), mBannerGDTCode));
        }

        @Override
        public void onADClicked() {
            Log.i(TAG, "GDT onADClicked : ");
        }

        @Override
        public void onADLeftApplication() {
            Log.i(TAG, "GDT onADLeftApplication");
        }

        @Override
        public void onADExposure() {
            Log.i(TAG, "GDT onADExposure");
        }

        @Override
        public void onADClosed() {
            Log.i(TAG, "GDT onADClosed");
        }
    };

    /**
     * Chooses between full-screen and normal splash fetching in loadGDTSplashAD, and enables the
     * developer logo in getSplashAd.
     */
    private boolean isFullScreen = false;
    private boolean isNotchAdaptation = true;

    /**
     * 关闭广点通的应用安装列表采集
     */
    public static void applyGDTPrivacyConfig() {
        // Runs before every GDT load in this class (init, splash, banner and reward). Any
        // Throwable is caught, so a failure in the GDT settings calls does not stop the ad load
        // that follows.
        try {
            // Install-status collection is switched off for the GDT SDK.
            GlobalSetting.setEnableCollectAppInstallStatus(false);
            // One-entry option map with its flag set to false, handed to the GDT global setting as
            // conversion-optimization info.
            Map<String, Boolean> convOptimizeInfo = new HashMap<>();
            convOptimizeInfo.put("hieib", Boolean.FALSE);
            GlobalSetting.setConvOptimizeInfo(convOptimizeInfo);
            d.i("adCenter", "GDT privacy: disable app install list & background install listen");
        } catch (Throwable t) {
            d.k("adCenter", "GDT privacy config failed: " + t.getMessage());
        }
    }

    /**
     * 为穿山甲模板广告绑定交互和下载监听
     */
    private void bindAdListener(Activity activity, TTNativeExpressAd ad) {
        // Attached to each ad passed in. Render success is the step where the banner becomes
        // visible, because it places the rendered view into mAdView.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                d.i(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int i) {
                d.i("广告展示");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // Elapsed milliseconds since startTime; for example, a load finishing at 1000 and
                // a render failure at 1350 logs 350.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                d.i(TAG, s + " code:" + i);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                //返回view的宽高 单位 dp
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                d.i(TAG, "渲染成功");
                // The container is emptied before adding, so a newly rendered ad replaces the old
                // one instead of stacking beside it.
                mAdView.removeAllViews();
                mAdView.addView(view);
            }
        });
        //dislike设置
        bindDislike(activity, ad, false);
        // Only download-type ads continue past this check to get a download listener; all other
        // ads are finished here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // This listener only ever turns the flag on and never resets it.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Shows a banner loaded by loadTTadnBannerAd with the callbacks from initAdnBannerListeners.
     */
    private void showAdnBannerAd(TTNativeExpressAd ad, ViewGroup adView, Activity activity) {
        ad.setExpressInteractionListener(mBannerAdnInteractionListener);
        bindDislike(activity, ad, false);
        ad.render();
        adView.removeAllViews();
        adView.addView(ad.getExpressAdView());
    }

    private void bindDislike(Activity activity, TTNativeExpressAd ad, boolean customStyle) {

    }

    /**
     * 获取 AdCenterManager 实例
     **/
    public static AdCenterManager getInstance() {
        // The first call creates the instance. Nothing in this class clears the field, so every
        // later call returns the same object.
        if (null == instance) {
            instance = new AdCenterManager();
        }
        return instance;
    }

    @NonNull
    private LoadAdParams getLoadAdParams() {
        // Dev-extra map with custom_key fixed to "banner", used for GDT banner loads;
        // getLoadAdParams(String) takes the value as an argument instead.
        Map<String, String> extra = new HashMap<>();
        extra.put("custom_key", "banner");
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(extra);
        return params;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        // getSize fills the point with the display's width and height in pixels.
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Height is width divided by 6.4 and rounded, which keeps a 6.4:1 banner; a 1080 px wide
        // screen gives 1080 / 6.4 = 168.75, rounded to 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * 初始化视屏穿插广告监听器
     *
     * @param activity
     */
    private void initChapingListeners(Activity activity) {
        //穿山甲插屏广告监听器
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            // 穿山甲插屏广告的加载成功回调函数
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // The ad is kept on load, but showing waits for the cached callback below.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            //穿山甲插屏广告的缓存成功回调函数,这里重载了onFullScreenVideoCached()函数，在onFullScreenVideoCached中调用展示函数
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                // Stored before the call because showInterstitialFullAd reads this field, not the
                // callback's argument.
                mTTFullScreenVideoAd = ad;
                // Showing uses the activity captured when loadChapingInterstitialAdnAd rebuilt
                // these listeners.
                showInterstitialFullAd(activity);
            }

            // 穿山甲插屏广告的错误提示函数
            public void onError(int code, String message) {
                Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + message);
            }
        };
        //穿山甲插屏广告交互监听器
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }



    /**
     * 获取穿山甲广告初始化配置信息
     *
     * @param context 上下文
     * @return 配置信息 {@link TTAdConfig}
     */
    private TTAdConfig buildConfig(Context context) {
        // Stays null if the embedded JSON fails to parse, and null is then passed to
        // setCustomLocalConfig.
        JSONObject localLocationConfig = null;
        try {
            // Embedded JSON handed unchanged to setCustomLocalConfig; this class never reads its
            // fields.
            localLocationConfig = new JSONObject(TTConstants.configJsonStr);
        } catch (JSONException j) {
        }
        // The same market-channel value fills both channel and sub-channel of the segment info.
        MediationConfigUserInfoForSegment userInfoForSegment = new MediationConfigUserInfoForSegment();

        // The channel also selects the custom controller in the builder below.
        String channel = MarketChannelUtils.INSTANCE.getMarketChannel(context);

        userInfoForSegment.setChannel(channel);
        userInfoForSegment.setSubChannel(channel);

        // Mediation is on and debug is off. When the channel equals the literal compared in
        // customController, getvivoCustomController is used; any other channel gets
        // getTTCustomController.
        return new TTAdConfig.Builder()
                .appId(TTConstants.getAppID())
                .appName(b.b())
                .debug(false)
                .useMediation(true)
                .directDownloadNetworkType(4, 1, 5, 6, 3, 2)
                .setMediationConfig(new MediationConfig.Builder()
                        .setCustomLocalConfig(localLocationConfig)
                        .setMediationConfigUserInfoForSegment(userInfoForSegment)
                        .build())
                .customController(channel.equals("vivo") ? getvivoCustomController() : getTTCustomController())
                .build();
    }

    /**
     * Builds the TT banner callbacks used by loadTTadnBannerAd. Each one captures codeId, adView
     * and activity from this call, so every load rebuilds all three fields.
     */
    private void initAdnBannerListeners(String codeId, ViewGroup adView, Activity activity) {
        mBannerAdnListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                d.i(TAG, "load TT BannerExpressAd TTAdbanner失败 codeId:" + codeId + " error : " + i + ", " + s);
                // The container is cleared on failure so no stale banner stays visible; this path
                // has no GDT fallback.
                adView.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result ends here without showing anything.
                if (list == null || list.size() == 0) {
                    return;
                }
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = list.get(0);
                // 30 * 1000 = 30000 ms between carousel slides.
                mTTAd.setSlideIntervalTime(30 * 1000);
                startTime = System.currentTimeMillis();
                d.i(TAG, "load success!");
                // showAdnBannerAd receives the container from this call rather than the mAdView
                // field.
                showAdnBannerAd(mTTAd, adView, activity);
            }
        };

        mBannerAdnInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "banner showed");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "onRenderSuccess showed");
            }
        };

        // Choosing a dislike option empties the container; cancel and show do nothing.
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (adView != null) {
                    adView.removeAllViews();
                }
                Log.d(TAG, "banner closed");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        };
    }

    /**
     * Default controller: only alist returns false, and every other answer, including the
     * mediation privacy settings, falls back to the base-class defaults.
     */
    private static TTCustomController getTTCustomController() {
        return new TTCustomController() {
            @Override
            public boolean alist() {
                return false;
            }

            @Nullable
            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }

                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }
                };
            }

        };
    }

    /**
     * Controller for the one channel checked in buildConfig. It turns off location with no
     * location object, returns a null IMEI, and turns off Wi-Fi state, audio recording and alist.
     * Phone state, Android ID and external write stay allowed, and the Android ID and OAID values
     * still come from the base class.
     */
    private static TTCustomController getvivoCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public TTLocation getTTLocation() {
                return null;
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public String getDevImei() {
                return null;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Nullable
            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }
        };

    }


    /**
     * 穿山甲全屏加载广告
     *
     * @param codeId   广告id
     * @param activity 传递广告所在的activity
     */
    private void loadScreenAd(String codeId, Activity activity) {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                .build();
        //step5:请求广告，调用广告信息流加载接口，请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Load errors are only logged; unlike the reward path, there is no GDT fallback here.
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                // Stored for the cached callback, which shows the ad from this field rather than
                // from its own argument.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                    }

                });
                // Download events are logged; onIdle resets the shared download-active flag.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                        Log.d(TAG, "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                if (mttFullVideoAd != null) {
                    // Shows with the GAME_GIFT_BONUS scene and no custom scene string, then nulls
                    // the field so the ad plays only once.
                    mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                } else {
                    Log.e(TAG, "Callback --> onFullScreenVideoCached 请先加载广告");
                }
            }
        });
    }

    /**
     * 穿山甲初始化SDK后，再调用该方法
     */
    private void initTTSDKConfig() {
        // Needs mContext, so it only works after init() has stored the application context.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
    }

    private void onGDTBannerViewDestroy() {
    }

    /**
     * 初始化sdk
     *
     */
    private void initTTAdSdk() {
        // The SDK is started with a callback that only logs. createAdNative runs right after start
        // without waiting for either success or fail.
        TTAdSdk.init(mContext, buildConfig(mContext));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                d.i(TAG, "TTAd初始化成功");
                Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());
            }

            @Override
            public void fail(int code, String msg) {
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });
        //step3:创建TTAdNative对象,用于调用广告请求接口
        initTTSDKConfig();
    }

    /**
     * 展示插屏广告
     */
    private void showInterstitialFullAd(Activity activity) {
        // Returns early until the cached callback has stored an ad.
        if (this.mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is set before showing so that the show, click, close and skip
        // events are logged.
        this.mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        this.mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }


    /* ********** 奖励视频广告 ********** */


    /**
     * 加载广告
     */
    private void loadTTRewardAD(Activity activity, String codeId) {
        // Local native object built from the application context, separate from the mTTAdNative
        // field.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(ContextUtils.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500f, 500f)
                .build();
        // One-element array so the anonymous listeners can write the verification result that
        // onAdClose reads later.
        boolean[] reward = {false};
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback -->  " + "onError: " + code + ", " + message);
                Log.e(TAG, "穿山甲广告拉取失败，开始拉取优量汇");
                // A TT load failure switches to a GDT reward ad with gdtListener, so the caller
                // still gets outcomes through onWatchAdListener.
                rewardVideoAD = loadGDTRewardAD(activity, gdtListener);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // Reset so showTTAds cannot play this new ad until its own cache callback arrives.
                mTTIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                        if (onWatchAdListener != null) {
                            // Verification true leads to onRewardDouble; false, or no verification
                            // before close, leads to onJump. In both cases the static hook is
                            // cleared afterwards.
                            if (reward[0]) {
                                onWatchAdListener.onRewardDouble();
                            } else {
                                onWatchAdListener.onJump();
                            }
                        }
                        onWatchAdListener = null;
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                        if (onWatchAdListener != null) {
                            // Completion reports onReward whatever the verification result. A
                            // verified, completed view therefore yields onReward here and then
                            // onRewardDouble at close.
                            onWatchAdListener.onReward();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                        // A playback error reports onJump and then starts a GDT reward ad. With no
                        // caller attached, neither step happens.
                        if (onWatchAdListener != null) {
                            onWatchAdListener.onJump();
                            Log.e(TAG, "穿山甲广告播放失败，开始拉取优量汇");
                            rewardVideoAD = AdCenterManager.getInstance().loadGDTRewardAD(activity, gdtListener);
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }


                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }


                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The last verification result received before close decides which branch
                        // onAdClose takes.
                        reward[0] = rewardVerify;
                        Log.e(TAG, "Callback --> " + "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
                    }
                });

                // Same download handling as the full-screen path: onIdle clears the shared flag,
                // and the other events are logged.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                // The flag is set before the call because showTTAds checks it together with the
                // held ad.
                mTTIsLoaded = true;
                showTTAds(activity);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    //显示奖励视频广告
    private void showTTAds(Activity activity) {
        // Both are needed: an ad from onRewardVideoAdLoad and the cache flag. Nulling the ad
        // afterwards makes a second call do nothing.
        if (mttRewardVideoAd != null && mTTIsLoaded) {
            //step6:在获取到广告后展示,强烈建议在onRewardVideoCached回调后，展示广告，提升播放体验
            //展示广告，并传入广告展示的场景
            mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        }
    }

    /**
     * 初始化广告SDK
     */
    public void init(){
        // Order matters: mContext must be set before initTTAdSdk, which passes it to TTAdSdk.init,
        // buildConfig and createAdNative.
        this.mContext = ContextUtils.getApplicationContext();
        applyGDTPrivacyConfig();
        initTTAdSdk();
    }

    /**
     * 广点通开屏广告
     *
     * @param activity 用于传递的activity
     * @param container 用于初始化广告显示的view
     * @param codeId   广告id
     * @param listener 广点通广告监听器
     */
    public void loadGDTSplashAD(Activity activity, ViewGroup container, String codeId, SplashADListener listener) {
        // Privacy switches are applied again before each GDT load.
        applyGDTPrivacyConfig();
        // Timeout 3000 and an empty bid token, so getSplashAd takes the constructor without a
        // token.
        splashAD = getSplashAd(
                activity,
                codeId,
                listener,
                3000,
                ""
        );
        // The ViewGroup argument is the container the splash is fetched and shown in.
        if (isFullScreen) {
            splashAD.fetchFullScreenAndShowIn(container);
        } else {
            splashAD.fetchAndShowIn(container);
        }
    }

    /**
     * 创建广点通开屏广告
     */
    public SplashAD getSplashAd(Activity activity, String codeId, SplashADListener listener, Integer fetchTimeOut, String bidToken) {
        SplashAD splashAD;
        Log.d(TAG, "getSplashAd: BiddingToken= " + bidToken);
        // TextUtils.isEmpty treats null and "" the same way, so both take the constructor without
        // a bid token.
        if (!TextUtils.isEmpty(bidToken)) {
            // A null timeout is passed to the SDK as 0.
            splashAD = new SplashAD(
                    activity,
                    codeId, listener,
                    fetchTimeOut != null ? fetchTimeOut : 0,
                    bidToken);
        } else {
            splashAD = new SplashAD(
                    activity,
                    codeId, listener,
                    fetchTimeOut != null ? fetchTimeOut : 0);
        }
        if (isFullScreen) {
            // The logo resource id comes from the launching intent's "developer_logo" extra, and
            // is 0 when that extra is absent; this happens only for full-screen splash.
            splashAD.setDeveloperLogo(activity.getIntent().getIntExtra("developer_logo", 0));//组件开屏，宿主需要定义R.mipmap.developer_logo
        }
        // Dev extra custom_key is "splash" for splash loads.
        splashAD.setLoadAdParams(getLoadAdParams("splash"));
        return splashAD;
    }

    /**
     * load穿山甲信息流广告banner
     *
     * @param activity 传递广告所在的activity
     * @param adView   放置广告的容器
     * @param codeId   广告id
     * @param expressViewWidth     广告宽度
     * @param expressViewHeight    广告高度
     */
    public void loadTTadnBannerAd(Activity activity, ViewGroup adView, String codeId, int expressViewWidth, int expressViewHeight) {
        //设置高宽
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                //请求广告数量为1到3条,1条的时候曝光率相对较高
                .setAdCount(1)
                //设置自渲染view的大小，单位为dp
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        //step4:创建TTAdNative对象
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        // Listeners must be built before the load below, because that call passes the
        // mBannerAdnListener field.
        initAdnBannerListeners(codeId, adView, activity);
        //step5:请求广告
        adNative.loadBannerExpressAd(adSlot, mBannerAdnListener);
    }

    /**
     * 加载穿山甲信息流广告banner
     */
    private void loadTTBannerAd(Activity activity, ViewGroup adView, String codeId, int expressViewWidth, int expressViewHeight) {
        // Uses mContext, so init() must have run first.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mContext);
        // Stored before loading so the render callback in bindAdListener knows where to put the
        // view.
        mAdView = adView;
        // Cleared up front so the old banner disappears while the new one loads.
        adView.removeAllViews();
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                //设置自渲染view的大小，单位为dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdLoadType(TTAdLoadType.LOAD).build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                d.i(TAG, "load TT BannerExpressAd codeId:" + codeId + " error : " + code + ", " + message);
                d.i(TAG, "TTAdbanner失败，拉去优量汇");
                // A TT failure falls back to a GDT banner in the same container, using
                // mBannerGDTCode as the code id.
                loadGDTBanner(activity, adView, mBannerGDTCode);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render() so the render-success callback can attach
                // the view.
                bindAdListener(activity, mTTAd);
                startTime = System.currentTimeMillis();
                d.i(TAG, "load success!");
                mTTAd.render();
            }
        });
    }

    /**
     * 加载穿山甲SDK广告
     *
     * @param activity     用于请求广告SDK的activity
     * @param codeId       广告位ID
     * @param listener     广告信息
     */
    public void loadAdnRewardVideoAd(Activity activity, String codeId, DialogHelper.OnWatchAdListener listener) {
        // Each request gets a random UUID string. The first lambda handles the reward and the
        // second handles state changes.
        RewardVideoRequest request = new RewardVideoRequest(activity, UUID.randomUUID().toString(),
                () -> {
                    // Forwards to the passed listener, not the static onWatchAdListener, and
                    // returns true even when the listener is null.
                    if(listener != null)
                        listener.onReward();
                    return true;
                }, (state, msg) -> {
            if (listener != null) {
                // SHOWING maps to onWatchAd and FINISHED maps to onJump; any other state produces
                // no call.
                if (state == RewardVideoRequest.State.SHOWING) {
                    listener.onWatchAd();
                }
                if (state == RewardVideoRequest.State.FINISHED) {
                    listener.onJump();
                }
            }
            return Unit.INSTANCE;
        });
        request.load(codeId);
    }


    /**
     * 穿山甲加载插屏广告
     *
     * 带回调接口
     *
     * @param activity 传递广告显示所在的activity
     * @param codeId   广告id
     */
    public void loadChapingInterstitialAdnAd(Activity activity, String codeId) {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //step5:请求广告
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        // Rebuilding the listeners captures this activity, which the cached callback uses to show
        // the ad.
        initChapingListeners(activity);
        adNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * 穿山甲全屏视频插屏广告
     *
     * @param activity 传递广告显示所在的activity
     * @param codeId   广告id
     */
    public void loadchaPingAd(Activity activity, String codeId) {
        // Replaces the shared mTTAdNative with one built from the application context, because
        // loadScreenAd loads through that field.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        loadScreenAd(codeId, activity);
    }

    /* ********** 信息流广告banner ********** */

    public void loadGDTBanner(Activity activity, ViewGroup container, String codeId) {
        applyGDTPrivacyConfig();
        // The previous banner is destroyed so only the new view stays loaded.
        if (mBannerView != null) {
            mBannerView.destroy();
        }

        Log.d(TAG, "GDT getBanner: codeId " + codeId);
        mBannerView = new UnifiedBannerView(activity, codeId, unifiedBannerADListener);
        LoadAdParams params = getLoadAdParams();
        mBannerView.setLoadAdParams(params);
        // The container is emptied, then the banner is added at full screen width and width / 6.4
        // height.
        container.removeAllViews();
        container.addView(mBannerView, getUnifiedBannerLayoutParams(activity));
        mBannerView.setRefresh(30);
        mBannerView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.d(TAG, "GDT onComplainSuccess");
            }
        });
        // Loading starts only after the view is attached and configured.
        mBannerView.loadAD();
    }

    /**
     * 销毁各模块，在activity中onDestroy调用
     */
    public void onDestroy() {
        // Null checks let this run even when some of the ads were never loaded.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (null != mTTFullScreenVideoAd) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
        if (null != mTTRewardVideoAd) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    /**
     * 加载广点通广告联盟 SDK 的奖励广告
     *
     * @param context  用于请求广告的上下文
     * @param listener 广点通广告监听器
     * @return 广点通广告联盟 SDK 的奖励广告
     */
    public RewardVideoAD loadGDTRewardAD(Context context, RewardVideoADListener listener) {
        // Privacy switches are applied again before the reward load.
        applyGDTPrivacyConfig();
        // The loaded object is returned so the caller can show it later; gdtListener.onADLoad
        // shows it through the rewardVideoAD field.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(context, "YOUR_GDT_REWARD_POS_ID", listener, true);
        // Server-side verification options are built with no values set.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        rewardVideoAD.loadAD();
        return rewardVideoAD;
    }

    @NonNull
    private LoadAdParams getLoadAdParams(String key) {
        Map<String, String> extra = new HashMap<>();
        extra.put("custom_key", key);
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(extra);
        return params;
    }

}
