/*
 * Builds a text field, a hidden progress wheel and a clear button in code, laid out in one row.
 * Text edits, the keyboard's search action, opening, closing and clicks are forwarded to whichever
 * listeners are set. Emptying the field, whether by the clear button or by close, passes through
 * the text watcher, so the search listener hears an empty string as an ordinary text change.
 * Listeners may be null; each call checks first.
 */
package com.application.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search bar: a text field, a wheel that the screen shows while results load, and a clear
 * button. Typing reports each text to the search listener; clear empties the field, and close
 * also hides the keyboard and tells the listener that search closed.
 */
public class SearchBox extends LinearLayout {

    public interface SearchListener {
        void onSearchOpened();

        void onSearchClosed();

        void onSearchTextChanged(String text);

        /**
         * Runs on the keyboard's action key with the field's current text; the empty default lets
         * listeners leave it out.
         */
        default void onSearch(String text) {
        }
    }

    /** Told when the bar's menu button is tapped. */
    public interface MenuListener {
        default void onMenuClick() {
        }
    }

    private final AppCompatEditText searchEditText;
    private final ImageView clearButton;
    private final ProgressWheel progressWheel;
    private SearchListener searchListener;
    private MenuListener menuListener;
    private int menuItemId;
    private Activity activity;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        searchEditText = new AppCompatEditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Weight 1 with width 0 lets the field take all the width left after the two 40 dp
        // squares; a gone wheel takes none.
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        progressWheel = new ProgressWheel(context);
        progressWheel.setVisibility(GONE);
        addView(progressWheel, new LayoutParams(size, size));
        clearButton = new ImageView(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setContentDescription("Clear");
        // Only empties the text; focus, keyboard and wheel are left as they are.
        clearButton.setOnClickListener(v -> searchEditText.setText(""));
        addView(clearButton, new LayoutParams(size, size));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including the setText calls made by clear and close.
                if (searchListener != null) searchListener.onSearchTextChanged(s.toString());
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (searchListener != null) searchListener.onSearch(String.valueOf(searchEditText.getText()));
            // Returning false leaves the keyboard to run its own handling of the action as well.
            return false;
        });
    }

    /** Names the toolbar menu item that opens this bar in the given activity. */
    public void inflateMenu(int menuItemId, Activity activity) {
        // Only stores the id and the activity; getMenuItemId returns 0 until this is called.
        this.menuItemId = menuItemId;
        this.activity = activity;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    /** Shows the bar and puts the cursor in its field. */
    public void init(Activity activity) {
        this.activity = activity;
        setVisibility(VISIBLE);
        searchEditText.requestFocus();
        // The listener hears onSearchOpened only after the bar is visible and its field has been
        // asked for focus.
        if (searchListener != null) searchListener.onSearchOpened();
    }

    public void close() {
        // Clearing first means the listener gets onSearchTextChanged with an empty string before
        // onSearchClosed.
        searchEditText.setText("");
        // close doesn't change the bar's own visibility; only the wheel is hidden.
        progressWheel.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        if (searchListener != null) searchListener.onSearchClosed();
    }

    public AppCompatEditText getSearchEditText() {
        return searchEditText;
    }

    public ImageView getClearButton() {
        return clearButton;
    }

    public ProgressWheel getProgressWheel() {
        return progressWheel;
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    @Override
    public boolean performClick() {
        // Runs for a click on the bar itself, not on its child views; the menu listener hears it
        // before any click listener set on the bar.
        if (menuListener != null) menuListener.onMenuClick();
        return super.performClick();
    }
}
