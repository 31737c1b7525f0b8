/*
 * Turns a click on an about row into one of five actions, chosen by the row position the adapter
 * stored as the action code. Code 0 opens an email chooser with a time-stamped subject. Codes 1 to
 * 3 each start a different web view activity. Code 4 calls the adapter's resetApp and shows a
 * toast. Every started intent uses the adapter's context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalrolor.para.messenger.activities.WebviewManual;
import com.dalrolor.para.messenger.activities.Webviewfast;
import com.dalrolor.para.messenger.activities.Webviewterminos;

import java.text.SimpleDateFormat;
import java.util.Date;

class AboutClickListener implements View.OnClickListener {
    final AboutAdapter adapter;
    /**
     * The row position from AboutAdapter, not a view id.
     */
    final int action;

    AboutClickListener(AboutAdapter adapter, int action) {
        this.adapter = adapter;
        this.action=action;
    }

    @Override
    public void onClick(View view) {

        if(action==0) {
            // hh is the 12-hour clock with no AM/PM marker, so both 2 a.m. and 2 p.m. format as
            // 02.
            String date =  new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date());

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:contact@mail.example")); // only email apps should handle this
            emailIntent.putExtra(Intent.EXTRA_EMAIL, "contact@mail.example");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contacto General # "+date);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Hola quiero contactarlos por:");
            // Starting an activity from a context that may not be an Activity needs
            // FLAG_ACTIVITY_NEW_TASK. The chooser intent carries the flag, not the inner email
            // intent.
            Intent intent = Intent.createChooser(emailIntent, "Contacto").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
        else if(action==1){
            Intent intent = new Intent(adapter.context, WebviewManual.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
        else if(action==2){
            Intent intent = new Intent(adapter.context, Webviewfast.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
        else if(action==3){
            Intent intent = new Intent(adapter.context, Webviewterminos.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
        else if(action==4){

            // Any exception from resetApp is caught and printed. The toast runs only when resetApp
            // returns normally.
            try {
                adapter.resetApp();

                Toast.makeText(adapter.context.getApplicationContext(), "App reseteada a ajustes de Fabrica!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            // Reached only for action codes above 4 or below 0.
            Log.d("Jv Reset APP","No se pudo Borrar" );
        }
    }
}
