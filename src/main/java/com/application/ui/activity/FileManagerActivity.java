/*
 * Starts at the external storage directory and lists one folder at a time, with folders first.
 * entries and the adapter's strings are rebuilt together in show, so a tapped position indexes the
 * matching File. A folder tap descends, a file tap returns its path and finishes, and back climbs
 * toward root before leaving.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks one file from the device's storage: folders open on a tap, a file is handed back to the
 * screen that asked as the "SelectedFiles" list (its absolute path); back goes up a folder.
 */
public class FileManagerActivity extends BaseActivity {
    /**
     * Kept in the same order as the adapter's rows, because a click's position is used as an index
     * into it.
     */
    private final ArrayList<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private File root;
    private File current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        setContentView(list);
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    private void open(File file) {
        if (file.isDirectory()) {
            show(file);
            return;
        }
        ArrayList<String> selected = new ArrayList<>();
        selected.add(file.getAbsolutePath());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("SelectedFiles", selected));
        finish();
    }

    private void show(File folder) {
        current = folder;
        setTitle(folder.getName());
        entries.clear();
        // listFiles returns null on an I/O error or for a non-directory; the folder then shows
        // empty.
        File[] files = folder.listFiles();
        if (files != null) {
            // Folders sort before files, then by name ignoring case: folder z and files B.txt and
            // a.txt show as z/, a.txt, B.txt.
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            entries.addAll(Arrays.asList(files));
        }
        adapter.clear();
        for (File file : entries) {
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // At root, or at a folder with no parent, back leaves the screen.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            show(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
