/*
 * Shows a list of employees, or an empty layout when there are none, from a cursor delivered
 * through onCursorLoaded. onCreateView binds the recycler view and the empty view and reports a
 * "Wishes List Open" event when a MixPanel instance exists. onCursorLoaded uses those views, so it
 * has to come after onCreateView. Each non-empty cursor gets a new EmployeeAdapter, whose rows
 * show a name and a picture loaded by Picasso from a URL, or a default avatar.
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

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import unnamed.Logger;
import unnamed.CursorReceiver;
import unnamed.CursorRecyclerViewAdapter;

/**
 * This class loads the Wishes layout
 */
public class WishesFragment extends Fragment implements CursorReceiver {

    public static final String TAG = "WishesFragment";

    //view
    public RecyclerView recyclerView;
    public ConstraintLayout emptyView;

    @Override
    public void onCursorLoaded(Cursor cursor){
        try {

            // Exactly one of the two views is visible: a count of 0 shows emptyView, and any
            // positive count shows the list.
            emptyView.setVisibility(cursor.getCount() ==0 ? View.VISIBLE:View.GONE);
            recyclerView.setVisibility(cursor.getCount() > 0 ? View.VISIBLE:View.GONE);

            // An empty cursor leaves any previous adapter in place, hidden along with the list.
            if(cursor.getCount()>0) {

                //bind cursor to list adapter
                final EmployeeAdapter myCursorAdapter = new EmployeeAdapter(
                        getActivity(),
                        cursor);

                // A new vertical layout manager and a new adapter are set on each non-empty load,
                // replacing the earlier ones.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(myCursorAdapter);
            }

        } catch (Exception e){

            // Only the exception message is logged; a null cursor or views not yet created also
            // end up here.
            Logger.logError(TAG, e.getMessage());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        //List view
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView =rootView.findViewById(R.id.empty_layout);


        // The null check keeps the screen working when there is no analytics instance. Only the
        // event name and an empty string are passed, and every other argument is null.
        if (MixPanel.getInstance() != null) {
            MixPanel.getInstance()
                    .actionPerformed(
                            "Wishes List Open",
                            null,
                            null,
                            null,
                            "",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null);
        }

        return rootView;
    }

    /**
     * Adapter class to bind data
     */
    public class EmployeeAdapter extends CursorRecyclerViewAdapter {

        public EmployeeAdapter( Context context, Cursor c) {
            super(context, c);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
            // The cast holds because onCreateViewHolder below only ever creates EmployeeViewHolder
            // instances.
            bindEmployee((EmployeeViewHolder) holder, cursor);
        }

        public class EmployeeViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView pictureView;
            public AppCompatTextView nameView;
            public EmployeeViewHolder(View itemView) {
                super(itemView);

                pictureView =itemView.findViewById(R.id.image);
                nameView =itemView.findViewById(R.id.name);
            }
        }

        /**
         * Reads the name and the picture URL from the cursor's current row into the holder's
         * views.
         */
        public void bindEmployee(EmployeeViewHolder conversationViewHolder, Cursor cursor) {

            //name
            conversationViewHolder.nameView.setText(cursor.getString(cursor.getColumnIndex("employee_name")));

            //picture url
            final String pictureUrl = cursor.getString(cursor.getColumnIndex("employee_picture_url"));
            //picture file path
            String pictureFilePath = cursor.getString(cursor.getColumnIndex("employee_picture_file_path"));

            // A non-empty URL loads the picture resized to 120 by 120 pixels. A null or empty URL
            // goes to the else branch and shows the inactive-user avatar.
            if(!TextUtils.isEmpty(pictureUrl)){

                //Load profile picture from URL
                Picasso.get()
                        .load(pictureUrl)
                        .resize(120,120)
                        .into(conversationViewHolder.pictureView, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception ex) {
                                // Runs only on a failed load and puts the default avatar in place;
                                // on success the image Picasso set stays.
                                conversationViewHolder.pictureView.setImageResource(R.drawable.ic_default_avatar);
                            }
                        });

            }else{
                //Use default avatar, cancelling a load still pending from the holder's last row
                Picasso.get().cancelRequest(conversationViewHolder.pictureView);
                conversationViewHolder.pictureView.setImageResource(R.drawable.avatar_inactive_user);
            }
        }

        @Override
        public EmployeeViewHolder  onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated from list_item_employee with the fragment's context and not attached; the
            // holder finds the image and name views inside it.
            EmployeeViewHolder employeeViewHolder = new EmployeeViewHolder(LayoutInflater.from(
                    WishesFragment.this.getContext()).inflate(R.layout.list_item_employee, viewGroup, false));
            return employeeViewHolder;
        }
    }
}
