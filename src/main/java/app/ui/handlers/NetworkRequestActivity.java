/*
 * Loading activity that fetches the remote config as soon as it is created. sendRequest queues a
 * Volley GET whose text reply goes to StringResponseListener and whose failure goes to
 * ErrorResponseListener. When offline, it sends nothing and shows the same retry prompt.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import app.model.bio.UserDataItem;

import java.util.ArrayList;

public class NetworkRequestActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; StringResponseListener clears and refills it from each
     * response.
     */
    public static ArrayList<UserDataItem> items = new ArrayList<>();
    public RequestQueue requestQueue;

    @SuppressLint("NewApi")
    public void sendRequest() {
        if (AppUtils.isNetworkAvailable(this)) {

            // The URL is the seven string resources joined in this order.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, getResources().getString(R.string.sdfb) + getResources().getString(R.string.jdgh734tyfei) + getResources().getString(R.string.mxbjkerht874) + getResources().getString(R.string.nbdmbfudfhg7834tyiurei87ete) + getResources().getString(R.string.nbvwa34987dshrdt) + getResources().getString(R.string.nbsdf864ejkdd) + getResources().getString(R.string.nsdf78erbm), new StringResponseListener(this), new ErrorResponseListener(this));
            // 20000 ms timeout, one retry, backoff multiplier 1; Volley adds the timeout times the
            // multiplier before retrying, so the retry waits 40000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));

            // A new queue is made on each call, including each Retry.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your internet connection!");
            // Retry calls sendRequest again, which rechecks the network, so this prompt comes back
            // until a connection is found.
            builder.setPositiveButton("Retry", (dialog, id) -> {
                sendRequest();
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendRequest();
    }
}
