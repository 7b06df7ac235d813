/*
 * Shows one grid of wallpapers, either a single numbered page or the favorites list, depending on
 * the arguments set by the drawer activity. The list is read from the wallpaper database on a
 * background task, and the grid adapter is built when the task finishes. A banner ad is added when
 * a connection is present and is swapped for a StartApp banner if it fails to load. An
 * interstitial is kept loaded in the background. Each grid click opens the detail activity, but
 * every 18th click, counted across all fragments, first goes through an interstitial or StartApp
 * ad, and the detail opens when that ad is closed.
 */
package com.lorvotix.girls.fragments;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvotix.girls.DetailWallpaperActivity;
import com.lorvotix.girls.R;
import com.lorvotix.girls.adapter.WallpaperAdapter;
import com.lorvotix.girls.utility.InternetUtils;
import com.lorvotix.girls.utility.ItemWallpaper;
import com.lorvotix.girls.utility.WallpaperConst;
import com.lorvotix.girls.utility.WallpaperDAO;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    private GridView gridView;
    private AssetManager assetManager;
    private String[] mListImageWallpaper;
    private WallpaperAdapter mWallpaperAdapter;
    /**
     * Replaced wholesale by the background task, then read by the adapter and by the click
     * handler.
     */
    private ArrayList<ItemWallpaper> mArrayListWallpaper = new ArrayList<>();
    private WallpaperDAO wallpaperDAO;
    private AdView adView;
    private ProgressBar progressBar;
    private TextView txtState;
    private InterstitialAd interstitial;
    /**
     * Last clicked item, kept in a field so the ad-closed callbacks can open its detail screen
     * after the ad is dismissed.
     */
    private ItemWallpaper mItemWallpaper;

    private StartAppAd startAppAd;

    public HomeFragment() {

    }

    /**
     * A value of 0 selects favorites; any other value selects the paged list.
     */
    private int wallpaper_type = 0;
    private int page = 0;
    private int sizeDb = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAppAd = new StartAppAd(getActivity());

        // getArguments() must be non-null here. ImageDrawerHeader.getHomeFragment always sets it,
        // and the missing-key defaults of 0 fall back to favorites mode.
        wallpaper_type = getArguments().getInt("wallpaper_type", 0);
        page = getArguments().getInt("page", 0);
        sizeDb = getArguments().getInt("size_db", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The DAO has to exist before LoadDataTask runs, because doInBackground uses it.
        wallpaperDAO = new WallpaperDAO(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        gridView = rootView.findViewById(R.id.the_grid);
        progressBar = rootView.findViewById(R.id.list_grid_progressBar1);
        txtState = rootView.findViewById(R.id.list_grid_text_state);

        // Started before the ad setup, so loading the list does not wait for the ads.
        new LoadDataTask().execute();

        if (InternetUtils.isConnectingToInternet(getActivity())) {
            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            // Declared final so the listener below can add the fallback banner to the same
            // container.
            final LinearLayout layout = rootView.findViewById(R.id.list_grid_ll_ad);
            layout.addView(adView);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // fall back to a StartApp banner
                    try {
                        // Hides the failed banner and adds a StartApp banner to the same layout.
                        // Any exception while doing so is only printed.
                        adView.setVisibility(View.GONE);
                        final Banner startAppBanner = new Banner(getActivity());
                        layout.addView(startAppBanner);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        // Created even when offline, because the click handler always calls isLoaded() on it.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        requestNewInterstitial();

        // On close, the next interstitial is requested at once and the detail screen for the
        // clicked item is opened.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                beginDetail(mItemWallpaper);
            }
        });

        return rootView;
    }

    /**
     * Every interstitial request adds a test device id.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("2BAA1BB18A5A94D81EC291FE8F24B511")
                .build();
        interstitial.loadAd(adRequest);
    }

    /**
     * from_favorite is 1 only when this fragment shows favorites. The item's own type, plus this
     * fragment's page and count, go with the intent so the detail screen knows where the item came
     * from.
     */
    public void beginDetail(final ItemWallpaper pItemWallpaper) {
        final Intent intent = new Intent(getActivity(), DetailWallpaperActivity.class);
        if (wallpaper_type == 0) {
            intent.putExtra("from_favorite", 1);
        } else {
            intent.putExtra("from_favorite", 0);
        }
        intent.putExtra("check_favorite", pItemWallpaper.getIsLiked());
        intent.putExtra(WallpaperConst.WALLPAPER_ID, pItemWallpaper.getId());
        intent.putExtra("wallpaper_type", pItemWallpaper.getType());
        intent.putExtra("page", page);
        intent.putExtra("size_db", sizeDb);

        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_top);
    }

    public static final String CLOSE = "Close";

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread, so this method only touches the DAO and the list field,
            // never any views.
            if (wallpaper_type == 0) {
                mArrayListWallpaper = wallpaperDAO.getWallpaperByFavorite();
            } else {
                mArrayListWallpaper = wallpaperDAO.getWallpaperPerPage(page, sizeDb);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread once loading is done. It rebuilds the adapter from the new
            // list each time.
            progressBar.setVisibility(View.GONE);
            mWallpaperAdapter = new WallpaperAdapter(getActivity(), mArrayListWallpaper);
            gridView.setAdapter(mWallpaperAdapter);

            // An empty result shows the state text over the grid instead of leaving it blank.
            if (mArrayListWallpaper.size() <= 0) {
                txtState.setVisibility(View.VISIBLE);
            } else {
                txtState.setVisibility(View.GONE);
            }

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The counter lives in WallpaperConst, so clicks on every page fragment add to
                    // the same count. For example, at 17 a click makes it 18, and 18 % 18 == 0
                    // sends that click to the ad path and resets the counter to 0; the next 17
                    // clicks then open details directly.
                    WallpaperConst.ADMOB_INDEX++;

                    mItemWallpaper = mArrayListWallpaper.get(position);

                    // show an interstitial on every 18th click
                    if ((WallpaperConst.ADMOB_INDEX % 18) == 0) {
                        WallpaperConst.ADMOB_INDEX = 0;
                        // A loaded interstitial takes priority. Its onAdClosed listener opens the
                        // detail once the ad is dismissed.
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        } else {

                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                    // The detail opens only after the StartApp ad is hidden.
                                    beginDetail(mItemWallpaper);
                                }

                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                @Override
                                public void adClicked(Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {

                                }
                            });
                            // Requests a fresh StartApp ad right after the show call.
                            startAppAd.loadAd();
                        }
                    } else {
                        beginDetail(mItemWallpaper);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's resume and pause to StartAppAd so it tracks the fragment's
        // lifecycle.
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
}
