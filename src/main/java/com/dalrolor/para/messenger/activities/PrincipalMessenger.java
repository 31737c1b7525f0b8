/*
 * Main screen. A navigation drawer either swaps the fragment in the content container or starts
 * share, rating, more-apps and exit actions, and an AdMob banner is requested with a GdprConsent
 * extras bundle. Each creation shows a toast whose text depends on the hour. A fresh start also
 * adds AllTabsFragment, asks Dexter for storage permission and requests consent info, while a
 * re-creation only re-checks the saved drawer item. A permanent permission denial returns through
 * PermissionsListener to showPermissionDialog, whose buttons open app settings or exit. The static
 * selectedIndex records the chosen drawer item and is carried through the saved instance state.
 */
package com.dalrolor.para.messenger.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.utilities.GdprConsent;
import com.karumi.dexter.Dexter;

import java.util.Calendar;

import app.screens.AboutFragment;
import app.tabs.AllTabsFragment;
import app.tabs.FavoriteTabsFragment;
import app.tabs.RecentTabsFragment;

public class PrincipalMessenger extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Static, so it outlives one activity instance within the process. onCreate reads the saved
	 * value back with getItem as a position in the drawer menu, so each value assigned must match
	 * that item's place in the menu.
	 */
	private static int selectedIndex = 0;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private NavigationView navigationView;

	//AdMob Banner Ad
	AdView adView;

    private void setupBannerAd() {

        // The layout must already be set, because the ad view is looked up in it; onCreate calls
        // this right after setContentView.
        adView = (AdView) findViewById(R.id.adView);


         AdRequest.Builder builder = new AdRequest.Builder();
         // Attaches the extras bundle built by GdprConsent for the AdMob adapter, so the request
         // carries whatever ads setting that helper decides.
         builder.addNetworkExtrasBundle(AdMobAdapter.class, GdprConsent.getNonPersonalizedAdsBundle(this));
         AdRequest adRequest = builder.build();
         adView.loadAd(adRequest);
         adView.setAdListener(new PrincipalBannerAdListener(this));
         Log.d("PrincipalMessenger", "AdMob Banner is Enabled");

    }


    /**
     * Opens the system details page for this app's package, with request code 101.
     * OpenSettingsDialogListener calls it and then finishes this activity.
     */
    final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        this.startActivityForResult(intent, 101);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestStoragePermission() {
        // Results go to PermissionsListener and request errors go to
        // FrasesPermissionErrorListener. onSameThread delivers the callbacks on the calling
        // thread, which is the main thread when called from onCreate.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionsListener(this))
                .withErrorListener(new FrasesPermissionErrorListener(this))
                .onSameThread()
                .check();
    }


    /**
     * Both buttons end this activity: the positive one after opening app settings, the negative
     * one directly.
     */
    final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permisson_title);
        builder.setMessage(R.string.permisson_message);
        builder.setPositiveButton(R.string.permisson_irajuste, new OpenSettingsDialogListener(this));
        builder.setNegativeButton(R.string.permisson_salir, new ExitDialogListener(this));
        builder.show();
    }

	/**
	 * Every item handled here closes the drawer and returns true, while an unknown id returns
	 * false and leaves the drawer open. The about, category, favorite, recent and exit items do
	 * nothing except close the drawer when they are already checked.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {

		Intent intent;
        Fragment fragment;
		String tag;



		switch (item.getItemId()) {
		case R.id.drawer_share:
			// Share, rate and more apps run each time they are chosen, even while still checked.
			{
				selectedIndex = 5;
				item.setChecked(true);

				// Builds a plain-text share whose body is a resource string, a newline and a store
				// link for this package, offered through a chooser with its own title.
				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						getString(R.string.titulo_compartir_app));
				intent.putExtra(
						android.content.Intent.EXTRA_TEXT,
						getString(R.string.carretacompartir)
								+ "\n"
								+ "https://play.google.com/store/apps/details?id="
								+ this.getPackageName());
				intent.setType("text/plain");
				intent = Intent.createChooser(intent,
						getString(R.string.recomendar));
				startActivity(intent);
			}
			break;
		case R.id.drawer_rate:
			{

				selectedIndex = 3;
				item.setChecked(true);
				Toast.makeText(
								this,
								"" + "\uD83D\uDE4F"
										+ "Recuerda"
										+ "\uD83D\uDE4F"
										+ " el app jamas funcionará sin INTERNET",
								Toast.LENGTH_LONG).show();

				// The market: scheme opens an installed store app. If no activity can handle it,
				// the catch falls back to the web store page for the same package.
				final String appName = this.getPackageName();
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + appName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ appName)));
				}

			}
			break;
		case R.id.drawer_about:
			if (!item.isChecked()) {

				selectedIndex = 6;
				item.setChecked(true);

				fragment = new AboutFragment();
				tag = "about";
				FragmentManager fragmentManager = this.getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				// replace removes whatever fragment the container holds, so only one content
				// fragment is shown at a time.
				transaction.replace(R.id.fragment_container,
						fragment, tag);
				transaction.commit();

			}
			break;
		case R.id.drawer_salir:
			if (!item.isChecked()) {

				selectedIndex = 7;
				item.setChecked(true);
				// closeApp also removes the task on newer platforms.
				closeApp();

			}
			break;
		case R.id.drawer_category:
			if (!item.isChecked()) {

				// Shares index 0 with drawer_recent, so after re-creation the item at position 0
				// is re-checked whichever of the two was chosen.
				selectedIndex = 0;
				item.setChecked(true);

				fragment = new RecentTabsFragment();
				// Same tag as the AllTabsFragment used by drawer_recent and onCreate, so a lookup
				// by this tag finds whichever of the two is showing.
				tag = "collapsing_toolbar";
				FragmentManager fragmentManager = this.getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.replace(R.id.fragment_container,
						fragment, tag);
				transaction.commit();

			}
			break;
		case R.id.drawer_favorite:
			if (!item.isChecked()) {

				selectedIndex = 2;
				item.setChecked(true);

				fragment = new FavoriteTabsFragment();
				tag = "favorite";
				FragmentManager fragmentManager = this.getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.replace(R.id.fragment_container,
						fragment, tag);
				transaction.commit();
			}
			break;
		case R.id.drawer_recent:
			if (!item.isChecked()) {

				selectedIndex = 0;
				item.setChecked(true);

				fragment = new AllTabsFragment();
				tag = "collapsing_toolbar";
				FragmentManager fragmentManager = this.getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.replace(R.id.fragment_container,
						fragment, tag);
				transaction.commit();
			}
			break;
		case R.id.drawer_more:
			{
				selectedIndex = 4;
				item.setChecked(true);
				// The target address comes from a string resource and opens in any app that
				// handles VIEW for it.
				Intent intentMoreApps = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.play_more_apps)));
				startActivity(intentMoreApps);
			}
			break;


		default:
			return false;
		}

		// Reached only by handled items, after their action has started.
		drawerLayout.closeDrawer(GravityCompat.START);
		return true;

	}

	/**
	 * onCreate must already have assigned drawerLayout, or addDrawerListener is called on null.
	 * syncState makes the toolbar's drawer icon match the drawer's current open or closed state.
	 */
	public void setupDrawer(Toolbar toolbar) {
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
		drawerLayout.addDrawerListener(drawerToggle);
		drawerToggle.syncState();
	}

	@Override
	public void onBackPressed() {

		// Looks the drawer up by id rather than through the field. An open drawer is closed first,
		// and only a closed drawer lets Back leave the screen.
		DrawerLayout drawer = (DrawerLayout) PrincipalMessenger.this
				.findViewById(R.id.drawer_layout);

		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {

			super.onBackPressed();
		}

	}

	@SuppressWarnings("deprecation")
	public void closeApp() {
		// finishAndRemoveTask exists only from API 21. Older versions just finish the activity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			super.finishAndRemoveTask();
		} else {
			super.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_main);

        Log.d("RTL Mode", "Working in Normal Mode, RTL Mode is Disabled");

        // The banner is requested on every creation, including re-creation from saved state.
        setupBannerAd();

        // Toast message depends on the hour of the day
        Toast toast;
        int hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);


        // HOUR_OF_DAY runs from 0 to 23, so this branch covers 19:00 to 23:59. For example, at
        // hour 20 the peak-hour text shows, and at hour 10 the other one does.
        if (hora >= 19 && hora < 25) {
            hora /= 2;
            final String HorarioPunta =
                    "\uD83D\uDD25" + " Hora pico! Requieres Internet RAPIDO y Sin Bloqueos!\nWifi, 5G, 4G, 3G \uD83D\uDC4D !!!";
            toast = Toast.makeText(this,
                    HorarioPunta,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            final String HorarioMantenimiento =
                    "\uD83D\uDD25" + " Requieres Internet RAPIDO y Sin Bloqueos! \uD83D\uDC4D !!!";
            toast = Toast.makeText(this,
                    HorarioMantenimiento,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

		navigationView = (NavigationView) findViewById(R.id.navigation_view);
		navigationView.setNavigationItemSelectedListener(this);
		navigationView.setItemTextColor(null);
		navigationView.setItemTextAppearance(R.style.menublanco);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// On re-creation the fragment manager restores the previous fragment by itself. So only
		// the drawer check mark is set, and the early return skips the fragment add, permission
		// request and consent check; adding AllTabsFragment here would stack a second copy.
		if (savedInstanceState != null) {
			navigationView.getMenu()
					.getItem(savedInstanceState.getInt("selected_index"))
					.setChecked(true);
			return;
		} else {
			// Resets the static index on a fresh start, so a value left over from an earlier
			// instance in the same process is not saved.
			selectedIndex = 0;
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.fragment_container, new AllTabsFragment(),
					"collapsing_toolbar");
			ft.commit();

		}




		// Runs only on a fresh start, because of the early return above.
		requestStoragePermission();

		GdprConsent.requestConsentInfo(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates R.menu.main as the options menu. onOptionsItemSelected adds no handling of its
		// own.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreate reads from the restored bundle.
		outState.putInt("selected_index", selectedIndex);
	}

}
