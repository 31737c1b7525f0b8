/*
 * Report dialog handler. The chosen item index picks one of four report types. Each type builds a
 * mail draft that carries the current image's URL in Base64 and a timestamped subject, then opens
 * a chooser to send it.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

class FrasesReportDialogListener implements DialogInterface.OnClickListener {

    final FrasesSlider frasesSlider;

    FrasesReportDialogListener(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        byte[] encodeByte;
        String encodedId;
        String timeStamp;
        // The same recipient is used for every report type.
        String email = "reports@mail.example";
        Intent intent;

        Log.e("JV seleciono la opcion ", "" + which);

        switch (which) {
            case 0:
                // The id is the imageUrls entry at currentPosition, which must be a valid index.
                // getBytes() uses the platform default charset, and Base64.DEFAULT wraps long
                // output with line breaks and ends it with a newline, so the encoded id can span
                // several lines of the body.
                encodeByte = Base64.encode(frasesSlider.imageUrls[frasesSlider.currentPosition].getBytes(), Base64.DEFAULT);
                Base64.decode(encodeByte, Base64.DEFAULT);
                Log.d("JV encripta", "encodeValue = " + new String(encodeByte));
                // Example: an entry "ab" encodes to "YWI=" followed by a newline.
                encodedId = new String(encodeByte);
                // The timestamp comes from the device clock and local time zone. HH is the 24-hour
                // clock, so morning and evening give different subjects.
                timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
                // The recipient is passed both in the mailto URI and as a single String in
                // EXTRA_EMAIL.
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + email)); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, email);
                // The subject ends with the 14-digit stamp: two-digit day and month, a four-digit
                // year, then hour, minute and second.
                intent.putExtra(Intent.EXTRA_SUBJECT, "Reporte Mala Calidad # " + timeStamp);
                intent.putExtra(Intent.EXTRA_TEXT, "Hola repoto la imagen con id #\n\n" + encodedId + "\n\nYa que se ve borrosa y tiene muy mala calidad, probé con otro internet y se ve mal igualmente!");
                // createChooser makes the system show a picker titled with the report type on each
                // call, even when one mail app could handle the intent directly.
                frasesSlider.startActivity(Intent.createChooser(intent, "Reporte Mala Calidad"));
                // Each case returns right after launching, so nothing runs after the switch.
                return;
            case 1:
                // These are the same steps as case 0; only the subject prefix, body text and
                // chooser title differ.
                encodeByte = Base64.encode(frasesSlider.imageUrls[frasesSlider.currentPosition].getBytes(), Base64.DEFAULT);
                Base64.decode(encodeByte, Base64.DEFAULT);
                Log.d("JV encripta", "encodeValue = " + new String(encodeByte));
                encodedId = new String(encodeByte);
                timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + email)); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, email);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Reporte CopyRight # " + timeStamp);
                intent.putExtra(Intent.EXTRA_TEXT, "Hola repoto la imagen con id #\n\n" + encodedId + "\n\nYa que infringe el Copyright que legalmente represento!");
                frasesSlider.startActivity(Intent.createChooser(intent, "Reporte CopyRight"));
                return;
            case 2:
                // These are the same steps again; this subject prefix has no "#" before the stamp.
                encodeByte = Base64.encode(frasesSlider.imageUrls[frasesSlider.currentPosition].getBytes(), Base64.DEFAULT);
                Base64.decode(encodeByte, Base64.DEFAULT);
                Log.d("JV encripta", "encodeValue = " + new String(encodeByte));
                encodedId = new String(encodeByte);
                timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + email)); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, email);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Reporte Fecha Antigua " + timeStamp);
                intent.putExtra(Intent.EXTRA_TEXT, "Hola repoto la imagen con id #\n\n" + encodedId + "\n\nYa que tiene fechas pasadas y fuera de contexto con la fecha actual!");
                frasesSlider.startActivity(Intent.createChooser(intent, "Reporte Fecha Antigua"));
                return;
            case 3:
                // Case 3 leaves the body open-ended for the user to finish the reason.
                encodeByte = Base64.encode(frasesSlider.imageUrls[frasesSlider.currentPosition].getBytes(), Base64.DEFAULT);
                Base64.decode(encodeByte, Base64.DEFAULT);
                Log.d("JV encripta", "encodeValue = " + new String(encodeByte));
                encodedId = new String(encodeByte);
                timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + email)); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, email);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Reporte otro motivo " + timeStamp);
                intent.putExtra(Intent.EXTRA_TEXT, "Hola repoto la imagen con id #\n\n" + encodedId + "\n\nYo considero que tiene lo siguiente ....");
                frasesSlider.startActivity(Intent.createChooser(intent, "Reporte otros motivos"));
                return;
            default:
        }
    }
}
