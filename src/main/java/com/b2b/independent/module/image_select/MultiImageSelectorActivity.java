/*
 * Screen that lists the device's image file paths in a multiple-choice list. It keeps the picks,
 * in the order they were made, within a limit taken from the intent. Done returns the picks in the
 * result. loadImages fills mImages before the adapter is built, so the list is complete on first
 * draw.
 */
package com.b2b.independent.module.image_select;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.b2b.independent.R;
import com.torsanix.utils.ext.ToastUtils;

import java.util.ArrayList;

/** 多图选择：列出本机图片，最多选 max_select_count 张，完成后以 select_result 返回所选路径 **/
public class MultiImageSelectorActivity extends Activity {

    private final ArrayList<String> mImages = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private ListView mListImages;
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        // With no max_select_count extra, the limit is 9.
        mMaxCount = getIntent().getIntExtra("max_select_count", 9);
        loadImages();
        mListImages = findViewById(R.id.list_images);
        mListImages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mImages));
        mListImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                // The list toggles the row's check state before this listener runs, so an
                // unchecked row means the user just deselected it.
                if (!mListImages.isItemChecked(position)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxCount) {
                    mListImages.setItemChecked(position, false);
                    ToastUtils.show(MultiImageSelectorActivity.this, getString(R.string.image_select_max, mMaxCount));
                } else {
                    mSelected.add(path);
                }
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // mSelected keeps pick order, not list order. Pressing done with no picks returns
                // an empty list.
                data.putStringArrayListExtra("select_result", mSelected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    // 本机图片，最新的在前
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves mImages empty, so the screen shows an empty list rather than
        // failing.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            mImages.add(cursor.getString(0));
        }
        cursor.close();
    }
}
