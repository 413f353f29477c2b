/*
 * Runs a local search screen that looks up the typed text across several content providers
 * (broadcasts, knowledge bank, sales assist and email declarations) and lists the matches, opening
 * the matching detail screen when one is tapped. The search box is wired by setupSearchBox, which
 * runs 500 ms after the view is created and on the search menu item. Typing or pressing the search
 * key calls startSearch, which clears the shared result list and starts a SearchTask. That task
 * runs the four provider searches in the background, each appending Search rows to searchResults,
 * then shows either the list or the empty view on the main thread. Tapping a row builds an Intent
 * from the chosen Search entry and hands it to AppUtils.openUniversal.
 */
package com.application.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.QuizQuestion;
import com.application.beans.Search;
import com.application.beans.Universal;
import com.application.ui.activity.EmailDeclarationRecyclerActivity;
import com.application.ui.activity.KnowledgeBankDocumentActivity;
import com.application.ui.activity.KnowledgeBankRecyclerActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.SalesAssistDetailActivity;
import com.application.ui.kotlin.activity.module_search.SearchActivity;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.SearchBox;
import com.application.ui.view.WrapLinearLayoutManager;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import unnamed.HostCallback;
import unnamed.SalesAssistProvider;
import unnamed.SalesAssistTagProvider;
import unnamed.AppUtils;
import unnamed.KnowledgeBankProvider;
import unnamed.KnowledgeBankTagProvider;
import unnamed.GroupTitleListener;
import unnamed.AnalyticsTracker;
import unnamed.BroadcastContract;
import unnamed.Logger;
import unnamed.SearchAdapter;
import unnamed.EmailDeclarationProvider;
import unnamed.EmailDeclarationTagProvider;

/**
 * Fragment inside a MotherActivity host. It registers itself as that activity's group title
 * listener and search communicator, so the host can call refresh on it.
 */
public class SearchFragment extends BaseFragment implements GroupTitleListener, MotherActivity.SearchCommunicator {

