/*
 * Stand-in for the MaterialFilePicker library, which no registry serves. It has only the members
 * that Yplanlar calls: the builder opens FilePickerActivity for a result, and the pick comes back
 * as RESULT_OK with the file's full path in the extra "result_file_path".
 */
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

public class MaterialFilePicker {
    private Activity activity;
    private int requestCode;
    private boolean hiddenFiles;
    private String title;
    private String path;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean show) {
        this.hiddenFiles = show;
        return this;
    }

    public MaterialFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    public MaterialFilePicker withPath(String path) {
        this.path = path;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.ARG_HIDDEN, hiddenFiles);
        intent.putExtra(FilePickerActivity.ARG_TITLE, title);
        intent.putExtra(FilePickerActivity.ARG_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }
}
