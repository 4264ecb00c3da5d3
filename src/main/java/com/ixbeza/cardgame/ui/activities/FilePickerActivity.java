/*
 * Browses the external storage root in a plain ListView whose rows come from a custom ArrayAdapter
 * over File objects. show replaces the adapter's contents with a folder's sorted listing. A tap on
 * a folder calls show again, while a tap on a file ends the activity with RESULT_OK and the file's
 * absolute path under the "path" extra. The adapter is the only state that the click handler and
 * show share.
 */
package com.ixbeza.cardgame.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbeza.hokm.R;
import com.ixbeza.hokm.databinding.FileRowBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Lists a folder, from the external storage down: a folder opens, a file returns its path. */
public class FilePickerActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the first call to show, which needs it to be set.
     */
    private ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);

        // Resource id 0 is passed because getView inflates its own row binding instead of using
        // the adapter's default layout.
        adapter = new ArrayAdapter<File>(this, 0, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound rather than inflated again, so scrolling reuses
                // existing views.
                FileRowBinding row = convertView == null
                        ? FileRowBinding.inflate(getLayoutInflater(), parent, false)
                        : FileRowBinding.bind(convertView);
                File file = getItem(position);
                row.fileName.setText(file.getName());
                row.fileIcon.setImageResource(file.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_file);
                // Folders show a fixed label; files show their length in short form, such as 2.5
                // kB.
                row.fileDetails.setText(file.isDirectory() ? getString(R.string.folder)
                        : Formatter.formatShortFileSize(getContext(), file.length()));
                return row.getRoot();
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = adapter.getItem(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
                finish();
            }
        });
        show(Environment.getExternalStorageDirectory());
    }

    private void show(File folder) {
        // listFiles returns null when the folder cannot be read, and the list is then left empty.
        File[] files = folder.listFiles();
        adapter.clear();
        if (files != null) {
            // File's natural order compares paths, so entries sort by name with folders and files
            // mixed.
            Arrays.sort(files);
            adapter.addAll(files);
        }
    }
}
