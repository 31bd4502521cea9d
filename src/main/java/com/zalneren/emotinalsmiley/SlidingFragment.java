/*
 * Loads the main emoji categories from a web service when the view is created and turns them into
 * swipeable tabs. getData shows a non-cancelable spinner and sends an asynchronous GET;
 * dataResponseHandler parses the JSON with Gson, fills mDatas with each category's path and id,
 * then builds the ViewPager and tab strip and colors them. The spinner is dismissed in onFinish
 * and onFailure. setUpTabColor must run after setUpPager, because mSlidingTabLayout is only looked
 * up there.
 */
package com.zalneren.emotinalsmiley;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.object.MainCatData;
import com.example.object.MainCatJsonData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SlidingFragment extends Fragment {

	/**
	 * A scratch reference while copying categories; each loop pass assigns a new object.
	 */
	MainCatData mCatData;

	String url = "http://emoji-api.example/imogee/index.php/c_emoji/get_main_cat";
	private ViewPager mViewPager;
	private SlidingTabLayout mSlidingTabLayout;
	/**
	 * Backs the pager adapter; cleared before each refill so a repeated answer does not duplicate
	 * tabs.
	 */
	ArrayList<MainCatData> mDatas = new ArrayList<MainCatData>();
	View view;
	ProgressDialog pd;
	ConnectionDetector cd;
	// The client holds its handler only weakly until the answer is handled; keep it here.
	dataResponseHandler responseHandler;
	Boolean isInternetPresent = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_sample, container, false);
		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		getData();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	void setUpTabColor() {

		mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.pinkslider);
			}

			@Override
			public int getDividerColor(int position) {
				return getResources().getColor(R.color.pinkslider);
			}

		});

	}

	public void setUpPager(View view) {

		mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
		mViewPager.setAdapter(new TabsPagerAdapter(getActivity()
				.getSupportFragmentManager(), getActivity(), mDatas));

		mSlidingTabLayout = (SlidingTabLayout) view
				.findViewById(R.id.sliding_tabs);
		mSlidingTabLayout.setViewPager(mViewPager);
	}

	private void getData() {

		RequestParams params = new RequestParams();
		// Non-cancelable, so the screen stays blocked until onFinish or onFailure dismisses it.
		pd = new ProgressDialog(getActivity(), R.style.MyTheme);
		pd.setCancelable(false);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.show();
		AsyncHttpClient client = new AsyncHttpClient();
		// The timeout is in milliseconds, so 60000 waits up to one minute.
		client.setTimeout(60000);
		client.get(url, params, responseHandler = new dataResponseHandler());

	}

	class dataResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onStart() {

			super.onStart();
		}

		@Override
		public void onSuccess(String content) {

			super.onSuccess(content);
			Gson gson = new Gson();
			Type infoType = new TypeToken<MainCatJsonData>() {
			}.getType();
			Log.e("response", "" + content);

			MainCatJsonData mJsonData = null;
			try {
				// Malformed JSON is logged and leaves mJsonData null, which the next check turns
				// into an early return with no tabs.
				mJsonData = gson.fromJson(content, infoType);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			// A fragment replaced or left before the answer came has no activity to build tabs in.
			if (!isAdded() || mJsonData == null || mJsonData.imgdata == null) {
				return;
			}

			mDatas.clear();
			for (int i = 0; i < mJsonData.imgdata.size(); i++) {
				mCatData = new MainCatData();

				// Only Path and Cat_id are copied; Cat_name is only logged below.
				mCatData.path = mJsonData.imgdata.get(i).Path;
				mCatData.id = mJsonData.imgdata.get(i).Cat_id;
				mDatas.add(mCatData);

			}

			// Indexing imgdata by mDatas.size stays in range because mDatas was just filled
			// one-to-one from it.
			for (int i = 0; i < mDatas.size(); i++) {

				Log.e("id", "" + mJsonData.imgdata.get(i).Cat_id);
				Log.e("namae", "" + mJsonData.imgdata.get(i).Cat_name);
			}
			// view is the layout inflated in onCreateView, kept in a field because the answer
			// arrives later.
			setUpPager(view);
			setUpTabColor();

		}

		@Override
		public void onFinish() {
			super.onFinish();
			// onFinish runs after both success and failure, so the spinner closes either way.
			pd.dismiss();
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			pd.dismiss();

		}

	}

}
