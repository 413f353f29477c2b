/*
 * Displays a list of message rows from a Cursor delivered through onCursorLoaded, switching
 * between an empty-state layout and a RecyclerView. onCreateView inflates the layout, stores both
 * views in fields and logs a screen-open event when the analytics singleton exists, so it must run
 * before onCursorLoaded, which uses those fields. The inner adapter binds each row's action text
 * and employee name, and loads the avatar from a URL with Picasso, falling back to a bundled
 * drawable when the URL is empty or the load fails.
 */
package com.application.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.MixPanel;
import com.application.ui.view.CircleImageView;

import unnamed.CursorReceiver;
import unnamed.CursorRecyclerViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import unnamed.Logger;

/**
 * Shows the list of messages.
 */
public class MessagesFragment extends Fragment implements CursorReceiver {

    /**
     * Set in onCreateView and read by onCursorLoaded; stays null until the view has been created.
     */
    public RecyclerView recyclerView;
    public ConstraintLayout emptyLayout;

    public static final String LOG_TAG = MessagesFragment.class.getSimpleName();

    public static String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        try {
            // A count of zero shows only the empty layout and a positive count shows only the
            // list, so exactly one of the two is visible; a null cursor throws here and the catch
            // below logs it.
            emptyLayout.setVisibility(cursor.getCount() == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
            if (cursor.getCount() > 0) {
                // A new adapter and layout manager are installed on every non-empty load, so each
                // delivered cursor replaces the previous list contents.
                MessageAdapter messageAdapter = new MessageAdapter(getActivity(), cursor);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(messageAdapter);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


    /**
     * Cursor-backed adapter for the message list.
     */
    public class MessageAdapter extends CursorRecyclerViewAdapter {


        public MessageAdapter(Context context, Cursor cursor) {
            super(context, cursor);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
            // The cast holds because onCreateViewHolder in this adapter only ever creates
            // MessageViewHolder instances.
            bindViewHolder((MessageViewHolder) holder, cursor);
        }

        public void bindViewHolder(MessageViewHolder holder, Cursor cursor) {
            try {
                // If a column is absent, getColumnIndex returns -1 and getString throws; the catch
                // logs it and the row keeps whatever a previous bind left in the recycled views.
                String actionText = cursor.getString(cursor.getColumnIndex("action_value"));
                holder.actionText.setText(actionText);
                String employeeName = cursor.getString(cursor.getColumnIndex("employee_name"));
                holder.nameText.setText(employeeName);
                String employeePictureURL = cursor.getString(cursor.getColumnIndex("employee_picture_url"));
                cursor.getString(cursor.getColumnIndex("employee_picture_file_path"));
                if (!TextUtils.isEmpty(employeePictureURL)) {
                    // The image is scaled to 120 by 120 pixels before it is set on the view; only
                    // a failure needs handling, so onSuccess is empty.
                    Picasso.get().load(employeePictureURL).resize(120, 120).into(holder.avatarImage, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // The holder is captured by the callback, so a late failure still
                            // resets this holder's image view to the default avatar.
                            holder.avatarImage.setImageResource(R.drawable.ic_default_avatar);
                        }
                    });
                } else {
                    // Cancels a load still pending from the holder's last row.
                    Picasso.get().cancelRequest(holder.avatarImage);
                    holder.avatarImage.setImageResource(R.drawable.default_avatar);
                }
            } catch (Exception e) {
                Logger.logException(MessagesFragment.getLogTag(), e);
            }
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params while leaving attachment to the RecyclerView.
            return new MessageViewHolder(LayoutInflater.from(MessagesFragment.this.getContext()).inflate(R.layout.item_messages_layout, parent, false));

        }

        public class MessageViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView avatarImage;
            public AppCompatTextView actionText, nameText;

            public MessageViewHolder(View itemView) {
                super(itemView);
                avatarImage = itemView.findViewById(R.id.iv_item_messages_avatar);
                actionText = itemView.findViewById(R.id.actionText);
                nameText = itemView.findViewById(R.id.nameText);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_messages_layout, container, false);
        try {
            recyclerView = view.findViewById(R.id.recyclerView);
            emptyLayout = view.findViewById(R.id.rl_empty_layout);
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
        /* Track the screen open event */
        if (MixPanel.getInstance() != null) {
            // getInstance is checked for null just above, so the event is only sent when the
            // analytics singleton exists.
            MixPanel.getInstance().actionPerformed("Massage List Open", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
        }
        return view;
    }

}
