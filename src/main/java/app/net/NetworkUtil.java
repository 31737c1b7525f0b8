/*
 * Static helpers for network access. downloadText fetches a URL's body as text over
 * HttpURLConnection, and isNetworkConnected asks the ConnectivityManager whether any network is in
 * the CONNECTED state. The constructor only stores a Context, which neither static method reads.
 * downloadText opens, reads and disconnects within a single call, so callers share no connection
 * state. It does blocking I/O, and Android rejects network calls made on the main thread, so it
 * needs a background thread.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {
    Context context;

    public NetworkUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns the body decoded with the platform default charset. It returns null when the status
     * is not 200, or when any exception is thrown, because the catch prints the trace and swallows
     * it.
     */
    public static String downloadText(String strUrl) {
        String result=null;
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Any other status leaves result null and the body unread.
            if(urlConnection.getResponseCode()== HttpURLConnection.HTTP_OK) {
                InputStream inputStrem = urlConnection.getInputStream();

                ByteArrayOutputStream output = new ByteArrayOutputStream();

                int b;
                // Copies one byte at a time until read returns -1 at the end of the stream.
                while ((b = inputStrem.read()) != -1) {
                    output.write(b);
                }

                byte[] buffer = output.toByteArray();

                result = (new String(buffer));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs on success and failure alike, so the connection is released even after an
            // exception. The null check covers a failure before openConnection returned.
            if(urlConnection!=null)
                urlConnection.disconnect();
        }
        return result;
    }

    /**
     * Returns true as soon as one network reports CONNECTED, and false if none do or there are no
     * networks at all.
     */
    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager connectivityMngr = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetworkAvailable = false;
        // Android 5 (API level 21) and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //会遍历所有网络，然后得到是否有可用网络。
            Network networks[] = connectivityMngr.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo networkInfo = null;
                //通过连接管理器得到当前网络信息才能判断他的网络类型或者是名
                networkInfo = connectivityMngr.getNetworkInfo(network);
                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    isNetworkAvailable = true;
                    break;
                }
            }
        } else {
            // if connectivity manager instance is not null
            if (connectivityMngr != null) {
                //将所有网络返回
                NetworkInfo[] infos = connectivityMngr.getAllNetworkInfo();
                // A null array leaves the result false.
                if (infos != null) {
                    for (NetworkInfo networkInfo : infos) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            // Only the first connected network is logged, because the loop stops
                            // right after it.
                            Log.d("Network", "NETWORKNAME: " + networkInfo.getTypeName());
                            isNetworkAvailable = true;
                            break;
                        }
                    }
                }
            }
        }
        return isNetworkAvailable;

    }
}
