/*
 * Holds the first launch behind a consent dialog, then hands off to MainActivity. On create it
 * reads a stored agreement flag. If the flag is unset, it shows a dialog that cannot be cancelled;
 * the dialog text has two clickable spans that open web pages. Only the confirm button stores the
 * flag, runs setup and opens the main screen. If the flag is already set, the dialog is skipped
 * and the same setup runs directly. The order of initData, the flag write and initUMSdk matters,
 * because initUMSdk reads the flag to choose between full init and pre-init.
 */
package com.seltano

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.c
import com.seltano.Constants.ConstantsCommon
import com.seltano.activity.WebViewActivity
import com.seltano.shiply.ShiplySdkHelper
import com.seltano.tts.AdCenterManager
import com.seltano.utils.ContextUtils
import com.seltano.utils.UMengConfigUtil
import com.mylhyl.circledialog.BaseCircleDialog
import tmapp.DialogBuilder
import tmapp.SpHelper

@SuppressLint("CustomSplashScreen")
class SplashScreen : AppCompatActivity() {
    /**
     * Kept so the dialog can be dismissed later; it stays null when the flag is already stored.
     */
    private var dialog: BaseCircleDialog? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextUtils.init(this)
        showInstructions()
    }
    /**
     * Starts the ad manager and the upgrade helper, then requests an upgrade check. It is reached
     * only after consent, either from the confirm button or when the flag is already stored.
     */
    private fun initData() {
        AdCenterManager.getInstance().init()
        ShiplySdkHelper.init(application)
        ShiplySdkHelper.checkUpgrade()
    }
    /**
     *  隐私政策弹窗
     *
     */
    private  fun dialogViewClick(layout: ConstraintLayout, dialog: BaseCircleDialog?) {
        // Both spans share this one intent; each click overwrites the same URL extra and then
        // starts the web view screen.
        val afterLoginIntent = Intent().setClass(this@SplashScreen, WebViewActivity::class.java)
        val clickableSpanAU: String = getString(R.string.common_u_clickable_title)
        val clickableSpanAP: String = getString(R.string.common_p_clickable_title)
        val instructionsContent: String = getString(R.string.common_instructions_content)
        val tvMsg: TextView = layout.findViewById<TextView>(R.id.tv_message)

        // 默认弹窗
        val spannable = SpannableStringBuilder()
        spannable.append(instructionsContent)
        // 开启用户协议点击事件
        val uAgreementClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                afterLoginIntent.putExtra(
                    ConstantsCommon.WEB_VIEW_URL,
                    "https://h5.app.example/h5/relax/user_agreement.html"
                )
                startActivity(afterLoginIntent)
            }
        }

        //隐私政策点击事件
        val pAgreementClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                afterLoginIntent.putExtra(
                    ConstantsCommon.WEB_VIEW_URL,
                    "https://h5.app.example/h5/relax/private_policy.html"
                )
                startActivity(afterLoginIntent)
            }
        }

        // Each span starts at the first occurrence of its title in the content and covers six
        // characters. For example, a title found at index 12 gives the range 12 to 18, end
        // exclusive.
        val startU: Int = instructionsContent.indexOf(clickableSpanAU)
        val startP: Int = instructionsContent.indexOf(clickableSpanAP)

        spannable.setSpan(uAgreementClick, startU, startU + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.color_span_clickable)),
            startU,
            startU + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(pAgreementClick, startP, startP + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.color_span_clickable)),
            startP,
            startP + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without this movement method the clickable spans would still be drawn but would not
        // respond to taps.
        tvMsg.setMovementMethod (LinkMovementMethod.getInstance())
        tvMsg.setText(spannable)

        val btnCancel: TextView = layout.findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm: TextView = layout.findViewById<TextView>(R.id.btn_confirm)
        // initData runs first, then the flag is written. That way initUMSdk sees the flag as set
        // and takes the full-init branch.
        btnConfirm.setOnClickListener {
            initData()
            //标志 已同意
            SpHelper.getInstance()
                .put(ConstantsCommon.LOAD_AGREEMENT, true);
            initUMSdk()
            dialog?.dismiss()
            startMainActivity();
        }
        btnCancel.setOnClickListener { c.a() }
    }
    /**
     * Runs full initialisation once consent is stored; otherwise it only pre-initialises, using
     * the same key.
     */
    private fun initUMSdk() {
        if (SpHelper.getInstance().getBoolean(ConstantsCommon.LOAD_AGREEMENT, false)) {
            UMengConfigUtil.initSdk(BuildConfig.UMENG_APPKEY)
        } else {
            UMengConfigUtil.preInit(BuildConfig.UMENG_APPKEY)
        }
    }

    /*
* 第一次用户同意隐私、用户协议
*/
    private fun showInstructions() {
        // On first launch no flag is stored, so the dialog is shown. Back presses and touches
        // outside are both disabled, which leaves the two buttons as the only way out.
        if (!SpHelper.getInstance().getBoolean(ConstantsCommon.LOAD_AGREEMENT, false)) {
            //第一次弹窗
            dialog = DialogBuilder.Builder()
                .setWidth(0.8f)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .configDialog {
                }
                .setTitle(getString(R.string.string_instructions_title))
                .configTitle { params ->
                    params.e = getColor(R.color.black)
                    params.d = Gravity.CENTER
                    params.h = 1
                    params.j = true
                }
                .setBodyView(R.layout.dialog_instruction) { viewHolder ->
                        val layout: ConstraintLayout =
                            viewHolder.findViewById(R.id.layout_dialog) as ConstraintLayout

                        //隐私政策弹窗
                        dialogViewClick(layout, dialog)
                    }
                .show(supportFragmentManager)
        } else {
            // Consent was already given, so this runs the same setup as the confirm path without
            // writing the flag again.
            initData()
            initUMSdk()
            startMainActivity()
        }
    }
    /**
     * finish removes the splash screen, so pressing back on the main screen does not return here.
     */
    private fun startMainActivity() {
        startActivity(Intent(this@SplashScreen, MainActivity::class.java))
        finish()
    }

}
