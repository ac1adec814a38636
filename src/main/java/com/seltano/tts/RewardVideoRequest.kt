/*
 * Runs one reward-video ad request from load to outcome and reports each state change, plus an
 * optional string resource id on failure, through onState. load waits for the ad SDK to
 * initialise, loads the ad and shows it in the host activity, and the interaction listener then
 * decides the outcome. Listener callbacks are moved to the main thread, and one 30-second timeout
 * runnable guards loading and post-close verification. finish is the single terminal step: it
 * clears the timeout, observer, ad, grant and callbacks, and makes later calls no-ops.
 */
package com.seltano.tts

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.seltano.R
import com.seltano.utils.UMengConfigUtil
import java.lang.ref.WeakReference
import java.util.UUID

/** Loads and owns exactly one Pangle reward-video advertisement. */
class RewardVideoRequest(
    activity: Activity,
    val id: String = UUID.randomUUID().toString(),
    private var grant: (() -> Boolean)?,
    private var onState: ((State, Int?) -> Unit)?
) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "RewardVideoRequest"
    }

    /**
     * The normal flow is LOADING then SHOWING, optionally VERIFYING, then FINISHED; finish makes
     * FINISHED terminal.
     */
    enum class State { LOADING, SHOWING, VERIFYING, FINISHED }
    var state = State.LOADING; private set

    /**
     * Held weakly so a pending request does not keep a destroyed activity alive; every use
     * re-checks for null.
     */
    private val host = WeakReference(activity)
    /**
     * The main-thread handler runs the timeout, the SDK polling and callbacks that dispatch
     * forwards from other threads.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var ad: TTRewardVideoAd? = null
    private var earned = false
    private var closed = false
    private var skipped = false
    private var sdkWaitLogged = false

    private val timeout = Runnable { finish(R.string.unlock_unavailable) }

    private val interaction = object : TTRewardVideoAd.RewardAdInteractionListener {
        override fun onAdShow() = Unit
        override fun onAdVideoBarClick() = Unit
        // grant is invoked at most once, because it is nulled right after the call; a false result
        // or an invalid reward ends the request unrewarded.
        override fun onRewardArrived(isValid: Boolean, rewardType: Int, extra: Bundle?) {
            dispatch {
                // A reward that arrives before showing, after finishing, after a skip has cleared
                // grant, or a second time is ignored.
                if ((state != State.SHOWING && state != State.VERIFYING) || earned || !isValid || grant == null) return@dispatch
                earned = grant?.invoke() == true
                grant = null
                if (!earned) {
                    finish(R.string.unlock_unavailable)
                } else if (closed) {
                    finish(null) // The ad was already closed before the reward arrived.
                }
            }
        }
        override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) = Unit
        // Clearing grant here means a reward callback after a skip is dropped, unless the reward
        // was already granted.
        override fun onSkippedVideo() = dispatch {
            skipped = true
            if (!earned) {
                grant = null
            }
        }
        override fun onVideoComplete() = Unit
        override fun onVideoError() = dispatch { finish(R.string.unlock_unavailable) }
        // Closing decides the outcome: earned succeeds, skipped reports incomplete, and otherwise
        // the request waits in VERIFYING.
        override fun onAdClose() = dispatch {
            if (state == State.FINISHED || closed) return@dispatch
            closed = true
            if (earned) {
                finish(null)
            } else if (skipped) {
                finish(R.string.unlock_incomplete)
            } else {
                // The reward callback may still arrive after the close; wait for it until the timeout.
                state = State.VERIFYING
                onState?.invoke(state, null)
                // This timeout is re-armed here because it was removed when the ad started
                // showing; if it fires, the request finishes as unavailable.
                handler.postDelayed(timeout, 30_000)
            }
        }
    }

    /**
     * Only activities that are LifecycleOwners get onDestroy handling; any other activity relies
     * on the timeouts alone.
     */
    init {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    fun cancelLoading() {
        if (state == State.LOADING) finish(R.string.unlock_unavailable)
    }

    /** Drops the state callback so the UI is no longer notified. */
    fun detachUi() {
        onState = null
    }

    /**
     * This only has an effect while LOADING, so a second call after showing or finishing returns
     * at once.
     */
    fun load(codeId: String) {
        if (state != State.LOADING) return
        onState?.invoke(state, null)
        if (!UMengConfigUtil.isUmShowAd()) {
            Log.w(TAG, "reward request $id blocked: showAd=false")
            finish(R.string.unlock_ad_disabled)
            return
        }
        // This single timeout covers both the SDK polling and the ad load; when it fires, state
        // leaves LOADING and polling stops.
        handler.postDelayed(timeout, 30_000)
        waitForSdk(codeId)
    }

    /** A pending load is dropped; a showing or verifying ad gets a fresh timeout. */
    override fun onDestroy(owner: LifecycleOwner) {
        // The UI is detached before finishing, so a load dropped here ends without notifying
        // anyone.
        detachUi()
        host.clear()
        if (state == State.LOADING) {
            finish(null)
        } else if (state != State.FINISHED) {
            // The ad may still be on screen or awaiting its reward, so the wait is restarted for a
            // full 30 seconds rather than ended.
            handler.removeCallbacks(timeout)
            handler.postDelayed(timeout, 30_000)
        }
        owner.lifecycle.removeObserver(this)
    }

    private fun waitForSdk(codeId: String) {
        if (state != State.LOADING) return
        val activity = host.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            finish(R.string.unlock_unavailable)
            return
        }
        // An exception from the init check counts as not initialised, so polling continues every
        // 200 ms until the SDK is ready or the load timeout fires.
        val initialized = runCatching { TTAdSdk.isInitSuccess() }.getOrDefault(false)
        if (!initialized) {
            if (!sdkWaitLogged) {
                sdkWaitLogged = true
                Log.w(TAG, "reward request $id waiting for TT SDK initialization")
            }
            handler.postDelayed({ waitForSdk(codeId) }, 200L)
            return
        }

        try {
            val slot = AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .setExpressViewAcceptedSize(500f, 500f)
                .build()
            TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(
                slot,
                object : TTAdNative.RewardVideoAdListener {
                    override fun onRewardVideoCached() = Unit
                    override fun onRewardVideoCached(cached: TTRewardVideoAd?) = Unit
                    override fun onRewardVideoAdLoad(loaded: TTRewardVideoAd?) {
                        dispatch {
                            Log.d(TAG, "reward request $id loaded")
                            val current = host.get()
                            // The activity may have closed, or the request may have timed out,
                            // while loading; in that case the loaded ad is destroyed instead of
                            // shown.
                            if (state != State.LOADING || current == null || current.isFinishing ||
                                current.isDestroyed || loaded == null
                            ) {
                                runCatching { loaded?.mediationManager?.destroy() }
                                if (state == State.LOADING) finish(R.string.unlock_unavailable)
                                return@dispatch
                            }
                            // The load timeout is cancelled once showing begins, so a long video
                            // is not cut short.
                            handler.removeCallbacks(timeout)
                            ad = loaded
                            loaded.setRewardAdInteractionListener(interaction)
                            state = State.SHOWING
                            onState?.invoke(state, null)
                            try {
                                loaded.showRewardVideoAd(current)
                            } catch (e: Exception) {
                                finish(R.string.unlock_unavailable)
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        dispatch {
                            Log.e(TAG, "reward request $id load failed: code=$code message=$message")
                            finish(R.string.unlock_unavailable)
                        }
                    }
                }
            )
        } catch (error: Throwable) {
            Log.e(TAG, "reward request $id could not create ad loader", error)
            finish(R.string.unlock_unavailable)
        }
    }

    private fun dispatch(block: () -> Unit) {
        // Callbacks on the main thread run at once; callbacks from other threads are posted, so
        // every state change happens on one thread.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    /**
     * This is idempotent: a second call returns at once, so the timeout, errors and close can all
     * race to finish safely.
     */
    private fun finish(message: Int?) {
        if (state == State.FINISHED) return
        if (message != null) Log.w(TAG, "reward request $id finished without reward: message=$message")
        state = State.FINISHED
        handler.removeCallbacks(timeout)
        (host.get() as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        runCatching { ad?.mediationManager?.destroy() }
        ad = null
        grant = null
        // A granted reward always reports no message, even when the call that finished the request
        // passed one.
        onState?.invoke(state, if (earned) null else message)
        onState = null
        host.clear()
    }
}
