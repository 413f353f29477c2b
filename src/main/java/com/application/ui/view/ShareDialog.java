package com.application.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet of actions: a title (with an optional icon) over the items of a menu, as a list
 * or as a grid of three columns. The items come from a menu resource or are added one by one;
 * the screen may change them through getMenu() until the sheet is shown. A tap on an item runs
 * the item's own click listener, then the sheet's listener with the item's id, and closes the
 * sheet. With a row limit, the rows past it wait behind a "More" item.
 */
public class ShareDialog extends BottomSheetDialog {
    public static final int GRID_COLUMNS = 3;

    private final MenuBuilder menu;
    private final CharSequence title;
    private final Drawable icon;
    private final boolean grid;
    private final int rowLimit;
    private final DialogInterface.OnClickListener listener;
    private LinearLayout itemsView;
    private boolean showAll;

    ShareDialog(ShareDialogBuilder builder) {
        super(builder.context);
        this.menu = builder.menu;
        this.title = builder.title;
        this.icon = builder.icon;
        this.grid = builder.grid;
        this.rowLimit = builder.rowLimit;
        this.listener = builder.listener;
    }

    public Menu getMenu() {
        return menu;
    }

    public boolean isGrid() {
        return grid;
    }

    /** Opens the sheet at its full height at once, rather than peeking. */
    public void setExpanded(boolean expanded) {
        getBehavior().setState(expanded ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }

    /** Whether dragging the sheet down closes it. */
    public void setCanceledOnSwipeDown(boolean cancel) {
        getBehavior().setHideable(cancel);
    }

    @Override
    public void show() {
        setContentView(buildContent());
        super.show();
    }

    private View buildContent() {
        Context context = getContext();
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (title != null || icon != null) {
            TextView header = new TextView(context);
            header.setText(title);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            header.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            header.setCompoundDrawablePadding(dp(8));
            header.setPadding(0, 0, 0, pad);
            root.addView(header);
        }
        itemsView = new LinearLayout(context);
        itemsView.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(itemsView);
        root.addView(scroll);
        fillItems();
        return root;
    }

    /** The visible items laid out in rows; past the row limit the last cell becomes "More". */
    private void fillItems() {
        itemsView.removeAllViews();
        int columns = grid ? GRID_COLUMNS : 1;
        int count = 0;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) count++;
        }
        int shown = count;
        boolean more = !showAll && rowLimit > 0 && count > rowLimit * columns;
        if (more) shown = rowLimit * columns - 1;
        LinearLayout row = null;
        int cell = 0;
        for (int i = 0; i < menu.size() && cell < shown; i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            row = addCell(row, cell++, columns, itemView(item.getTitle(), item.getIcon(), v -> onItemClick(item)));
        }
        if (more) {
            row = addCell(row, cell, columns, itemView("More", null, v -> {
                showAll = true;
                fillItems();
            }));
        }
        while (row != null && row.getChildCount() < columns) {
            row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
        }
    }

    private LinearLayout addCell(LinearLayout row, int cell, int columns, View view) {
        if (cell % columns == 0) {
            row = new LinearLayout(getContext());
            itemsView.addView(row);
        }
        row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    private View itemView(CharSequence text, Drawable itemIcon, View.OnClickListener onClick) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, grid ? 13 : 15);
        view.setPadding(dp(8), dp(12), dp(8), dp(12));
        view.setCompoundDrawablePadding(dp(8));
        if (grid) {
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setCompoundDrawablesWithIntrinsicBounds(null, itemIcon, null, null);
        } else {
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setCompoundDrawablesWithIntrinsicBounds(itemIcon, null, null, null);
        }
        view.setOnClickListener(onClick);
        return view;
    }

    private void onItemClick(MenuItem item) {
        menu.performItemAction(item, 0);
        if (listener != null) listener.onClick(this, item.getItemId());
        dismiss();
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a ShareDialog. The screens name the same steps in several ways: the list style
     * (applyDefaults and its other names), the grid, the title, the icon, the menu, and a resource
     * that the sheet reads by its type (see resource).
     */
    public static class ShareDialogBuilder {
        final Context context;
        final MenuBuilder menu;
        CharSequence title;
        Drawable icon;
        boolean grid;
        int rowLimit;
        DialogInterface.OnClickListener listener;

        public ShareDialogBuilder(Context context) {
            this.context = context;
            this.menu = new MenuBuilder(context);
        }

        /** The list style, one item a row. */
        public ShareDialogBuilder applyDefaults() {
            grid = false;
            return this;
        }

        public ShareDialogBuilder withDefaults() {
            return applyDefaults();
        }

        public ShareDialogBuilder useDefaults() {
            return applyDefaults();
        }

        public ShareDialogBuilder setDefaults() {
            return applyDefaults();
        }

        public ShareDialogBuilder enableDefaults() {
            return applyDefaults();
        }

        public ShareDialogBuilder setDefaultStyle() {
            return applyDefaults();
        }

        public ShareDialogBuilder applyDefaultStyle() {
            return applyDefaults();
        }

        public ShareDialogBuilder withDefaultStyle() {
            return applyDefaults();
        }

        /** The grid style, three items a row. */
        public ShareDialogBuilder grid() {
            grid = true;
            return this;
        }

        public ShareDialogBuilder asGrid() {
            return grid();
        }

        public ShareDialogBuilder setGridMode() {
            return grid();
        }

        public ShareDialogBuilder enableGrid() {
            return grid();
        }

        public ShareDialogBuilder useGridLayout() {
            return grid();
        }

        public ShareDialogBuilder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public ShareDialogBuilder setTitle(CharSequence title) {
            return title(title);
        }

        public ShareDialogBuilder setChooserTitle(CharSequence title) {
            return title(title);
        }

        public ShareDialogBuilder setMessage(CharSequence message) {
            return title(message);
        }

        public ShareDialogBuilder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public ShareDialogBuilder setIcon(Drawable icon) {
            return icon(icon);
        }

        public ShareDialogBuilder setHeader(Drawable icon) {
            return icon(icon);
        }

        public ShareDialogBuilder setHeaderView(Drawable icon) {
            return icon(icon);
        }

        public ShareDialogBuilder setHeaderLayout(int resId) {
            return resource(resId);
        }

        /** Told the id of the item tapped, after the item's own click listener. */
        public ShareDialogBuilder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialogBuilder setListener(DialogInterface.OnClickListener listener) {
            return listener(listener);
        }

        public ShareDialogBuilder setItemClickListener(DialogInterface.OnClickListener listener) {
            return listener(listener);
        }

        /** Adds one item. */
        public ShareDialogBuilder sheet(int id, Drawable itemIcon, CharSequence itemTitle) {
            menu.add(Menu.NONE, id, Menu.NONE, itemTitle).setIcon(itemIcon);
            return this;
        }

        /**
         * Reads a resource by its type: a menu adds its items, an integer is the number of rows
         * shown before "More". A sheet that the app draws itself has no use for other types.
         */
        public ShareDialogBuilder resource(int resId) {
            String type = context.getResources().getResourceTypeName(resId);
            if ("menu".equals(type)) {
                new MenuInflater(context).inflate(resId, menu);
            } else if ("integer".equals(type)) {
                rowLimit = context.getResources().getInteger(resId);
            }
            return this;
        }

        public ShareDialogBuilder sheet(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setMenu(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setMenuRes(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder menu(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setIcon(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder limit(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setLimit(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setConfigRes(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setResource(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setItemsResource(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setLayoutRes(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setLayout(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder layout(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setItemLayout(int resId) {
            return resource(resId);
        }

        public ShareDialogBuilder setButtonColor(int resId) {
            return resource(resId);
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }

        public ShareDialog show() {
            ShareDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /** The same builder under its shorter name. */
    public static class Builder extends ShareDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
