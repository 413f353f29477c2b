/*
 * The activity shows one list of knowledge-bank entries read from a content provider, filtered by
 * the id, type and module id in the launching intent. onCreate finds the views, reads the extras
 * and then runs the query. Cursor rows become KnowledgeBankTag objects in the shared tags list.
 * The inner adapter renders them as checklist rows with yes/no/not-available choices, expandable
 * FAQ rows, or document rows that open another activity. Checklist answers are kept in each tag
 * (-1 unanswered, 1 yes, 0 no, 2 not available), and the submit button checks them and reports the
 * result in a dialog.
 */
package com.application.ui.activity;

import com.application.R;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.beans.KnowledgeBankTag;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.WrapLinearLayoutManager;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.DialogUtils;
import unnamed.EdgeToEdgeHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import unnamed.Logger;
import unnamed.KnowledgeBankTable;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

public class KnowledgeBankRecyclerActivity extends BaseFontActivity {

    public static final String TAG = KnowledgeBankRecyclerActivity.class.getSimpleName();

    public Toolbar toolbar;
    public AppCompatTextView titleText;
    public ImageView backButton;

    public LinearLayout container;
    public ObservableRecyclerView recyclerView;
    public WrapLinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;

    public RecyclerView.ItemDecoration itemDecoration;

    public KnowledgeBankAdapter adapter;

    /**
     * Shared row model for the adapter, the submit check and areAllChecked, where RecyclerView
     * positions are indices into it. It stays null until parseCursor runs, which happens only when
     * the query returns at least one row.
     */
    public ArrayList<KnowledgeBankTag> tags;

    public FrameLayout emptyView;
    public AppCompatTextView welcomeTitle, welcomeDescription;
    public AppCompatButton refreshButton;

    public AppCompatButton submitButton;
    public FrameLayout submitContainer;

    public ProgressWheel progressWheel;

    public Intent intent;
    public final int viewMode = 1;

