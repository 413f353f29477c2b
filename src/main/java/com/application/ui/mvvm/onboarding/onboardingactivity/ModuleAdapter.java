/*
 * Binds a list of modules to RecyclerView rows and sends each tap to one of two outcomes, chosen
 * by a flag fixed at construction: the click listener, or a short toast with the status message.
 * Every field is set once in the constructor. Rows read the list by position twice: once when they
 * are bound, and again when they are tapped.
 */
package com.application.ui.mvvm.onboarding.onboardingactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.mvvm.onboarding.onboardingmodule.ModuleContent;

import java.util.List;

import unnamed.ModuleClickListener;

/**
 * The modules of one onboarding package (NewOnboardingListViewActivity), one row each with its
 * title and module name. A tap goes to the ModuleClickListener while the package is active; in an
 * inactive package it shows the package's status message instead.
 */
public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder> {

    private final List<ModuleContent> modules;
    private final ModuleClickListener listener;
    private final Context context;
    private final boolean isPackageActive;
    private final String packageStatusMessage;

    public ModuleAdapter(List<ModuleContent> modules, ModuleClickListener listener, Context context,
                         boolean isPackageActive, String packageStatusMessage) {
        this.modules = modules;
        this.listener = listener;
        this.context = context;
        this.isPackageActive = isPackageActive;
        this.packageStatusMessage = packageStatusMessage;
    }

    @NonNull
    @Override
    public ModuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_onboarding_module, parent, false);
        return new ModuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
        // The entry is looked up by the position being bound. The same list is read again at tap
        // time, so it must still hold that index when the row is tapped.
        ModuleContent content = modules.get(position);
        holder.moduleTitle.setText(content.getTitle());
        holder.moduleName.setText(content.getModuleName());
        holder.itemView.setOnClickListener(v -> {
            // The holder's current adapter position is read at tap time, not the bound position. A
            // row that has moved since binding then reports where it is now, and NO_POSITION (a
            // row being removed before the next layout) drops the tap.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            // The flag takes priority over the listener. An inactive package always shows the
            // toast, even when a listener is set. An active package with a null listener ignores
            // the tap.
            if (!isPackageActive) {
                Toast.makeText(context, packageStatusMessage, Toast.LENGTH_SHORT).show();
            } else if (listener != null) {
                listener.onModuleClick(clicked, modules.get(clicked));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder, which calls modules.get without a
        // null check, is never reached.
        return modules == null ? 0 : modules.size();
    }

    static class ModuleViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView moduleTitle;
        final AppCompatTextView moduleName;

        ModuleViewHolder(View itemView) {
            super(itemView);
            moduleTitle = itemView.findViewById(R.id.moduleTitle);
            moduleName = itemView.findViewById(R.id.moduleName);
        }
    }
}
