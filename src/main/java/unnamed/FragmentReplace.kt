package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.application.R

/**
 * Shows the fragment in the activity's R.id.container. While the activity is paused its state may
 * already be saved, so the change is committed allowing that state to be lost.
 */
fun FragmentActivity.replaceFragment(fragment: Fragment, isPaused: Boolean) {
    val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
    if (isPaused) transaction.commitAllowingStateLoss() else transaction.commit()
}