    /**
     * Filled from intent extras in getIntentData, and any of them may be null. type picks the row
     * layout and the checklist behaviour, while id, type and moduleId together form the query
     * filter in loadTags.
     */
    public String type, id, title, moduleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_knowledge_bank_recycler);
        setSecurity();

        // The order matters. initToolbar must find titleText before getIntentData writes the title
        // into it, and getIntentData must fill type, id and moduleId before initViews runs the
        // query. Later steps use views found by the earlier ones.
        initToolbar();
        getIntentData();

        initViews();
        bindClickListeners();

        // submitContainer is found in initViews, so this call must come after it.
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), submitContainer);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int itemId = item.getItemId();

        // The up arrow reuses the back-button path; onBackClicked ignores its view argument, so
        // null is passed. super is still called afterwards.
        if (itemId == android.R.id.home) {
            onBackClicked(null);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Screen tracking runs on every resume, including returns from the document screen, and a
        // failure is only logged.
        try {

            String activityName = "KnowledgeBank InnerList";
            AnalyticsTracker.trackScreen(activityName, this);

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.base_toolbar);
            titleText = findViewById(R.id.tv_toolbar_title);
            // Provisional title from the module key; getIntentData replaces it with the intent
            // title in upper case.
            titleText.setText(AppUtils.getModuleKey("KnowledgeBank"));
            backButton = findViewById(R.id.iv_left_nav);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void initViews() {
        try {
            container = findViewById(R.id.root_layout);
            recyclerView = findViewById(R.id.list);
            swipeRefresh = findViewById(R.id.swipe_refresh_layout);
            emptyView = findViewById(R.id.empty_view);
            welcomeTitle = findViewById(R.id.txtWelcomeTitle);
            welcomeDescription = findViewById(R.id.txtWelcomeDescription);

            refreshButton = findViewById(R.id.btnRefresh);
            // The resource string is passed as the fallback for the language lookup.
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.app_refresh_button)));

            submitButton = findViewById(R.id.submit_button);
            submitContainer = findViewById(R.id.submit_container);

            progressWheel = findViewById(R.id.progress);

            layoutManager = new WrapLinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // Neither the refresh button nor pull-to-refresh is offered. The list is loaded once,
            // at the end of this method, after every view that loadTags and its callees touch has
            // been found.
            refreshButton.setVisibility(View.GONE);
            swipeRefresh.setEnabled(false);

            loadTags();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void getIntentData() {

        try {
            intent = getIntent();

            type = intent.getStringExtra("type");
            id = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
            moduleId = intent.getStringExtra("moduleId");

            // finish() only asks for the activity to close, so the rest of onCreate still runs
            // with these values. Failures in later steps are caught and logged inside each step.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
                finish();
            }


            // A null title throws here and is caught below, which leaves the module-key title from
            // initToolbar in place.
            titleText.setText(title.toUpperCase());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void bindClickListeners() {
        try {
            // Only checklists get a submit handler, and only checklists make the button visible in
            // showRecyclerList.
            if (type.equalsIgnoreCase("checklists")) {
                submitButton.setOnClickListener(this::onSubmitChecklist);
            }

            backButton.setOnClickListener(this::onBackClicked);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void onSubmitChecklist(View v) {
        try {

            // There are three outcomes. With no loaded list, nothing is shown. If any item is
            // still unanswered (-1), the "choose all options" alert appears. Otherwise the items
            // still needing attention are listed. The analytics event below is sent in every case
            // that does not throw.
            if (adapter == null || tags == null || tags.size() == 0) {
                // nothing to validate
            } else if (areAllChecked()) {
                StringBuilder desc = new StringBuilder();
                for (int i = 0; i < tags.size(); i++) {
                    // An item is listed when isOptional is true and the answer is not yes (1); if
                    // not-available is offered, answering not available (2) also excuses it.
                    // Example: with showNotAvail true, answer 0 is listed and answer 2 is not.
                    // With showNotAvail false, both 0 and 2 are listed.
                    if (tags.get(i).isOptional() && tags.get(i).getIsCheckedNotNull() != 1) {

                        if (!tags.get(i).isShowNotAvail()) {
                            desc.append((tags.get(i).getmTitle() + "\n\n"));
                        } else if (tags.get(i).isShowNotAvail() && tags.get(i).getIsCheckedNotNull() != 2) {
                            desc.append((tags.get(i).getmTitle() + "\n\n"));
                        }
                    }
                }

                // Titles are joined with blank lines; an empty builder means nothing was listed,
                // which gives the success message.
                if (!TextUtils.isEmpty(desc.toString())) {
                    DialogUtils.showAlert(this, title + " : Following documents are mandatory", desc.toString());
                } else {
                    DialogUtils.showAlert(this, title, "You have collected all the relevant documents. Please proceed to next step");
                }
            } else {
                DialogUtils.showAlert(this, title, "Please choose all the options from checklist");
            }

            AnalyticsTracker.trackEvent("KYC Checklist Submit", "KYC Checklist Submit");

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void onBackClicked(View v) {
        finish();
        DialogUtils.applyExitTransition(this);
    }

    /**
     * Used when the cursor is null, has no rows, or parsing yields none. The welcome text names
     * the module by its module key.
     */
    private void showEmptyState() {
        try {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            progressWheel.setVisibility(View.GONE);

            welcomeTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.app_welcome)) + " " + AppUtils.getModuleKey(moduleId));
            // Unlike the title, the module name is built into the fallback string passed to
            // getApp_welcome_desc rather than appended after the lookup.
            welcomeDescription.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.app_welcome_desc_sub_module) + " " + AppUtils.getModuleKey(moduleId) + ", it will show up here."));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void showRecyclerList() {
        try {

            // A new adapter is built over the current tags on each call. getItemCount reads tags
            // directly, and loadTags calls this only after a non-empty parse.
            adapter = new KnowledgeBankAdapter();
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setAdapter(adapter);

            // The guard stops a second divider decoration from being added. The adapter is the
            // decoration's visibility provider, and its shouldHideDivider returns false, so every
            // row gets an accent-coloured divider.
            if (itemDecoration == null) {
                itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                        .color(AppUtils.getAccentColor())
                        .sizeResId(R.dimen.knowledge_bank_divider)
                        .visibilityProvider(adapter)
                        .build();

                recyclerView.addItemDecoration(itemDecoration);
            }

            if (type.equalsIgnoreCase("checklists")) {
                // The cast needs the refresh layout's parent to use FrameLayout params; otherwise
                // the exception is logged and the rest of this method is skipped. The top margin
                // is a raw 18 pixels, and the bottom is 42dp converted to pixels.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) swipeRefresh.getLayoutParams();
                params.setMargins(0,
                        18,
                        0,
                        AppUtils.dpToPxContext(KnowledgeBankRecyclerActivity.this, 42.0F));

                swipeRefresh.setLayoutParams(params);
            }

            if (type.equalsIgnoreCase("checklists")) {
                // The cache holds up to one fewer detached row than there are tags, so most
                // checklist rows are kept rather than rebound while scrolling. Example: 5 tags
                // give 4, and 1 tag gives 0.
                recyclerView.setItemViewCacheSize(tags.size() - 1);
                submitButton.setVisibility(View.VISIBLE);
                submitContainer.invalidate();
            }

            recyclerView.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);

            emptyView.setVisibility(View.GONE);

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    private void loadTags() {
        try {
            // Matches the exact tag id, type and module id from the intent. Rows come back ordered
            // by priority, then tag id, and that is the display order.
            Cursor cursor = getContentResolver().query(KnowledgeBankTable.CONTENT_URI,
                    null,
                    "_knowledge_bank_tag_id=? AND _knowledge_bank_type=? AND _knowledge_bank_module_id=?",
                    new String[]{id, type, moduleId},
                    "_knowledge_bank_priority ASC, _knowledge_bank_tag_id ASC");
            // A null or empty cursor leads straight to the empty state without touching tags.
            // parseCursor depends on this check, because it reads the first row without testing
            // for one.
            if (cursor == null || cursor.getCount() <= 0) {
                showEmptyState();
            } else {
                parseCursor(cursor);

                if (tags.size() > 0) {
                    showRecyclerList();
                } else {
                    showEmptyState();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void parseCursor(Cursor cursor) {
        try {
            // Indexes are looked up once. A missing column gives -1, reading it throws, and the
            // catch then leaves tags holding only the rows read so far.
            int _B_ID = cursor.getColumnIndex("_knowledge_bank_id");
            int _ID = cursor.getColumnIndex("_knowledge_bank_tag_id");
            int _TITLE = cursor.getColumnIndex("_knowledge_bank_title");
            int _DESC = cursor.getColumnIndex("_knowledge_bank_desc");
            int _OPTIONAL = cursor.getColumnIndex("_knowledge_bank_is_optional");
            int _SHOWNA = cursor.getColumnIndex("_knowledge_bank_is_show_na");
            int _PRIORITY = cursor.getColumnIndex("_knowledge_bank_priority");

            // An existing list is cleared rather than replaced, so a second parse does not append
            // duplicates.
            if (tags == null) {
                tags = new ArrayList<>();
            } else if (tags != null && tags.size() > 0) {
                tags.clear();
            }

            // The do/while reads the first row unconditionally; loadTags calls this only when
            // getCount() is above zero.
            cursor.moveToFirst();
            do {
                KnowledgeBankTag tag = new KnowledgeBankTag();
                tag.setBroadcastID(cursor.getString(_B_ID));
                tag.setmTagId(cursor.getString(_ID));
                tag.setmTitle(cursor.getString(_TITLE));

                if (type.equalsIgnoreCase("checklists")) {
                    // Checklist descriptions hold one point per line. A null description throws on
                    // split, which drops this row and all later ones while keeping earlier rows.
                    String[] descs = cursor.getString(_DESC).split("\n");
                    tag.setmDescription(buildDescription(descs, cursor.getString(_DESC)));
                } else {
                    tag.setmDescription(cursor.getString(_DESC));
                }

                // isOptional is true exactly when the column holds "0". Show-not-available is true
                // for any value other than "0". Documents and FAQs leave both columns empty.
                tag.setOptional("0".equalsIgnoreCase(cursor.getString(_OPTIONAL)));
                // A null column makes isOptional false and showNotAvail true.
                tag.setShowNotAvail(!"0".equalsIgnoreCase(cursor.getString(_SHOWNA)));
                // -1 marks a checklist item that has not been answered yet
                tag.setIsCheckedNotNull(-1);

                tag.setmPriority(cursor.getString(_PRIORITY));

                tags.add(tag);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Each non-blank line is wrapped in the HTML prefix and a trailing line break, keeping the
     * line's own untrimmed text. Example: "Passport\n \nPAN" splits into three parts, the blank
     * middle is skipped, and two entries result. All-blank input yields an empty string;
     * defaultDescription is returned only when an exception is caught.
     */
    public final String buildDescription(String[] values, String defaultDescription) {
        try {
            SpannableStringBuilder desc = new SpannableStringBuilder();

            for (int i = 0; i < values.length; i++) {
                if (!TextUtils.isEmpty(StringUtils.trim(values[i]))) {
                    desc.append("<br/>&#8226;&nbsp;&nbsp;" + values[i] + "<br/>");
                }
            }

            return desc.toString();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        return defaultDescription;
    }

    /**
     * Returns false at the first item still holding -1. It returns true when no item does, when
     * tags is null or empty, and when an exception is caught.
     */
    public final boolean areAllChecked() {
        try {
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).getIsCheckedNotNull() == -1) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        return true;
    }

    /**
     * Renders tags in one of three row layouts chosen by the activity's type. It writes checklist
     * answers and expand flags back into the tag objects, so they survive view recycling and are
     * seen by onSubmitChecklist.
     */
    public class KnowledgeBankAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {
        public final String logTag = KnowledgeBankAdapter.class.getSimpleName();

        public final int tagViewType = 0, documentViewType = 1, faqViewType = 2;

        public final Drawable checkIcon, arrowIcon;
        public final int titleColor, descriptionColor;

        public final LayoutInflater inflater = LayoutInflater.from(KnowledgeBankRecyclerActivity.this);

        public KnowledgeBankAdapter() {
            checkIcon = getResources().getDrawable(R.drawable.ic_check_icon);
            arrowIcon = getResources().getDrawable(R.drawable.arrow_down);

            titleColor = getResources().getColor(R.color.login_white);
            descriptionColor = getResources().getColor(R.color.knowledge_bank_description_text);
        }

        @Override
        public int getItemViewType(int position) {
            return getViewType(position);
        }

        /**
         * Every position gets the same type. "documents" gives 1 and "faqs" gives 2, compared
         * case-insensitively; anything else, including "checklists", gives 0.
         */
        public int getViewType(int position) {
            if (type.equalsIgnoreCase("documents")) {
                return documentViewType;
            } else if (type.equalsIgnoreCase("faqs")) {
                return faqViewType;
            } else {
                return tagViewType;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Unknown view types fall through to the checklist layout.
            switch (viewType) {
                case documentViewType:
                    return new DocumentViewHolder(inflater.inflate(R.layout.item_knowledge_bank_document, parent, false));
                case faqViewType:
                    return new FaqViewHolder(inflater.inflate(R.layout.item_knowledge_bank_faq, parent, false));
                case tagViewType:
                default:
                    return new ChecklistViewHolder(inflater.inflate(R.layout.item_knowledge_bank_checklist, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch is by holder class, matching the choice made in onCreateViewHolder.
            if (holder instanceof ChecklistViewHolder) {
                bindChecklistItem(holder, position);
            } else if (holder instanceof DocumentViewHolder) {
                bindDocumentItem(holder, position);
            } else if (holder instanceof FaqViewHolder) {
                bindFaqItem(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public boolean shouldHideDivider(int position, RecyclerView parent) {
            return false;
        }

        public final void bindChecklistItem(RecyclerView.ViewHolder holder, final int position) {
            // The description is HTML from buildDescription, so it goes through Html.fromHtml.
            // isSelected controls the expanded details and the More/Less label.
            try {
                ((ChecklistViewHolder) holder).titleView.setText(tags.get(position).getmTitle());
                ((ChecklistViewHolder) holder).descriptionView.setText(Html.fromHtml(tags.get(position).getmDescription()));

                if (tags.get(position).isSelected()) {
                    ((ChecklistViewHolder) holder).detailsContainer.setVisibility(View.VISIBLE);
                    ((ChecklistViewHolder) holder).moreButton.setText("Less");
                } else {
                    ((ChecklistViewHolder) holder).detailsContainer.setVisibility(View.GONE);
                    ((ChecklistViewHolder) holder).moreButton.setText("More");
                }

                // INVISIBLE rather than GONE keeps the button's space in the row when
                // not-available is not offered.
                if (tags.get(position).isShowNotAvail()) {
                    ((ChecklistViewHolder) holder).notAvailableButton.setVisibility(View.VISIBLE);
                } else {
                    ((ChecklistViewHolder) holder).notAvailableButton.setVisibility(View.INVISIBLE);
                }

                // More appears only when there is a description to expand. The radio group below
                // is tagged with this position, which RadioGroupClickListener reads.
                if (!TextUtils.isEmpty(tags.get(position).getmDescription())) {
                    ((ChecklistViewHolder) holder).moreButton.setVisibility(View.VISIBLE);
                } else {
                    ((ChecklistViewHolder) holder).moreButton.setVisibility(View.INVISIBLE);
                }

                ((ChecklistViewHolder) holder).radioGroup.setTag(position);

                // clear any recycled selection before applying the stored state
                ((ChecklistViewHolder) holder).yesButton.setChecked(false);
                ((ChecklistViewHolder) holder).noButton.setChecked(false);
                ((ChecklistViewHolder) holder).notAvailableButton.setChecked(false);

                // Stored answers map to buttons as 1 yes, 0 no and 2 not available, while -1
                // leaves all three cleared. The listeners below capture this bind's position and
                // are replaced on every rebind, so a recycled row writes to its current tag.
                switch (tags.get(position).getIsCheckedNotNull()) {
                    case 1:
                        ((ChecklistViewHolder) holder).yesButton.setChecked(true);
                        break;
                    case 0:
                        ((ChecklistViewHolder) holder).noButton.setChecked(true);
                        break;
                    case 2:
                        ((ChecklistViewHolder) holder).notAvailableButton.setChecked(true);
                        break;
                }

                ((ChecklistViewHolder) holder).yesButton.setOnClickListener(view -> selectYes(position, view));

                ((ChecklistViewHolder) holder).noButton.setOnClickListener(view -> selectNo(position, view));

                ((ChecklistViewHolder) holder).notAvailableButton.setOnClickListener(view -> selectNotAvailable(position, view));

                ((ChecklistViewHolder) holder).moreButton.setOnClickListener(view -> toggleSelection(position, view));
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }
        }

        /**
         * Records the answer without notifying the adapter, because the tapped radio button
         * already shows its checked state. selectNo and selectNotAvailable do the same with 0 and
         * 2.
         */
        public final void selectYes(final int position, View v) {
            try {
                tags.get(position).setIsCheckedNotNull(1);
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }
        }

        public final void selectNo(final int position, View v) {
            try {
                tags.get(position).setIsCheckedNotNull(0);
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }
        }

        public final void selectNotAvailable(final int position, View v) {
            try {
                tags.get(position).setIsCheckedNotNull(2);
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }
        }

        /**
         * Flips the shared isSelected flag and posts a refresh of this row, whose rebind then
         * shows or hides the details.
         */
        public final void toggleSelection(final int position, View v) {
            try {
                tags.get(position).setSelected(
                        !tags.get(position).isSelected()
                );

                notifyAdapter(position, true);
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }
        }

        /**
         * FAQ answers are set as plain text, not HTML, and are visible only while isSelected is
         * true. A tap anywhere on the row toggles them.
         */
        public final void bindFaqItem(RecyclerView.ViewHolder holder, final int position) {
            try {
                ((FaqViewHolder) holder).titleView.setText(tags.get(position).getmTitle());
                ((FaqViewHolder) holder).descriptionView.setText(tags.get(position).getmDescription());

                if (tags.get(position).isSelected()) {
                    ((FaqViewHolder) holder).descriptionView.setVisibility(View.VISIBLE);
                } else {
                    ((FaqViewHolder) holder).descriptionView.setVisibility(View.GONE);
                }

                ((FaqViewHolder) holder).container.setOnClickListener(v -> toggleExpansion(position, v));
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }
        }

        /**
         * Uses the same flag and refresh as toggleSelection, for FAQ rows.
         */
        public final void toggleExpansion(final int position, View v) {
            try {
                tags.get(position).setSelected(
                        !tags.get(position).isSelected()
                );

                notifyAdapter(position, true);
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }
        }

        public final void bindDocumentItem(RecyclerView.ViewHolder holder, final int position) {
            try {
                ((DocumentViewHolder) holder).titleView.setText(tags.get(position).getmTitle());
                ((DocumentViewHolder) holder).container.setOnClickListener(view -> openDocuments(position, view));
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }
        }

        /**
         * Opens the document screen with the row's _knowledge_bank_id value (stored as the
         * broadcast ID) as the id extra, and the type fixed to documents. Nothing here is caught,
         * so a failure propagates. Analytics run only when a MixPanel instance exists.
         */
        public final void openDocuments(final int position, View v) {

            Intent intent = new Intent(KnowledgeBankRecyclerActivity.this, KnowledgeBankDocumentActivity.class);
            intent.putExtra("id", tags.get(position).getBroadcastID());
            intent.putExtra("title", tags.get(position).getmTitle());
            intent.putExtra("type", "documents");
            intent.putExtra("moduleId", moduleId);
            startActivity(intent);

            DialogUtils.applyEnterTransition(KnowledgeBankRecyclerActivity.this);

            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed("Tag Selected", null, null, tags.get(position).getmTagName(),
                        null, null, null, null, null, null, null,
                        null, null, AppUtils.getModuleKey(moduleId), null);
                MixPanel.getInstance().tagSelectEvent(AppUtils.getModuleKey(moduleId), tags.get(position).getmTagName());
            }

        }

        /**
         * The group click listener is attached only for checklists. Because this holder also
         * serves every type other than documents and faqs, those other types get no listener.
         */
        public class ChecklistViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView titleView, descriptionView;

            public AppCompatRadioButton yesButton, noButton, notAvailableButton;

            public AppCompatButton moreButton;

            public FrameLayout detailsContainer;

            public RadioGroup radioGroup;

            public LinearLayout optionsLayout;

            public ChecklistViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.knowledgeBankChecklistTitle);
                descriptionView = view.findViewById(R.id.knowledgeBankChecklistDescription);

                yesButton = view.findViewById(R.id.yesButton);
                noButton = view.findViewById(R.id.noButton);
                notAvailableButton = view.findViewById(R.id.notAvailButton);

                moreButton = view.findViewById(R.id.btnMore);

                detailsContainer = view.findViewById(R.id.detailsContainer);

                radioGroup = view.findViewById(R.id.radio_buttons_container);

                optionsLayout = view.findViewById(R.id.optionsLayout);

                try {
                    if (type.equalsIgnoreCase("checklists")) {
                        RadioGroupClickListener listener = new RadioGroupClickListener(radioGroup);
                        radioGroup.setOnClickListener(listener);
                    }
                } catch (Exception e) {
                    Logger.logException(KnowledgeBankAdapter.class.getSimpleName(), e);
                }

            }
        }

        public class DocumentViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView titleView;

            public FrameLayout container;

            public DocumentViewHolder(View view) {
                super(view);

                titleView = view.findViewById(R.id.knowledgeBankDocumentTitle);

                container = view.findViewById(R.id.knowledgeBankDocumentContainer);
            }
        }

        public class FaqViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView titleView, descriptionView;

            public FrameLayout container;

            public FaqViewHolder(View view) {
                super(view);

                titleView = view.findViewById(R.id.knowledgeBankFaqQuestion);
                descriptionView = view.findViewById(R.id.knowledgeBankFaqAnswer);

                container = view.findViewById(R.id.knowledgeBankFaqRow);
            }
        }

        /**
         * Posting to a Handler defers the notify call until after the current click has been
         * handled. (-1, true) refreshes all rows and (p, true) refreshes row p when itemCount ≥ p.
         * (p, false) reports row p removed when itemCount ≥ p and p > 0, and (-1, false) refreshes
         * all rows if any exist. Example: toggleSelection(3) ends in notifyItemChanged(3).
         */
        private void notifyAdapter(final int position, final boolean forceRefresh) {
            try {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (position == -1 || !forceRefresh) {
                                if (position == -1 && forceRefresh) {
                                    recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                                } else if (position != -1 && !forceRefresh) {
                                    if (recyclerView.getAdapter().getItemCount() >= position && position > 0) {
                                        recyclerView.getAdapter().notifyItemRemoved(position);
                                    }
                                } else {
                                    if (adapter.getItemCount() > 0) {
                                        recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                                    }
                                }
                            } else if (recyclerView.getAdapter().getItemCount() >= position) {
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } catch (Exception e) {
                            Logger.logException(KnowledgeBankRecyclerActivity.TAG, e);
                        }
                    }
                });
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

        /**
         * Attached to the RadioGroup view itself; it reads the row position from the tag that
         * bindChecklistItem set.
         */
        public class RadioGroupClickListener implements View.OnClickListener {

            public RadioGroup radioGroup;

            public RadioGroupClickListener(RadioGroup radioGroup) {
                this.radioGroup = radioGroup;
            }

            @Override
            public void onClick(View v) {
                try {
                    int position = (int) radioGroup.getTag();
                    // If no button is checked, no branch matches and the stored answer is
                    // unchanged, but every row is still refreshed. A group whose tag was never set
                    // throws on the cast, and that is only logged.
                    int checkedId = radioGroup.getCheckedRadioButtonId();
                    if (checkedId == R.id.yesButton) {
                        tags.get(position).setIsCheckedNotNull(1);
                    } else if (checkedId == R.id.noButton) {
                        tags.get(position).setIsCheckedNotNull(0);
                    } else if (checkedId == R.id.notAvailButton) {
                        tags.get(position).setIsCheckedNotNull(2);
                    }

                    notifyAdapter(-1, true);

                } catch (Exception e) {
                    Logger.logException(KnowledgeBankAdapter.class.getSimpleName(), e);
                }
            }
        }

    }
}
