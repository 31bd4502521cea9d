/*
 * Provides an AdListener whose callbacks take no action. SubcatFragmentClass subclasses it and
 * overrides onAdLoaded to show its interstitial once loading finishes.
 */
package com.zalneren.emotinalsmiley;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener extends AdListener {
        private Context mContext;

        public ToastAdListener(Context context) {
            mContext = context;
        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Each known error code just breaks, and codes outside these four pass through the
            // switch the same way, so a failed load is silently ignored.
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    break;
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    break;
            }
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdClosed() {

        }
    }
