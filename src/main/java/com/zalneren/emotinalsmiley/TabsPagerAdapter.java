/*
 * Builds one SubcatFragmentClass page per MainCatData entry. Each tab is titled with the entry's
 * path, and the entry's id is passed to the page as its "maincatid" argument. Page count and
 * titles are read from the list given to the constructor on every call. GetFeed and its handler
 * post catid to the sub-category endpoint. Like the fragment's handler, they parse the reply into
 * sDatas and push it into subcatImageListAdapter.
 */
package com.zalneren.emotinalsmiley;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.widget.GridView;

import com.example.object.MainCatData;
import com.example.object.MainCatJsonData;
import com.example.object.SubCatData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    MainCatJsonData feedinfo;
    ArrayList<SubCatData> sDatas = new ArrayList<SubCatData>();
    GridView gridView;
    SubcatImageListAdapter subcatImageListAdapter;
    String url = "http://emoji-api.example/imogee/index.php/c_emoji/get_sub_cat";
    String catid;
    ProgressDialog pd;
    Activity activity;
    ArrayList<MainCatData> mDatas;

    /**
     * Keeps a reference to the caller's list, so changes to that list show up in the page count
     * and titles.
     */
    public TabsPagerAdapter(FragmentManager fm, Activity activity, ArrayList<MainCatData> mDatas) {
        super(fm);
        this.activity = activity;
        this.mDatas = mDatas;

    }

    @Override
    public int getCount() {

        // The list must be non-null; after it changes size, notifyDataSetChanged() is needed for
        // the pager to pick up the new count.
        return mDatas.size();

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The tab title is the entry's path field, not a separate name.
        return mDatas.get(position).path;

    }

    public void GetFeed()

    {


        RequestParams params = new RequestParams();
        Log.e("cat id in viewpager adapter",""+catid);
        // catid has to be set before this call or the request sends a null id.
        params.put("id", catid);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(6000);
        client.post(url, params, new GetFeedResponseHandler());

    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Log.e("position", "" + position);
        // FragmentPagerAdapter calls this only when its manager has no fragment for the position
        // yet, so each call builds a new page.
        Fragment fragment = new SubcatFragmentClass();
        Bundle bundle = new Bundle();
        // The section number is one-based: position 0 is stored as 1.
        bundle.putInt(SubcatFragmentClass.ARG_SECTION_NUMBER, position + 1);
        // Concatenating with "" turns the id into a string because the fragment reads it with
        // getString; an id of 7 becomes "7".
        bundle.putString("maincatid", "" + mDatas.get(position).id);
        fragment.setArguments(bundle);


        return fragment;
    }


    private class GetFeedResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            try {
                feedinfo = new MainCatJsonData();
                Type infoType = new TypeToken<MainCatJsonData>() {
                }.getType();

                feedinfo = new Gson().fromJson(content, infoType);
                // Cleared before filling, so each reply replaces the previous list.
                sDatas.clear();
                for (int i = 0; i < feedinfo.imgdata.size(); i++) {
                    SubCatData mData = new SubCatData();
                    Log.e("path", "" + feedinfo.imgdata.get(i).Path);
                    mData.path = feedinfo.imgdata.get(i).Path;
                    sDatas.add(mData);


                }

                Log.e("sizeof array list", "" + sDatas.size());


                subcatImageListAdapter.addAll(sDatas);
                subcatImageListAdapter.notifyDataSetChanged();


            } catch (Exception e) {
                // Failures, including a missing imgdata field or an unassigned adapter, are only
                // printed.
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {
            super.onFinish();


        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
        }
    }

}
