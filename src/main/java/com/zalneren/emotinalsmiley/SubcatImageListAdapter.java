/*
 * Backs a grid of images. addAll swaps in a copy of the caller's list and tells the grid to
 * refresh. getView builds a square ImageView, or reuses a recycled one, for each cell and has
 * Picasso load the item's path into it.
 */
package com.zalneren.emotinalsmiley;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.object.SubCatData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid of one category's emojis; each cell shows the image at its SubCatData.path.
 */
public class SubcatImageListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<SubCatData> items = new ArrayList<SubCatData>();

    public SubcatImageListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows exactly the items of the given list: callers hand over their whole list each time.
     */
    public void addAll(ArrayList<SubCatData> list) {
        // Copying the list means later changes to the caller's list do not reach the grid until
        // the next addAll.
        items = new ArrayList<SubCatData>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SubCatData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Cells are 56dp square with one eighth of that as padding on each side; at a density
            // of 2 that is 112 pixels with 14 pixels of padding.
            int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
            imageView = new ImageView(activity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
        }
        // When a view is reused, a new Picasso load into it replaces the earlier request for that
        // view, so an older image does not land in the new cell.
        Picasso.with(activity).load(items.get(position).path).into(imageView);
        return imageView;
    }
}
