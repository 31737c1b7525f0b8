/*
 * Shows the About screen: it inflates its layout, makes its own toolbar the host activity's action
 * bar, and fills a vertical list with fixed entries taken from string and drawable resources.
 * onAttach supplies the host reference and onCreateView finds the toolbar. onActivityCreated then
 * passes that toolbar to the host's drawer setup, so these lifecycle steps must run in that order.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;

import app.ui.adapter.AboutAdapter;

import java.util.ArrayList;
import java.util.List;

public class AboutFragment extends android.support.v4.app.Fragment {

    View rootView;
    View mainContent;
    RecyclerView recyclerView;
    AboutAdapter adapter;
    /**
     * Set in onAttach. setupToolbar and onActivityCreated both dereference it.
     */
    private PrincipalMessenger activity;
    private Toolbar toolbar;

    /**
     * @return the entries listed on the About screen
     */
    private List<AboutItem> buildAboutItems() {
        List<AboutItem> data = new ArrayList<>();
        data.add(new AboutItem(R.drawable.ic_other_email,getResources().getString(R.string.about_app_email), getResources().getString(R.string.sub_about_contacto)));
        data.add(new AboutItem(R.drawable.ic_other_copyright,getResources().getString(R.string.about_app_manual), getResources().getString(R.string.about_app_manual_des)));
        data.add(new AboutItem(R.drawable.ic_other_copyright,getResources().getString(R.string.about_app_fast), getResources().getString(R.string.about_app_fast_des)));
        data.add(new AboutItem(R.drawable.ic_other_privacy,getResources().getString(R.string.about_app_terminos), getResources().getString(R.string.about_app_termi_mensa)));
        data.add(new AboutItem(R.drawable.ic_other_appname,getResources().getString(R.string.about_app_reset), getResources().getString(R.string.about_app_reset_des)));
        return data;
    }

    /**
     * Needs both the toolbar and the host, so it must run after onAttach and after the toolbar
     * lookup. Later action-bar calls on the host then act on this screen's toolbar.
     */
    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(getString(R.string.drawer_about));
        activity.setSupportActionBar(toolbar);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated with no parent, so it gets no layout params from a container.
        rootView = inflater.inflate(R.layout.fragment_about,null);
        mainContent = getActivity().findViewById(R.id.main_content);
        toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);

        setupToolbar();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvAllUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AboutAdapter(buildAboutItems(), getActivity());
        recyclerView.setAdapter(adapter);


        return rootView;
    }

    /**
     * As an inner class, each item keeps a reference to its fragment. One item is one row: an icon
     * resource id and two display strings, fixed at construction.
     */
    public class AboutItem {
        private int icon;
        private String title;
        private String subtitle;

        public AboutItem(int icon, String title, String subtitle) {
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
        }

        public int getIcon() {
            return icon;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other kind of activity hosts this fragment.
        this.activity = ((PrincipalMessenger) context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the toolbar is already set here.
        activity.setupDrawer(toolbar);

    }



}
