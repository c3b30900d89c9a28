/*
 * Lists the stories of one category and opens WebViewActivity with the tapped Story as the "story"
 * extra. Each time a row view is created, it builds a new interstitial ad, decodes its ad unit id
 * and starts loading it. On a tap, a loaded ad is shown first and the story opens only when the ad
 * is closed; otherwise the story opens at once. The interstitialAd field is shared by all rows, so
 * each click checks the ad from the most recently created view holder.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.model.Story;

import de.lanlavo.BriefSchreiben.DeutschB1.R;
import de.lanlavo.BriefSchreiben.DeutschB1.UI.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    Context context;
    ArrayList<Story> stories;
    /**
     * Null until onCreateViewHolder first runs; the click handler reads it, and a row only exists
     * to be clicked after its holder was created here.
     */
    private InterstitialAd interstitialAd;

    public ItemAdapter(Context context, ArrayList<Story> stories) {
        this.context = context;
        this.stories = stories;

    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        final Story story = stories.get(position);

        holder.titleView.setText(story.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is attached at click time, so closing the ad opens the story of
                // this row and not the story from an earlier click.
                if (interstitialAd.isLoaded()) {
                    //set the callback for the ad so it opens the story that was clicked
                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            // Same Intent as the branch for an ad that is not loaded, but it runs
                            // only once the user dismisses the ad.
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("story", story);
                            context.startActivity(intent);
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("story", story);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false);

        // the ad unit string is Base64-encoded three times
        byte[] controlBytes = Base64.decode("V1RKRmRGbFlRbmRNV0VJeFdXa3dlazE2VVhkTmVrMDBUMFJKTVU"
                .concat("5VVl6Tk5WR3MxVEhwRk5VNVVWVEpOVkVrd1QwUm5QUT09"), Base64.DEFAULT);
        // The three strings are filled strictly in order, because each Base64.decode takes the
        // text produced by the step before it. str3, the result of the last step, becomes the ad
        // unit id below.
        String str = null;
        String str2 = null;
        String str3 = null;
        try {
            str = new String(controlBytes, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Decodes the text from the first stage; if that stage had thrown, str would still be null
        // here.
        controlBytes = Base64.decode(str, Base64.DEFAULT);
        try {
            str2 = new String(controlBytes, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        controlBytes = Base64.decode(str2, Base64.DEFAULT);
        try {
            str3 = new String(controlBytes, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(context);
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(str3);

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);

        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);

        }
    }
}
