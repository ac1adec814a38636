/*
 * Shows one randomly picked string from the list that k00.a returns for R.raw.data in a TextView
 * with an asset font. The list is loaded once per created view, and both the first display and
 * every click of the next button draw from that same list.
 */
package com.seltano.Confession

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.seltano.R
import com.seltano.databinding.FragmentDuViewBinding
import com.just.agentweb.AgentWeb

import java.util.Random

import tmapp.k00

class DuViewFragment : Fragment() {

    private var mAgentWeb: AgentWeb? = null
    private lateinit var mBinding: FragmentDuViewBinding
    private var joytext:String=""

    private fun showJoytext(context: Context?,view: TextView,list:List<String>){
        // The list must not be empty, because nextInt(0) throws. Each draw is independent, so the
        // same string can appear twice in a row.
        joytext=list[Random().nextInt(list.size)]

        // The font is loaded from assets again on every call.
        view.typeface = Typeface.createFromAsset(context?.assets, "fonts/xiawumanhei.ttf")

        view.setText(joytext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding= FragmentDuViewBinding.inflate(inflater,container,false)

        // The initial call and the click listener both capture this one list.
        val listJoy= k00.a(R.raw.data)

        showJoytext(context,mBinding.tvTextDu,listJoy)

        mBinding.btNextDutext.setOnClickListener {
            showJoytext(context,mBinding.tvTextDu,listJoy)
        }

        return mBinding.root

    }

}
