/*
 * Binds Article records to category tiles, each with a name and a cropped thumbnail fetched by
 * Picasso. Clicks go to CategoryClickListener. Every onCreateViewHolder also rebuilds and loads an
 * AdMob interstitial into a shared field. CategoryAdInterstitialListener reloads that ad after it
 * closes. The current and categories fields are package-visible because the click listener reads
 * and writes them.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.utilities.GdprConsent;

import app.model.Article;

import java.util.List;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    Context context;
    List<Article> categories;
    /**
     * Holds the last article bound or clicked. Each bind and each click overwrites it, so it does
     * not track any one row.
     */
    Article current;
    String baseUrl;
    /**
     * Replaced by a new instance on every showInterstitialAd call. The listener reads this field
     * to reload, so it always acts on the newest instance.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    int mode = 1;
    private int serverIndex = 0;

    public CategoryAdapter(Context context, List<Article> categories) {
        this.context = context;
        this.categories = categories;
        // nextInt(3) yields 0, 1 or 2. All four branches assign the same base URL, so the index
        // only changes the log text.
        serverIndex = new Random().nextInt(3);
        Log.d("Jv_RAND", "Es " + serverIndex);
        // 0,1 2
        if (serverIndex == 2) {
            baseUrl = "http://www.wallpapers.example/es/upload/";
            Log.d("Jv_RAND", "Es " + serverIndex + "y es serv:" + baseUrl);
        } else if (serverIndex == 1) {
            baseUrl = "http://www.wallpapers.example/es/upload/";
            Log.d("Jv_RAND", "Es " + serverIndex + "y es serv:" + baseUrl);
        } else if (serverIndex == 0) {
            baseUrl = "http://www.wallpapers.example/es/upload/";
            Log.d("Jv_RAND", "Es " + serverIndex + "y es serv:" + baseUrl);
        } else {
            baseUrl = "http://www.wallpapers.example/es/upload/";
            Log.d("Jv_RAND", "Es " + serverIndex + "y es serv:" + baseUrl);
        }
    }

    /**
     * Initializes MobileAds, creates a new interstitial with the unit id from resources, and
     * starts loading it with the non-personalized-ads bundle from GdprConsent. It only loads;
     * nothing here calls show. The cast needs the adapter's context to be an Activity, or it
     * throws ClassCastException.
     */
    private void showInterstitialAd() {

            Log.d("TAG", "showAd");


        MobileAds.initialize(context, context.getString(R.string.admob_app_id));

        // Create an ad request.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_unit_id));
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addNetworkExtrasBundle(AdMobAdapter.class, GdprConsent.getNonPersonalizedAdsBundle((Activity) context));

        // Start loading the ad now.
        interstitialAd.loadAd(adRequest.build());
        interstitialAd.setAdListener(new CategoryAdInterstitialListener(this));
    }

    @Override
    public int getItemCount() {
        return categories.size();

    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {

        if (context == null) {
            return;
        }

        current = categories.get(position);
        // The tile label comes from getUrl, the thumbnail path from getSummary, and the click
        // listener's id from getTitle.
        holder.categoryName.setText(current.getUrl());


        Log.d("Jv Que url Categoria", baseUrl + "category/" + current.getSummary().replace(" ", "%20"));
        // Only spaces are encoded. A summary of "Sea Life" loads baseUrl + "category/Sea%20Life".
        RequestCreator requestBuilder = Picasso.with(context).load(baseUrl + "category/" + current.getSummary().replace(" ", "%20"));
        requestBuilder.placeholder(R.drawable.ic_thumbnail);
        // Picasso's centerCrop needs a target size, which resizeDimen supplies from the two
        // dimension resources.
        requestBuilder.resizeDimen(R.dimen.category_width, R.dimen.category_height);
        requestBuilder.centerCrop();
        requestBuilder.into(holder.categoryImage);

        // A new listener is attached on every bind, so a recycled view always carries its latest
        // position.
        holder.container.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.lsv_item_category, parent, false);
        // Runs once per created row view. A screen that creates six holders builds and loads six
        // interstitials, each replacing the last in the field.
        this.showInterstitialAd();
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public ImageView categoryImage;
        public RelativeLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = (TextView) itemView.findViewById(R.id.category_name);
            categoryImage = (ImageView) itemView.findViewById(R.id.category_image);
            container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }
    }

}
