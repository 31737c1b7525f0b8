/*
 * Shows Option records as wallpaper tiles with no click handling. Each bind builds an image URL
 * from the adapter's base URL and the option's value, then loads it through Picasso with loading
 * and error drawables, resized to dimension resources and center-cropped. Each inflated row is
 * wrapped in a MaterialRippleLayout, and the holder is built on that wrapper.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dalrolor.para.messenger.R;

import app.model.Option;

import java.util.List;
import java.util.Random;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    private List<Option> items;
    private Context context;
    /**
     * Overwritten on every bind, so it holds only the most recently bound option.
     */
    Option current;
    String baseUrl;

    private int serverIndex = 0;

    public FavoriteAdapter(Context context, List<Option> items) {
        this.context = context;
        this.items = items;
        // The index is 0, 1 or 2. Every branch sets the same base URL, so the value only affects
        // the log lines.
        serverIndex = new Random().nextInt(3);
        Log.d("Jv_RAND","Es "+serverIndex);
        // 0,1 2
        if(serverIndex==2){
            baseUrl=  "http://www.wallpapers.example/es/upload/";
            Log.d("Jv_RAND","Es "+serverIndex+"y es serv:"+baseUrl);
        }else if(serverIndex==1){
            baseUrl=  "http://www.wallpapers.example/es/upload/";
            Log.d("Jv_RAND","Es "+serverIndex+"y es serv:"+baseUrl);
        }else if(serverIndex==0){
            baseUrl=  "http://www.wallpapers.example/es/upload/";
            Log.d("Jv_RAND","Es "+serverIndex+"y es serv:"+baseUrl);
        }
        else{
            baseUrl=  "http://www.wallpapers.example/es/upload/";
            Log.d("Jv_RAND","Es "+serverIndex+"y es serv:"+baseUrl);
        }

    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item);
        }
    }

    @Override

    public int getItemCount() {
        return items.size();

    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {


        current = items.get(position);


        Log.d("Jv Que FAvorito", baseUrl + current.getValue().replace(" ", "%20"));
        // Spaces are the only characters encoded. A value of "blue sky.jpg" loads baseUrl +
        // "blue%20sky.jpg".
        RequestCreator requestBuilder = Picasso.with(context).load(baseUrl + current.getValue().replace(" ", "%20"));

        requestBuilder.placeholder(R.drawable.icono_cargando);
        // The error drawable replaces the placeholder when the load fails, for example with no
        // network.
        requestBuilder.error(R.drawable.icono_sin_internet);

        // resizeDimen reads pixel sizes from the two dimension resources. centerCrop needs that
        // size to crop to.
        requestBuilder.resizeDimen(R.dimen.image_width, R.dimen.image_height).centerCrop();

        requestBuilder.into(holder.image);

    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.lsv_item_rectangle_wallpaper, parent, false);

        // The builder wraps the inflated row in a new ripple layout. The holder gets the wrapper,
        // and findViewById still reaches the item image because it searches descendants.
        MaterialRippleLayout.RippleBuilder rippleBuilder = MaterialRippleLayout.on(view);

        rippleBuilder.rippleOverlay(true);

        rippleBuilder.rippleAlpha(0.2f);
        // ARGB value: fully opaque gray. With rippleAlpha 0.2 the ripple shows faintly over the
        // image because rippleOverlay draws it on top.
        rippleBuilder.rippleColor(0xFF585858);
        rippleBuilder.rippleHover(true);

        MaterialRippleLayout rippleLayout = rippleBuilder.create();

        return new FavoriteViewHolder(rippleLayout);
    }

}
