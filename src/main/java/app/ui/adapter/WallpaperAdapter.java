/*
 * Binds Entry records to wallpaper tiles in the rectangle layout shared with ImageAdapter. Each
 * bind loads the adapter's base URL plus the entry's URL, with spaces encoded, through Picasso
 * with loading and error drawables. The image is sized with fit alone, and no crop or inside mode
 * is set. There is no click handling.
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

import com.dalrolor.para.messenger.R;

import app.model.Entry;

import java.util.List;
import java.util.Random;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    private List<Entry> items;
    private Context context;
    /**
     * Overwritten on each bind, so it points only at the last row bound.
     */
    Entry current;
    String baseUrl;

    private int serverIndex = 0;

    public WallpaperAdapter(Context context, List<Entry> items) {
        this.context=context;
        this.items=items;

        // The index is 0 to 2. Every branch assigns the same base URL, so it changes only the
        // logged text.
        this.serverIndex = new Random().nextInt(3);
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

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public WallpaperViewHolder(View itemView) {
            super(itemView);

            image = (ImageView)itemView.findViewById(R.id.item);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();

    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {

        current=items.get(position);
        Log.d("Jv Que url X CAt",baseUrl+current.getUrl().replace(" ", "%20"));
        // An entry URL of "city night.jpg" loads baseUrl + "city%20night.jpg".
        RequestCreator requestBuilder  =  Picasso.with(context).load(baseUrl+current.getUrl().replace(" ","%20"));

        requestBuilder.placeholder(R.drawable.icono_cargando);
        requestBuilder.error(R.drawable.icono_sin_internet);

        // fit waits until the image view is laid out and then resizes the image to the view's
        // width and height.
        requestBuilder.fit();


        requestBuilder.into( holder.image ) ;

    }
    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot false lets RecyclerView attach the row itself while the parent still
        // resolves the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.lsv_item_rectangle_wallpaper, parent, false);
        return new WallpaperViewHolder(view);
    }

}
