// Stand-in for com.lzy.widget:imagepicker (ImageGridActivity), which no registry here serves.
// Its screen is built in code; there is no crop step and no preview.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures on the device in a grid, newest first, and returns the ones picked as
 * {@link ImagePicker#EXTRA_RESULT_ITEMS} with {@link ImagePicker#RESULT_CODE_ITEMS}. In multi mode
 * taps toggle pictures up to the select limit and the done button returns them; otherwise a tap
 * returns that picture. A photo taken with the camera is returned on its own.
 */
public class ImageGridActivity extends Activity {
    /** Boolean extra: open the camera at once. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    /** Extra: the ArrayList of ImageItem picked last time, shown as picked. */
    public static final String EXTRAS_IMAGES = "IMAGES";

    private static final int REQUEST_CODE_TAKE = 1001;
    private static final int COLUMNS = 3;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private ImagePicker imagePicker;
    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private Button doneButton;
    private BaseAdapter adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        ArrayList<ImageItem> picked = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (picked != null) {
            selectedImages.addAll(picked);
        }
        loadImages();
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        setContentView(buildScreen());
        updateDoneButton();
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture();
        }
    }

    /** Reads the paths of the device's pictures from the media store. */
    private void loadImages() {
        // All pictures are read at once, on the main thread, into one list. The library's picker,
        // unlike this stub, loads them in the background and also groups them by folder.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
        }
    }

    /** A top bar with the title and the done button above the grid. */
    private View buildScreen() {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, WRAP, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> finishWithResult());
        bar.addView(doneButton);

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(MATCH, WRAP));
        root.addView(grid, new LinearLayout.LayoutParams(MATCH, 0, 1));
        return root;
    }

    private void onCellClick(int position) {
        if (imagePicker.isShowCamera()) {
            if (position == 0) {
                takePicture();
                return;
            }
            position--;
        }
        ImageItem item = images.get(position);
        if (!imagePicker.isMultiMode()) {
            selectedImages.clear();
            selectedImages.add(item);
            finishWithResult();
            return;
        }
        int index = indexOfSelected(item);
        if (index >= 0) {
            selectedImages.remove(index);
        } else if (selectedImages.size() >= imagePicker.getSelectLimit()) {
            String text = "最多选择" + imagePicker.getSelectLimit() + "张图片";
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        } else {
            selectedImages.add(item);
        }
        updateDoneButton();
        adapter.notifyDataSetChanged();
    }

    /** Pictures are the same when their paths are. */
    private int indexOfSelected(ImageItem item) {
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).path.equals(item.path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selectedImages.size() + "/" + imagePicker.getSelectLimit() + ")");
        doneButton.setEnabled(!selectedImages.isEmpty());
    }

    private void takePicture() {
        // No output file is passed to the camera, so it returns only its small preview bitmap. The
        // library's picker, unlike this stub, has the camera write the full-size photo to a file.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // Without an output file the camera returns its picture as the "data" bitmap.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            File file = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            selectedImages.clear();
            selectedImages.add(item);
            finishWithResult();
        } else if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            finish();
        }
    }

    private void finishWithResult() {
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selectedImages);
        setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        finish();
    }

    /** The camera cell, if shown, then one square cell per picture with its picked mark. */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (imagePicker.isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(MATCH, cellSize);
            if (imagePicker.isShowCamera()) {
                if (position == 0) {
                    TextView camera = new TextView(ImageGridActivity.this);
                    camera.setText("拍摄照片");
                    camera.setGravity(Gravity.CENTER);
                    camera.setLayoutParams(lp);
                    return camera;
                }
                position--;
            }
            ImageItem item = images.get(position);
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(lp);
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(MATCH, MATCH));
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, cellSize, cellSize);
            if (imagePicker.isMultiMode()) {
                CheckBox mark = new CheckBox(ImageGridActivity.this);
                mark.setChecked(indexOfSelected(item) >= 0);
                mark.setClickable(false);
                mark.setFocusable(false);
                cell.addView(mark, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
