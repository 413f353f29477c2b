/*
 * Hosts the content leaderboard by inflating its layout, handling back presses, and starting the
 * navigation graph at the leaderboard destination with a title built from the intent's module id.
 * The DAO, repository and view model are lazy and feed each other, so none is built until the view
 * model is first read.
 */
package com.application.ui.kotlin.activity.leaderboard.ui.dashboard

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityContentLeaderboardBinding
import unnamed.ActivityUtils
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import com.application.ui.activity.BaseActivity
import unnamed.ContentLeaderboardViewModel
import unnamed.EdgeToEdgeHelper
import unnamed.LeaderboardApi
import unnamed.LeaderboardDao
import unnamed.LeaderboardRepositoryImpl
import unnamed.LeaderboardViewModelFactory
import unnamed.Logger
import unnamed.activityViewModelFactory
import kotlin.LazyThreadSafetyMode

class ContentLeaderboardActivity : BaseActivity() {

    companion object

    private val binding: ActivityContentLeaderboardBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityContentLeaderboardBinding.inflate(
            layoutInflater
        )
    }

    private val leaderboardDao: LeaderboardDao by lazy {
        val database = AppDatabaseProvider.getDatabase(application)
        database.getAppDatabase().getLeaderboardDao()
    }

    /**
     * Combines the Retrofit LeaderboardApi with the local leaderboard DAO, and is built only when
     * the view model factory below runs.
     */
    private val repository: LeaderboardRepositoryImpl by lazy {

        LeaderboardRepositoryImpl(
            this,
            RetrofitAPIClient.getRetrofitClient(applicationContext)
                .create(LeaderboardApi::class.java), leaderboardDao
        )
    }

    private val viewModel: ContentLeaderboardViewModel by lazy {
        // ViewModelProvider stores the instance under its class in this activity's store, the same
        // key the fragment's activityViewModels uses, so whichever factory runs first creates the
        // single shared instance.
        ViewModelProvider(
            this,
            activityViewModelFactory {
                ContentLeaderboardViewModel(
                    application,
                    LeaderboardViewModelFactory(application, repository)
                )
            }
        )[ContentLeaderboardViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // An enabled callback, so back presses reach it, including the one the fragment's toolbar
        // arrow forwards through onBackPressed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                ActivityUtils.finishToHome(this@ContentLeaderboardActivity)
            }
        })

        // Is null when the extra is missing, and is passed to AppUtils.getModuleKey unchanged; the
        // result becomes the "title" argument the fragment reads through navArgs.
        val moduleId = intent.getStringExtra("moduleId")
        val bundle = Bundle().apply { putString("title", AppUtils.getModuleKey(moduleId)) }
        Logger.log("ContentLeaderboardActiv", " Leaderboard Title ---> ${AppUtils.getModuleKey(moduleId)}")

        // Nullable cast: if the container holds no NavHostFragment, no graph is set and the
        // leaderboard never appears.
        val navHost = supportFragmentManager.findFragmentById(R.id.leaderboard_nav_host_fragment_activity_leaderboard) as NavHostFragment?
        navHost?.let {
            val navController = it.navController
            val navInflater = navController.navInflater
            val graph = navInflater.inflate(R.xml.mobile_navigation)
            // Overrides the graph's start destination so that the bundle becomes the leaderboard
            // destination's arguments.
            graph.setStartDestination(R.id.navigation_leaderboard)
            navController.setGraph(graph, bundle)
        }
        EdgeToEdgeHelper.applyTo(window, binding.root)
    }
}
