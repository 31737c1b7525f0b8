/*
 * Binds Link records to wallpaper tiles in the shared rectangle layout. Each bind loads the
 * adapter's base URL plus the link URL, with spaces encoded, through Picasso. The image is fitted
 * to the view's measured size with centerInside, so the whole picture shows without cropping.
 * Loading and error drawables cover the wait and a failed load.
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

import app.model.Link;

import java.util.List;
import java.util.Random;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private List<Link> items;
    private Context context;
    /**
     * Overwritten on every bind, so it reflects only the most recent row.
     */
    Link current;
    String baseUrl;

    private int serverIndex = 0;

    public ImageAdapter(Context context, List<Link> items) {
        this.context=context;
        this.items=items;
        // Gives 0, 1 or 2. All branches assign one identical base URL, so the index only shows up
        // in the logs.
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

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.item);


        }
    }


    @Override
    public int getItemCount() {
        return items.size();

    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {

        current=items.get(position);

        Log.d("Jv Que url Imagen","Es "+ baseUrl+current.getUrl().replace(" ", "%20"));
        // A URL of "cars/red car.png" loads baseUrl + "cars/red%20car.png".
        RequestCreator requestBuilder  =  Picasso.with(context).load(baseUrl+current.getUrl().replace(" ","%20"));


        // The request options are set on one builder and only take effect when into(holder.image)
        // starts the load at the end.
        requestBuilder.centerInside();

        requestBuilder.placeholder(R.drawable.icono_cargando);
        requestBuilder.error(R.drawable.icono_sin_internet);

        // fit defers the load until the image view has been measured, then resizes to its bounds.
        // It takes the place of an explicit resize, and centerInside scales within those bounds.
        requestBuilder.fit();

        requestBuilder . into( holder.image ) ;

    }
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false keeps the row's layout parameters
        // and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.lsv_item_rectangle_wallpaper, parent, false);
        return new ImageViewHolder(view);
    }

}
