/*
 * Inflates the home-screen banner layout, looks up its pager into viewPager and then calls
 * setupPager, so setupPager always runs after viewPager has been assigned.
 */
package com.application.ui.kotlin.fragment.homescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.application.R
import com.application.ui.pagerui.MobcastViewPager

class HomeScreenBannerFragment : Fragment() {

    private var viewPager: MobcastViewPager? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       val view=inflater.inflate(R.layout.fragment_home_screen_banner, container, false)
        viewPager=view.findViewById(R.id.pager)
        setupPager()
        return view
    }

    fun setupPager()
    {
    }
}
