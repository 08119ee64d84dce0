/*
 * Stand-in for the MaterialFilePicker library's picker screen: a list of the files under the given
 * path (hidden ones left out unless asked for) under the given title. A picked file ends the
 * screen with RESULT_OK and its full path in "result_file_path".
 */
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePickerActivity extends Activity {
    public static final String ARG_PATH = "arg_path";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_HIDDEN = "arg_hidden";
    public static final String RESULT_FILE_PATH = "result_file_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(ARG_TITLE));
        File folder = new File(getIntent().getStringExtra(ARG_PATH));
        boolean hidden = getIntent().getBooleanExtra(ARG_HIDDEN, false);
        final List<File> files = new ArrayList<>();
        List<String> names = new ArrayList<>();
        File[] all = folder.listFiles();
        if (all != null) {
            Arrays.sort(all);
            for (File file : all) {
                if (file.isFile() && (hidden || !file.isHidden())) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, files.get(position).getPath()));
                finish();
            }
        });
        setContentView(list);
    }
}
