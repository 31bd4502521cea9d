/*
 * Shows a grid of emoji images for one main category and hands the tapped image's path to the
 * hosting activity. onCreateView reads the "maincatid" argument and attaches a
 * SubcatImageListAdapter to the grid. If ConnectionDetector reports a connection, it posts that id
 * to the sub-category endpoint. GetFeedResponseHandler parses the JSON reply with Gson, copies
 * each Path into sDatas, passes the list to the adapter, and hides the progress bar when the
 * request finishes or fails. The click listener reads sDatas by grid position. Each tap also bumps
 * a shared static counter that loads and shows an interstitial ad on every 25th tap.
 */
package com.zalneren.emotinalsmiley;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.object.MainCatJsonData;
import com.example.object.SubCatData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SubcatFragmentClass extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */

    public static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Holds the last parsed reply; both response handlers overwrite it.
     */
    MainCatJsonData feedinfo;
    /**
     * Paths in the order they were parsed; the click listener looks up the tapped grid position
     * here.
     */
    ArrayList<SubCatData> sDatas = new ArrayList<SubCatData>();
    ProgressBar pb;
    private int mVisibleThreshold = 5;
    private int mCurrentPage = 0;
    private int mPreviousTotal = 0;
    private int count = 0;
    ConnectionDetector cd;
    // The client holds its handlers only weakly until the answer is handled; keep them here.
    AsyncHttpResponseHandler feedHandler, subcatHandler;
    Boolean isInternetPresent = false;
    String maincatid;
    int size;
    GridView gridView;
    SubcatImageListAdapter subcatImageListAdapter;
    String url = "http://emoji-api.example/imogee/index.php/c_emoji/get_sub_cat";
    String emojiByCatUrl="http://emoji-api.example/imogee/index.php/c_emoji/get_emoji_by_cat";
    private boolean mLoading = true;
    private boolean mLastPage = false;
    private InterstitialAd interstitialAds;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // TabsPagerAdapter.getItem supplies this key; a fragment created without an arguments
        // bundle gets null from getArguments() and throws here.
        maincatid = getArguments().getString("maincatid");
        Log.e("argument", "" + maincatid);
        View view = inflater.inflate(R.layout.page_item, container, false);
        gridView = (GridView) view.findViewById(R.id.imggridview);


        // The adapter is attached before the request starts so the response handler has somewhere
        // to put the parsed items.
        subcatImageListAdapter = new SubcatImageListAdapter(getActivity());
        gridView.setAdapter(subcatImageListAdapter);
        pb = (ProgressBar) view.findViewById(R.id.progressLarge);
        cd = new ConnectionDetector(getActivity());
        // Connectivity is checked only once, on view creation; when offline no request is sent and
        // the grid stays empty apart from the toast.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            GetFeed();
        } else {
            Toast.makeText(getActivity(), "Please connect to internet", Toast.LENGTH_SHORT).show();
        }


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                counterdisplay();
                // The path is delivered only when the host is a MainActivity; other hosts still
                // get the ad counter bump.
                if (getActivity() instanceof MainActivity) {
                    MainActivity mactivity = (MainActivity) getActivity();
                    if (mactivity != null) {
                        // Position must be a valid index into sDatas, so the list has to hold at
                        // least as many items as the grid shows.
                        mactivity.setEmojiData(sDatas.get(position).path);
                    }
                }


            }
        });

        return view;
    }

    public void GetFeed() {

        // Stays visible until GetFeedResponseHandler hides it in onFinish or onFailure.
        pb.setVisibility(View.VISIBLE);
        Log.e("called this method", "true");
        RequestParams params = new RequestParams();
        params.put("id", maincatid);
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout is in milliseconds, so six seconds.
        client.setTimeout(6000);
        client.post(url, params, feedHandler = new GetFeedResponseHandler());


    }

    /**
     * Posts the given category id to the emoji-by-category endpoint; its handler adds to sDatas
     * instead of replacing it.
     */
    public void getSubcat(String id) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(6000);
        client.post(emojiByCatUrl, params, subcatHandler = new GetSubcatResponseHandler());


    }

    public void counterdisplay() {
        GlobalClass.globalvar++;
        Log.e("counter value", "" + GlobalClass.globalvar);

        // Only multiples of 25 pass: going from 24 to 25 shows an ad, 26 through 49 do not, and 50
        // does again; each passing tap builds a new InterstitialAd.
        if (GlobalClass.globalvar % 25 == 0) {


            interstitialAds = new InterstitialAd(getActivity());
            interstitialAds.setAdUnitId(getResources().getString(R.string.interstitialAd_id));

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAds.loadAd(adRequest);
            // The ad is shown from onAdLoaded because show() can only run once loading has
            // succeeded; the ToastAdListener base methods do nothing.
            interstitialAds.setAdListener(new ToastAdListener(getActivity()) {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });


        }
    }

    /**
     * Hands the list straight to the adapter without notifying it here.
     */
    public void setData(ArrayList<SubCatData> listemoji) {

        subcatImageListAdapter.addAll(listemoji);

    }

    public void customLoadMoreDataFromApi(int offset) {
        Log.e("end rechred", "true");

    }


    /**
     * Handles the sub-category reply for GetFeed; it replaces the contents of sDatas on each
     * success.
     */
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
                // The TypeToken gives Gson the target type, and the empty MainCatJsonData made
                // above is replaced by the parsed result.
                Type infoType = new TypeToken<MainCatJsonData>() {
                }.getType();
                feedinfo = new Gson().fromJson(content, infoType);

                // Clearing first makes a repeated GetFeed replace the list rather than add to it.
                sDatas.clear();
                // If the JSON has no imgdata field, Gson leaves it null and this throws; the catch
                // below absorbs that.
                for (int i = 0; i < feedinfo.imgdata.size(); i++) {
                    SubCatData mData = new SubCatData();
                    Log.e("path", "" + feedinfo.imgdata.get(i).Path);
                    mData.path = feedinfo.imgdata.get(i).Path;
                    sDatas.add(mData);


                }


                setData(sDatas);


            } catch (Exception e) {
                // Parse errors are only printed, so the grid keeps whatever it showed before.
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after both success and failure, so the bar is hidden either way.
            pb.setVisibility(View.GONE);

        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the getSubcat reply. It adds new paths to the existing sDatas and then hands the
     * whole list to the adapter. For example, 3 existing paths plus 2 new ones give the adapter
     * all 5.
     */
    private class GetSubcatResponseHandler extends AsyncHttpResponseHandler {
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
