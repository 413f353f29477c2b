/*
 * Wires Android screen helpers: ViewModel factories built from a creator lambda, keyboard and
 * network checks, status parsing of JSON bodies, and search-field listeners, where focus toggles a
 * suggestion list and typed text flows through a debounced StateFlow into a callback.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Delegates to the hosting activity's factory, so requireActivity throws if the fragment is not
 * attached.
 */
fun <T : ViewModel> Fragment.fragmentViewModelFactory(creator: (() -> T)): ViewModelProvider.Factory {
    val viewmodelFactory = requireActivity().activityViewModelFactory(creator)
    return viewmodelFactory
}

fun <T : ViewModel> FragmentActivity.activityViewModelFactory(
    creator: () -> T,
): ViewModelProvider.Factory {
    // Every create call runs creator again and casts its result to the requested type.
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(modelClass)) {
                return creator() as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}

/**
 * When no view has focus, a new unattached View stands in to supply the window token.
 */
fun Activity.hideKeyboard() = hideSoftInput(currentFocus ?: View(this))

fun Context.hideSoftInput(view: View) {
    getSystemService(Context.INPUT_METHOD_SERVICE).run {
        (this as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Returns false when there is no active network or no capabilities for it; only the internet
 * capability is checked, not whether it is validated.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    val capabilities = connectivityManager.getNetworkCapabilities(network)
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
}

/**
 * Yields null for a null body or unparseable JSON, and missing keys become empty strings; calling
 * string() consumes the body.
 */
fun ResponseBody?.parseStatusPair(): Pair<String, String>? = try {
    this?.let {
        val json = JSONObject(it.string())
        json.optString("status_code", "") to json.optString("message", "")
    }
} catch (_: Exception) {
    null
}

fun AppCompatEditText.bindFocusListener(
    suggestionCount: Int?,
    suggestionListView: View,
    searchView: View,
    recentSearchCallback: () -> Unit
) {
    setOnFocusChangeListener { _, hasFocus ->
        // 트랜지션 애니메이션
        TransitionManager.beginDelayedTransition(suggestionListView as ViewGroup)

        // suggestionCount is fixed when the listener is bound, and null counts as zero; with a
        // count of 3 and focus gained, the list shows and recent searches load.
        if (hasFocus && (suggestionCount ?: 0) > 0) {
            suggestionListView.visibility = View.VISIBLE
            recentSearchCallback()
            searchView.background = ContextCompat.getDrawable(this.context, R.drawable.rounded_search_header_focused)
        } else {
            suggestionListView.visibility = View.GONE
            searchView.background = ContextCompat.getDrawable(this.context, R.drawable.rounded_search_header_focused)
        }
    }
}

/**
 * AppCompatEditText에 디바운스된 검색 이벤트 바인딩
 *
 * @param searchRecentQuery 검색 수행 시 호출될 콜백
 * @param coroutineScope 디바운스를 수행할 코루틴 스코프
 */
fun AppCompatEditText.bindSearchQuery(
    searchRecentQuery: (String) -> Unit,
    coroutineScope: CoroutineScope
) {
    // StateFlow drops a value equal to the current one, and its initial empty string also reaches
    // the callback once 300 ms pass without typing.
    val queryFlow = MutableStateFlow("") // 디바운스를 위한 StateFlow

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            coroutineScope.launch {
                queryFlow.value = s.toString()
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    })

    // Collection runs until coroutineScope is cancelled; each new query within 300 ms resets the
    // debounce, so only the settled text is searched.
    coroutineScope.launch {
        queryFlow
            .debounce(300) // 300ms 디바운스 적용
            .collectLatest { query ->
                searchRecentQuery(query)
            }
    }
}