    // For Debugging purpose
    private static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Host activity, set in onAttach and again in bindViews. It is used to build adapters,
     * dividers and Intents.
     */
    private Context context;
    private Toolbar toolbar;
    private SearchBox searchBox;
    private RecyclerView resultsRecyclerView;
    private ProgressWheel progressWheel;
    private AppCompatEditText searchEditText;
    private ImageView clearButton;
    private WrapLinearLayoutManager layoutManager;
    private FrameLayout emptyView;
    private AppCompatTextView welcomeText;
    private AppCompatTextView noResultsText;
    private AppCompatButton clearAllButton;
    /**
     * The most recent search. startSearch cancels it if it has not finished before starting a new
     * one, and onDestroy cancels it too.
     */
    private SearchTask searchTask;
    /**
     * List shown by the adapter and read by the item click handler by position. Once a SearchTask
     * finishes, this field points at the same list object as searchResults.
     */
    private ArrayList results = new ArrayList();
    /**
     * Filled by the four search methods during a SearchTask and cleared by startSearch before each
     * new task. Order matters: searchKnowledgeByTitle checks this list to skip entries that are
     * already in it.
     */
    private ArrayList searchResults = new ArrayList();
    /**
     * When this is non-empty, every provider query adds an equality filter on the module id
     * column. When it is empty, every row whose text columns match is searched.
     */
    private String moduleId;
    private String currentQuery;
    /**
     * Divider decoration, built once by showResults and reused for later result sets.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private SearchAdapter adapter;
    private HostCallback hostCallback;
    private FrameLayout resultsContainer;
    private AppCompatTextView headerText;
    private boolean searchEnabled = true;

    /**
     * Finds broadcast rows whose title, author, award receiver name or description contains the
     * query, and appends them as Search entries of item type 1. Exceptions are logged, and
     * whatever was added before the failure stays in searchResults.
     */
    private void searchUniversal(String query) {
        try {
            Cursor universalCursor = null;
            // Both branches wrap the query in % wildcards for a substring LIKE match. For example,
            // "tax" becomes "%tax%" in each of the four text placeholders. The module-filtered
            // branch adds moduleId as the first selection argument.
            if (!TextUtils.isEmpty(moduleId)) {
                universalCursor = getActivity().getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                        "_moduleid=? AND (_title LIKE ? OR _by LIKE ? OR _awardreceivername LIKE ? OR _description LIKE ?)",
                        new String[]{moduleId, "%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%"}, "_moduleid ASC, _unixtimestamp DESC");
            } else {
                universalCursor = getActivity().getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                        "_title LIKE ? OR _by LIKE ? OR _awardreceivername LIKE ? OR _description LIKE ?",
                        new String[]{"%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%"}, "_moduleid ASC, _unixtimestamp DESC");
            }
            // A null or empty cursor adds nothing. Universal.retrieveFromDatabase turns every row
            // into a Universal object.
            if (universalCursor != null && universalCursor.getCount() > 0) {
                ArrayList<Universal> universals = Universal.retrieveFromDatabase(universalCursor);
                for (int i = 0; i < universals.size(); i++) {
                    Universal universal = universals.get(i);
                    Search search = new Search();
                    // Item type 1 marks broadcast results. The three other searches use 2.
                    search.setmItemType(1);
                    search.setModuleID(universal.getModuleID());
                    search.setBroadcastID(universal.getBroadcastID());
                    search.setmTitle(universal.getTitle());
                    // The content type id and the module category string are derived here. The
                    // category is what the click handler later switches on to choose the parent
                    // module name.
                    search.setmType(AppUtils.getContentTypeId(universal.getType()));
                    search.setmModule(AppUtils.getCategoryFromModule(universal.getModuleID()));
                    // The full Universal is kept on the entry so the click handler can pass it to
                    // the opened screen, and read its question list for QuestionBank items.
                    search.setmUniversal(universal);
                    searchResults.add(search);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Finds email declarations whose title or description contains the query, newest id first, and
     * appends them as item type 2 entries under the DocumentsBank module.
     */
    private void searchEmailDeclarations(String query) {
        try {
            Cursor cursor;
            if (!TextUtils.isEmpty(moduleId)) {
                cursor = getActivity().getContentResolver().query(EmailDeclarationProvider.CONTENT_URI, null,
                        "_email_declaration_module_id=? AND (_email_declaration_title LIKE ? OR _email_declaration_desc LIKE ?)",
                        new String[]{moduleId, "%" + query + "%", "%" + query + "%"},
                        "_email_declaration_id DESC");
            } else {
                cursor = getActivity().getContentResolver().query(EmailDeclarationProvider.CONTENT_URI, null,
                        "_email_declaration_title LIKE ? OR _email_declaration_desc LIKE ?",
                        new String[]{"%" + query + "%", "%" + query + "%"}, "_email_declaration_id DESC");
            }
            // moveToFirst followed by do/while visits each row exactly once. This is only done
            // when the count is above zero, so an empty cursor is never read.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Search search = new Search();
                    search.setmItemType(2);
                    // The broadcast id slot holds the declaration's tag id, not the declaration
                    // id. The click handler sends this value as the "id" extra to
                    // EmailDeclarationRecyclerActivity.
                    search.setBroadcastID(cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_tag_id")));
                    search.setmTitle(cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_title")));
                    // This module string routes a tap to EmailDeclarationRecyclerActivity.
                    search.setmModule("DocumentsBank");
                    search.setModuleID(cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_module_id")));
                    search.setmBy(cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_type")));

                    // Runs one extra query per matched row to look up the tag name, which becomes
                    // the entry's tag and later the opened screen's title. If the tag row is
                    // missing, the tag is left unset.
                    Cursor tagCursor = getActivity().getContentResolver().query(EmailDeclarationTagProvider.CONTENT_URI, null,
                            "_email_declaration_tag_id=?",
                            new String[]{cursor.getString(cursor.getColumnIndexOrThrow("_email_declaration_tag_id"))}, null);
                    if (tagCursor != null && tagCursor.getCount() > 0) {
                        tagCursor.moveToFirst();
                        search.setmTag(tagCursor.getString(tagCursor.getColumnIndexOrThrow("_email_declaration_tag_name")));
                    }
                    // The tag cursor is closed on every row whether or not it had data, so no
                    // cursor stays open across iterations.
                    if (tagCursor != null) {
                        tagCursor.close();
                    }
                    searchResults.add(search);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Finds knowledge bank items whose title contains the query. It is called only from
     * searchKnowledgeByKeywords, after keyword matches are already in searchResults.
     */
    private void searchKnowledgeByTitle(String query) {
        try {
            Cursor cursor;
            if (!TextUtils.isEmpty(moduleId)) {
                cursor = getActivity().getContentResolver().query(KnowledgeBankProvider.CONTENT_URI, null,
                        "_knowledge_bank_module_id=? AND (_knowledge_bank_title LIKE ?)",
                        new String[]{moduleId, "%" + query + "%"}, "_knowledge_bank_id DESC");
            } else {

                cursor = getActivity().getContentResolver().query(KnowledgeBankProvider.CONTENT_URI, null,
                        "_knowledge_bank_title LIKE ?",
                        new String[]{"%" + query + "%"}, "_knowledge_bank_id DESC");
            }
            // Mapping is the same as the keyword search. The type goes into the "by" field, and
            // the tag id goes into the description field, which buildSearchIntent uses as the id
            // for non-document items.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Search search = new Search();
                    search.setmItemType(2);
                    search.setBroadcastID(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_id")));
                    search.setmTitle(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_title")));
                    search.setmModule("KnowledgeBank");
                    search.setModuleID(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_module_id")));
                    search.setmBy(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_type")));
                    // The description field holds the tag id, not text. The click handler and
                    // buildSearchIntent send it as the "id" for items whose type is not
                    // "documents".
                    search.setmDesc(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_tag_id")));

                    Cursor tagCursor = getActivity().getContentResolver().query(KnowledgeBankTagProvider.CONTENT_URI, null,
                            "_knowledge_bank_tag_id=?",
                            new String[]{cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_tag_id"))}, null);
                    if (tagCursor != null && tagCursor.getCount() > 0) {
                        tagCursor.moveToFirst();
                        search.setmTag(tagCursor.getString(tagCursor.getColumnIndexOrThrow("_knowledge_bank_tag_name")));
                    }
                    if (tagCursor != null) {
                        tagCursor.close();
                    }
                    // Skip entries already found by the keyword search
                    if (!isAlreadyAdded(search.getBroadcastID())) {
                        searchResults.add(search);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Finds knowledge bank items whose keywords contain the query and appends them without any
     * duplicate check. It then runs the title search, which only adds items not already present.
     */
    private void searchKnowledgeByKeywords(String query) {
        try {
            Cursor cursor;
            if (!TextUtils.isEmpty(moduleId)) {
                cursor = getActivity().getContentResolver().query(KnowledgeBankProvider.CONTENT_URI, null,
                        "_knowledge_bank_module_id=? AND (_knowledge_bank_keywords LIKE ?)",
                        new String[]{moduleId, "%" + query + "%"}, "_knowledge_bank_id DESC");
            } else {
                cursor = getActivity().getContentResolver().query(KnowledgeBankProvider.CONTENT_URI, null,
                        "_knowledge_bank_keywords LIKE ?",
                        new String[]{"%" + query + "%"}, "_knowledge_bank_id DESC");
            }
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Search search = new Search();
                    search.setmItemType(2);
                    search.setBroadcastID(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_id")));
                    search.setmTitle(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_title")));
                    search.setmModule("KnowledgeBank");
                    search.setModuleID(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_module_id")));
                    search.setmBy(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_type")));
                    search.setmDesc(cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_tag_id")));

                    Cursor tagCursor = getActivity().getContentResolver().query(KnowledgeBankTagProvider.CONTENT_URI, null,
                            "_knowledge_bank_tag_id=?",
                            new String[]{cursor.getString(cursor.getColumnIndexOrThrow("_knowledge_bank_tag_id"))}, null);
                    if (tagCursor != null && tagCursor.getCount() > 0) {
                        tagCursor.moveToFirst();
                        search.setmTag(tagCursor.getString(tagCursor.getColumnIndexOrThrow("_knowledge_bank_tag_name")));
                    }
                    if (tagCursor != null) {
                        tagCursor.close();
                    }
                    // Keyword matches are added unconditionally. Only the following title search
                    // filters duplicates.
                    searchResults.add(search);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // Called after the keyword cursor is closed, so title matches are checked against a
            // list that already holds every keyword match. For example, an item matching both by
            // keyword and by title appears once. This is skipped if an exception occurs earlier in
            // this method.
            searchKnowledgeByTitle(query);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Finds sales assist items whose title or description contains the query and appends them as
     * item type 2 entries under the ProductPortfolio module, each with its tag name looked up
     * separately.
     */
    private void searchSalesAssist(String query) {
        try {
            Cursor cursor;
            if (!TextUtils.isEmpty(moduleId)) {
                cursor = getActivity().getContentResolver().query(SalesAssistProvider.CONTENT_URI, null, "_sales_assist_module_id=? AND (_sales_assist_title LIKE ? OR _sales_assist_desc LIKE ?)", new String[]{moduleId, "%" + query + "%", "%" + query + "%"}, "_sales_assist_id DESC");
            } else {
                cursor = getActivity().getContentResolver().query(SalesAssistProvider.CONTENT_URI, null, "_sales_assist_title LIKE ? OR _sales_assist_desc LIKE ?", new String[]{"%" + query + "%", "%" + query + "%"}, "_sales_assist_id DESC");
            }
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Search search = new Search();
                    search.setmItemType(2);
                    search.setBroadcastID(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_id")));
                    search.setmTitle(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_title")));
                    // This module string routes a tap to SalesAssistDetailActivity, with the tag
                    // name as the title and this item's id as the "id" extra.
                    search.setmModule("ProductPortfolio");
                    search.setModuleID(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_module_id")));

                    Cursor tagCursor = getActivity().getContentResolver().query(SalesAssistTagProvider.CONTENT_URI, null,
                            "_sales_assist_tag_id=?",
                            new String[]{cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_tag_id"))}, null);
                    if (tagCursor != null && tagCursor.getCount() > 0) {
                        tagCursor.moveToFirst();
                        search.setmTag(tagCursor.getString(tagCursor.getColumnIndexOrThrow("_sales_assist_tag_name")));
                    }
                    if (tagCursor != null) {
                        tagCursor.close();
                    }
                    searchResults.add(search);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Builds the Intent for a KnowledgeBank row. A type of "documents" (case-insensitive) opens
     * the document screen with the item's own id. Any other type opens the recycler screen with
     * the tag id stored in the description field.
     */
    private Intent buildSearchIntent(int position) {
        Intent intent = null;
        try {
            // A null type throws here, and the exception is logged. The intent then stays null and
            // falls through to the fallback below.
            if (((Search) results.get(position)).getmBy().equalsIgnoreCase("documents")) {
                intent = new Intent(context, KnowledgeBankDocumentActivity.class);
                intent.putExtra("type", ((Search) results.get(position)).getmBy());
                intent.putExtra("id", ((Search) results.get(position)).getBroadcastID());
                intent.putExtra("title", ((Search) results.get(position)).getmTitle());
            } else {
                intent = new Intent(context, KnowledgeBankRecyclerActivity.class);
                intent.putExtra("type", ((Search) results.get(position)).getmBy());
                // The id for a non-document item is the tag id kept in the description field, so
                // the recycler screen lists that tag's contents.
                intent.putExtra("id", ((Search) results.get(position)).getmDesc());
                intent.putExtra("title", ((Search) results.get(position)).getmTitle());
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        // Fallback, used only when building above threw: the recycler screen with the type and the
        // tag name as title, but no id. The click handler adds the "id" extra afterwards in any
        // case.
        if (intent == null) {
            intent = new Intent(context, KnowledgeBankRecyclerActivity.class);
            intent.putExtra("type", ((Search) results.get(position)).getmBy());
            intent.putExtra("title", ((Search) results.get(position)).getmTag());
        }
        return intent;
    }

    /**
     * Records the host and registers this fragment as its listener and communicator. The host must
     * be a HostCallback and a MotherActivity, or the casts throw ClassCastException outside any
     * try block.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        hostCallback = (HostCallback) context;
        ((MotherActivity) context).groupTitleListener = this;
        ((MotherActivity) context).searchCommunicator = this;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
    }

    /**
     * Order matters here. The secure flag is applied first, then the toolbar is configured and the
     * views are bound. Only after that is the delayed search box setup scheduled and the clear
     * button wired. Every step except the inflate is inside one try, so a failure skips the
     * remaining steps but still returns the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        try {
            applySecureFlag();
            setupToolbar(view);
            bindViews(view);
            scheduleSearchBoxOpen();
            setupViews();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return view;
    }

    /**
     * The toolbar is configured with a localized title, white text and a back icon but kept GONE.
     * Its title is still updated by onSearchTextChanged and refresh.
     */
    private void setupToolbar(View view) {
        try {
            toolbar = view.findViewById(R.id.toolbarFragListeningSkills);
            toolbar.setTitle(LanguagesKeySet.getInstance().getApp_search("Search"));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Finds every view used later and gives the RecyclerView its layout manager. These lookups
     * must run before setupViews and before any SearchTask finishes, because those paths use the
     * fields without null checks of their own.
     */
    private void bindViews(View view) {
        try {
            searchBox = view.findViewById(R.id.searchbox);
            resultsRecyclerView = view.findViewById(R.id.search_results);
            emptyView = view.findViewById(R.id.emptyView);
            welcomeText = view.findViewById(R.id.welcome_to_core_text);
            noResultsText = view.findViewById(R.id.no_results_text);
            clearAllButton = view.findViewById(R.id.clear_all_button);
            headerText = view.findViewById(R.id.text_categories);
            resultsContainer = view.findViewById(R.id.search_results_container);
            context = getActivity();
            layoutManager = new WrapLinearLayoutManager(context);
            resultsRecyclerView.setLayoutManager(layoutManager);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Initializes the custom SearchBox and takes its progress wheel, edit text and clear button
     * into fields. progressWheel, searchEditText and clearButton are null until this runs, so
     * startSearch and the clear handlers depend on it having completed. Each call attaches fresh
     * listeners to the search box's own views.
     */
    public void setupSearchBox() {
        try {
            toolbar.setTitle("");
            toolbar.setVisibility(View.GONE);
            // inflateMenu is passed the menu item id action_search and the activity before init is
            // called, and the widgets are read only after init.
            searchBox.inflateMenu(R.id.action_search, getActivity());
            searchBox.init(getActivity());
            progressWheel = searchBox.getProgressWheel();
            searchEditText = searchBox.getSearchEditText();
            clearButton = searchBox.getClearButton();
            searchEditText.setHint(LanguagesKeySet.getInstance().getApp_search("Search"));

            searchBox.setMenuListener(new SearchBox.MenuListener() {
            });

            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            ActivityUtils.hideKeyboard(v);
                            return true;
                        default:
                            return false;
                    }
                }
            });

            // Only text changes are handled: they mirror the text into the hidden toolbar title
            // and show the progress wheel. Opening and closing need no action.
            searchBox.setSearchListener(new SearchBox.SearchListener() {
                @Override
                public void onSearchOpened() {
                }

                @Override
                public void onSearchClosed() {
                }

                @Override
                public void onSearchTextChanged(String text) {
                    try {
                        toolbar.setTitle(text);
                        progressWheel.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
            // Only an emptied field triggers startSearch, which for "" hides the progress wheel
            // and results. Non-empty text is searched only when the search key is pressed.
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s)) {
                        startSearch(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // One button does two jobs: with text present it clears the text and hides the list,
            // and with the field already empty it closes the search box.
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (searchEditText.getEditableText().toString().length() > 0) {
                            searchEditText.setText("");
                            hideResults();
                        } else {
                            searchBox.close();
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
            // The IME search action starts a search with the current text. Returning true consumes
            // that action, and any other action is left to the default handling.
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            try {
                                startSearch(searchEditText.getText().toString());
                            } catch (Exception e) {
                                Logger.error(TAG, e);
                            }
                            return true;
                        default:
                            return false;
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Linear scan of searchResults comparing broadcast ids case-insensitively. Entries of any
     * source are compared, not only knowledge bank ones. An exception during the scan is logged
     * and counts as not found.
     */
    private boolean isAlreadyAdded(String broadcastId) {
        try {
            if (searchResults != null && searchResults.size() > 0) {
                for (int i = 0; i < searchResults.size(); i++) {
                    if (((Search) searchResults.get(i)).getBroadcastID().equalsIgnoreCase(broadcastId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * Hides only the list. The empty view and the progress wheel are left as they are.
     */
    private void hideResults() {
        try {
            resultsRecyclerView.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Defers setupSearchBox by 500 ms so it runs after onCreateView has returned and the views are
     * attached.
     */
    private void scheduleSearchBoxOpen() {
        ActivityUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupSearchBox();
            }
        }, 500L);
    }

    /**
     * Query length decides the path. null or "" hides the wheel and the results. A one-character
     * query such as "a" does the same without searching. "ab" or longer clears searchResults,
     * cancels any unfinished task and starts a new SearchTask.
     */
    private void startSearch(String query) {
        try {
            if (TextUtils.isEmpty(query)) {
                progressWheel.setVisibility(View.INVISIBLE);
                hideResults();
            } else if (query.length() > 1) {
                currentQuery = query;
                progressWheel.setVisibility(View.VISIBLE);
                // Cleared before the new task starts, so results from the previous query never mix
                // with the new ones.
                searchResults.clear();
                // cancel(true) also asks the thread running the old task to stop. The old task's
                // onCancelled then hides the progress wheel instead of running onPostExecute.
                if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    searchTask.cancel(true);
                }
                searchTask = new SearchTask(query);
                searchTask.execute();
            } else {
                progressWheel.setVisibility(View.INVISIBLE);
                hideResults();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Fills the empty state text and swaps the list for the empty view. The clear button label is
     * localized here because this is the first time the empty view can show.
     */
    private void showNoResults(String query) {
        try {
            // A query containing this exact marker gets the generic no-results message without the
            // query text.
            if (!TextUtils.isEmpty(query) && query.contains("-100000000")) {
                noResultsText.setText(LanguagesKeySet.getInstance().getApp_no_result_found("No results found!"));
                welcomeText.setText(LanguagesKeySet.getInstance().getApp_welcome_to("Welcome to") + " Core");
            } else {
                if (!TextUtils.isEmpty(query)) {
                    // The message is the localized string for the no-results key, with "No results
                    // found for " plus the query as its fallback, followed by a space and the
                    // query. An empty query leaves both texts unchanged.
                    noResultsText.setText(LanguagesKeySet.getInstance().getApp_no_result_found("No results found for " + query) + " " + query);
                    welcomeText.setText(LanguagesKeySet.getInstance().getApp_welcome_to("Welcome to") + " Core");
                }
            }
            resultsRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            clearAllButton.setText(LanguagesKeySet.getInstance().getApp_CLEAR("CLEAR"));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void initClearButton() {
        try {
            applyRippleEffect(clearAllButton);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Gives the clear-all button a ripple effect and its click handler. Called once from
     * onCreateView, after bindViews has set clearAllButton.
     */
    private void setupViews() {
        initClearButton();
        setClearClickListener();
    }

    private void setClearClickListener() {
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // startSearch("") hides the wheel and the list first. Clearing the edit text
                    // then also fires the text watcher, which calls startSearch("") again. Finally
                    // both the list and the empty view are hidden.
                    startSearch("");
                    searchEditText.setText("");
                    ActivityUtils.hideKeyboard(view);
                    resultsRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        });
    }

    /**
     * Does nothing for a null or empty results list. Otherwise it builds a new SearchAdapter over
     * results and attaches it.
     */
    private void showResults() {
        try {
            if (results != null && results.size() > 0) {
                // A new adapter is created for each result set, so the click listener must be
                // attached again below. Otherwise taps on the new rows do nothing.
                adapter = null;
                adapter = new SearchAdapter(context, results);
                resultsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                resultsRecyclerView.setHasFixedSize(false);
                resultsRecyclerView.setAdapter(adapter);
                // Built and added only once, so repeated searches do not stack extra dividers. The
                // adapter present at that moment is the one used as the visibility provider.
                if (itemDecoration == null) {
                    itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                            .color(AppUtils.getAccentColor())
                            .sizeResId(R.dimen.knowledge_bank_divider)
                            .visibilityProvider(adapter)
                            .build();
                    resultsRecyclerView.addItemDecoration(itemDecoration);
                }
                setItemClickListener();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Cancels an unfinished search so it does not keep running after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        try {
            if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
                searchTask.cancel(true);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        super.onDestroy();
    }

    /**
     * The search menu item sets up the search box again and consumes the click. Other items go to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            setupSearchBox();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the soft keyboard when the fragment stops being in the foreground. Before
     * setupSearchBox has run, searchEditText is null, and any resulting exception is logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            ActivityUtils.hideKeyboard(searchEditText);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Logs a screen view named Search each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.logScreen("Search", getActivity());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * One search run for a single query. doInBackground fills the fragment's searchResults on a
     * worker thread, and onPostExecute shows the outcome on the main thread. It reads and writes
     * the outer fragment's fields directly rather than returning a result.
     */
    public class SearchTask extends AsyncTask<Void, Void, Void> {

        private String query;

        public SearchTask(String query) {
            this.query = query;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs the searches in a fixed order: broadcasts, knowledge bank keywords (which also runs
         * the title search), sales assist, then email declarations. The knowledge bank keyword
         * results must be present before the title search runs for its duplicate check to work.
         * Every search receives the lowercased query.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (!isCancelled()) {
                    if (searchEnabled) {
                        searchUniversal(query.toLowerCase());
                        searchKnowledgeByKeywords(query.toLowerCase());
                        searchSalesAssist(query.toLowerCase());
                        searchEmailDeclarations(query.toLowerCase());
                    }
                } else {
                    searchUniversal(query.toLowerCase());
                    searchKnowledgeByKeywords(query.toLowerCase());
                    searchSalesAssist(query.toLowerCase());
                    searchEmailDeclarations(query.toLowerCase());
                }
                // Publishes the collected list to the field the adapter and click handler read.
                // From here on, results and searchResults refer to the same list.
                results = searchResults;
                // When the analytics singleton exists, records a Search action in the Global
                // category with the lowercased query as its final argument.
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed("Search", "Global", null, null, null, null, null, null, null, null, null, null, null, null, query.toLowerCase());
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            return null;
        }

        /**
         * Runs on the main thread. It shows the list when there are results and the empty view
         * otherwise, and always hides the progress wheel at the end unless an earlier call throws.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (results != null && results.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    resultsRecyclerView.setVisibility(View.VISIBLE);
                    showResults();
                } else {
                    showNoResults(query);
                }
                progressWheel.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

        /**
         * Called instead of onPostExecute when startSearch or onDestroy cancels the task. It hides
         * the progress wheel so it does not keep spinning.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                progressWheel.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    }

    /**
     * Attaches the row click handler to the current adapter. It is called by showResults after
     * each new adapter is set, and does nothing if no adapter exists.
     */
    private void setItemClickListener() {
        try {
            if (adapter != null) {
                adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
                    // The clicked view's id picks how the Intent is built. A tap on the module
                    // area uses the item's content type, and a tap on the class area uses the
                    // item's module category. Any other view id leaves the intent null, so nothing
                    // opens.
                    @Override
                    public void onItemClick(final View view, final int position) {
                        try {
                            Intent intent = null;
                            String parentModuleName = "QuestionBank";
                            switch (view.getId()) {
                                case R.id.search_layout_module:
                                    intent = AppUtils.intentForDetailType(getActivity(), ((Search) results.get(position)).getmType());
                                    break;
                                case R.id.search_layout_class:
                                    // Module categories from the three non-broadcast searches each
                                    // open their own screen. A class-area tap on a broadcast row
                                    // matches none of these branches and opens nothing.
                                    if (((Search) results.get(position)).getmModule().equalsIgnoreCase("ProductPortfolio")) {
                                        intent = new Intent(context, SalesAssistDetailActivity.class);
                                        intent.putExtra("title", ((Search) results.get(position)).getmTag());
                                    } else if (((Search) results.get(position)).getmModule().equalsIgnoreCase("KnowledgeBank")) {
                                        intent = buildSearchIntent(position);
                                    } else if (((Search) results.get(position)).getmModule().equalsIgnoreCase("DocumentsBank")) {
                                        intent = new Intent(context, EmailDeclarationRecyclerActivity.class);
                                        intent.putExtra("title", ((Search) results.get(position)).getmTag());
                                    }
                                    break;
                            }
                            // Every opened item gets its broadcast id as "id", plus a category,
                            // the module id and its Universal object. Some categories then
                            // overwrite "id" below.
                            if (intent != null) {
                                intent.putExtra("id", ((Search) results.get(position)).getBroadcastID());
                                // moduleID holds the category string from getmModule, not the
                                // module id. The module id is read separately further down.
                                final String moduleID = ((Search) results.get(position)).getmModule();
                                if (moduleID.equalsIgnoreCase("Announcement") || moduleID.equalsIgnoreCase("OnboardingBroadcast")) {
                                    parentModuleName = "dortevex";
                                } else if (moduleID.equalsIgnoreCase("TargetedNotification")) {
                                    parentModuleName = "TargetedNotification";
                                } else if (moduleID.equalsIgnoreCase("Course")) {
                                    parentModuleName = "training";
                                } else if (moduleID.equalsIgnoreCase("Award")) {
                                    parentModuleName = "award";
                                } else if (moduleID.equalsIgnoreCase("Event")) {
                                    parentModuleName = "event";
                                } else if (moduleID.equalsIgnoreCase("KnowledgeBank")) {
                                    parentModuleName = "knowledgebank";
                                    // For non-document knowledge bank items this replaces the "id"
                                    // set above with the tag id. That matches the id chosen in
                                    // buildSearchIntent.
                                    if (!((Search) results.get(position)).getmBy().equalsIgnoreCase("documents")) {
                                        intent.putExtra("id", ((Search) results.get(position)).getmDesc());
                                    }
                                } else if (moduleID.equalsIgnoreCase("ProductPortfolio")) {
                                    parentModuleName = "salesAssist";
                                } else if (moduleID.equalsIgnoreCase("Survey")) {
                                    parentModuleName = "feedback_module";
                                } else if (moduleID.equalsIgnoreCase("Recruitment")) {
                                    parentModuleName = "Recruitment";
                                } else if (moduleID.equalsIgnoreCase("QuestionBank")) {
                                    // QuestionBank items keep the initial parent name
                                    // "QuestionBank". They open at the first question, whose
                                    // broadcast id replaces "id", with the whole question list
                                    // attached. An empty list throws here, the exception is logged
                                    // and nothing opens.
                                    ArrayList<QuizQuestion> mArrayListQuestions = ((Search) results.get(position)).getmUniversal().getmArrayListQuestions();
                                    intent.putExtra("id", mArrayListQuestions.get(0).getBroadcastID());
                                    intent.putParcelableArrayListExtra("course", mArrayListQuestions);
                                    intent.putExtra("position", 0);
                                    intent.putExtra("parentBroadcastId", ((Search) results.get(position)).getModuleID());
                                } else {
                                    parentModuleName = moduleID;
                                }
                                // Any category not listed above is passed through unchanged as its
                                // own parent module name.
                                intent.putExtra("category", parentModuleName);
                                String moduleId = ((Search) results.get(position)).getModuleID();
                                intent.putExtra("moduleId", moduleId);
                                intent.putExtra("universal_object", ((Search) results.get(position)).getmUniversal());
                                // Opening is delegated to AppUtils.openUniversal with the built
                                // Intent and the item's Universal. The keyboard is hidden only
                                // after that call returns without throwing.
                                AppUtils.openUniversal(getActivity(), intent, ((Search) results.get(position)).getmUniversal(), 4);
                                ActivityUtils.hideKeyboard(searchEditText);
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Host callback. It only restores the localized toolbar title and ignores all its arguments.
     */
    @Override
    public void refresh(int flag, String moduleID, String broadcastID, boolean doRefresh) {
        toolbar.setTitle(LanguagesKeySet.getInstance().getApp_search("Search"));
    }

    /**
     * Applies the app-wide screenshot setting to this window through setSecureFlag. Called first
     * in onCreateView so the flag is in place before the views are shown.
     */
    public void applySecureFlag() {
        try {
            setSecureFlag(ApplicationLoader.getInstance().getAppComponent().isScreenshotEnabled());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /** true means screenshots allowed: FLAG_SECURE is cleared; false sets it. */
    public void setSecureFlag(boolean flag) {
        try {
            if (flag) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
}
