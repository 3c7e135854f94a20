/*
 * Shows the image files of one folder as a square grid. The folder comes from the "images_path"
 * extra and the title from the "snap" extra. initView reads and orders the files once, and
 * GalleryAdapter then decodes each cell from that fixed array whenever the grid asks for a view.
 */
package com.sylarex.newthinker.camera;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.CommonToolbar;

import java.io.File;
import java.util.Arrays;

/**
 * Snapshots of one camera (the "snap" UID) in a grid, newest first, from the "images_path" folder.
 */
public class GridViewGalleryActivity extends BaseActivity {
    private File[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_gallery_aty);
        initView();
    }

    @Override
    public void initView() {
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setMainTitle(getIntent().getStringExtra("snap"));
        File[] files = new File(getIntent().getStringExtra("images_path")).listFiles();
        // The intent must carry "images_path", since new File(null) throws NullPointerException.
        // listFiles returns null when the path is not a readable directory, and that case gives an
        // empty grid.
        images = files == null ? new File[0] : files;
        Arrays.sort(images);
        // Arrays.sort orders by pathname. Arrays.asList is backed by the array, so reversing the
        // list reverses images in place, giving descending names.
        java.util.Collections.reverse(Arrays.asList(images));
        ((GridView) findViewById(R.id.grid_view)).setAdapter(new GalleryAdapter());
    }

    private final class GalleryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            return images[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView == null ? new ImageView(GridViewGalleryActivity.this) : (ImageView) convertView;
            // Each cell is a third of the grid's width; a 720 px wide grid gives 240 × 240 cells.
            int size = parent.getWidth() / 3;
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes a quarter of the width and height, so a 4000 × 3000 file
            // becomes 1000 × 750. decodeFile returns null for a file it cannot decode, and the
            // cell is then left blank.
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(images[position].getPath(), options));
            return image;
        }
    }
}
