/*
 * Hosts the app's main screen. It inflates the view binding and finds the navigation host
 * fragment. It then wires the navigation view to that host's controller, so selecting an item
 * drives navigation. Finally it passes this activity and its saved state to the review-prompt
 * helper.
 */
package com.seltano

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.seltano.databinding.ActivityMainBinding
import com.seltano.utils.AppReviewPrompt

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val navController: NavController = navHostFragment.navController

        binding.navView.setupWithNavController(navController)
        AppReviewPrompt.onMainCreated(this, savedInstanceState)
    }

}
