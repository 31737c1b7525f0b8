/*
 * Shows a fixed list of about-screen rows and carries the routine that wipes the app's local data.
 * Each row binds an AboutItem's icon, title and subtitle, and gets an AboutClickListener whose
 * action code is the row position, so the list order decides what each row does. resetApp is
 * called from that listener. It walks the parent of the cache directory and deletes every entry
 * except the one named "lib", using deleteRecursive on each.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolor.para.messenger.R;

import app.screens.AboutFragment;

import java.io.File;
import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.AboutViewHolder> {
    Context context;

    private List<AboutFragment.AboutItem> items;

    /**
     * The list is stored by reference, so the caller's order and size are what getItemCount and
     * onBindViewHolder read.
     */
    public AboutAdapter(List<AboutFragment.AboutItem> items, Context context) {
        this.items = items;
        this.context=context;
    }

    public static class AboutViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView subTitle;
        RelativeLayout parent;
        public AboutViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.sub_title);
            parent = (RelativeLayout) itemView.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AboutViewHolder holder, int position) {
        AboutFragment.AboutItem item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getSubtitle());
        // The position doubles as the action code: 0 mails, 1 to 3 open web screens, 4 resets, any
        // other value only logs.
        holder.parent.setOnClickListener(new AboutClickListener(this,position));
    }

    @Override
    public AboutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row layout's own root layout parameters are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.lsv_item_about,null);
        return new AboutViewHolder(view);
    }


    /**
     * Children are removed depth-first before their directory, because File.delete fails on a
     * non-empty directory. For a/b/c.txt it deletes c.txt, then b, then a. The first child that
     * fails returns false at once, and its later siblings are left in place.
     */
    public static boolean deleteRecursive(final File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                boolean success = deleteRecursive(new File(fileOrDirectory, child));
                if (!success) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }

    // Deletes everything in the app's data directory except the native libraries
    public void resetApp() {
        File cacheDir = context.getApplicationContext()
                .getCacheDir();

        // The cache directory's parent is the app's data directory, so its direct children are
        // cache, files, databases and similar folders.
        File file = new File(cacheDir.getParent());

        if (file.exists()) {
            String[] fileNames = file.list();
            for (String fileName : fileNames) {
                // don't delete libs
                if (!fileName.equals("lib")) {
                    // The result of deleteRecursive isn't checked, so the log line is written for
                    // each entry whether or not it was removed.
                    deleteRecursive(new File(file, fileName));
                    Log.d("Jv Reset App","***** "+fileName+" *Borrado *");

                }
            }
        }
    }
}
