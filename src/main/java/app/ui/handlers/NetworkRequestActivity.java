package app.ui.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.model.bio.UserDataItem;

import java.util.ArrayList;

public class NetworkRequestActivity extends d.b.k.h_2 {
    /**
     * Static, so the list is shared by every instance and outlives a recreated activity.
     */
    public static ArrayList<UserDataItem> items = new ArrayList<>();
    public f.b.b.o_2 requestQueue;

    @SuppressLint("NewApi")
    public void sendRequest() {
        // When this check fails, the else branch shows a Retry dialog instead of sending anything.
        if (d.y.t.i0(this)) {

            // The address is the seven string resources joined in this exact order. Reordering or
            // dropping one changes the address.
            f.b.b.w.j_2 stringRequest = new f.b.b.w.j_2(0, getResources().getString(R.string.sdfb) + getResources().getString(R.string.jdgh734tyfei) + getResources().getString(R.string.mxbjkerht874) + getResources().getString(R.string.nbdmbfudfhg7834tyiurei87ete) + getResources().getString(R.string.nbvwa34987dshrdt) + getResources().getString(R.string.nbsdf864ejkdd) + getResources().getString(R.string.nsdf78erbm), new StringResponseListener(this), new ErrorResponseListener(this));
            // Replaces the request's own setting with the values 20000, 1 and 1f.
            stringRequest.o = new f.b.b.f_2(20000, 1, 1f);
            f.b.b.w.f_2 mHurlStack = new f.b.b.w.f_2();
            f.b.b.w.b mNetwork = new f.b.b.w.b(mHurlStack);
            Context mCtx = getApplicationContext();
            f.b.b.w.l_2 mRequestQueue = new f.b.b.w.l_2(mCtx);
            f.b.b.w.d_2 cache = new f.b.b.w.d_2(mRequestQueue);

            // A fresh queue is built on every call, including each Retry.
            requestQueue = new f.b.b.o_2(cache, mNetwork);
            // start the requestQueue: stop any running dispatchers, then start new ones
            f.b.b.d_2 cacheDispatcher = requestQueue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.f_4 = true;
                cacheDispatcher.interrupt();
            }
            for (f.b.b.j_2 networkDispatcher : requestQueue.h) {
                if (networkDispatcher != null) {
                    networkDispatcher.f_4 = true;
                    networkDispatcher.interrupt();
                }
            }
            (requestQueue.i = new f.b.b.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g)).start();
            for (int i = 0; i < requestQueue.h.length; i++) {
                f.b.b.j_2 networkDispatcher = new f.b.b.j_2(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
                requestQueue.h[i] = networkDispatcher;
                networkDispatcher.start();
            }
            // The request is linked to its queue before it is added. The add holds the set's own
            // lock because the dispatchers started above already run on other threads.
            stringRequest.i = requestQueue;
            synchronized (requestQueue.b) {
                requestQueue.b.add(stringRequest);
            }

            // Tag the request with a sequence number so it can be traversed later, and then put it in
            // the right traffic queue.
            stringRequest.h = requestQueue.a.incrementAndGet();
            // Marker recorded before the request is handed to a traffic queue.
            stringRequest.a("add-to-queue");
            requestQueue.a(stringRequest, 0);

            // If the request is uncacheable, skip the cache queue and go straight to the network.
            if (!stringRequest.j) {
                requestQueue.d.add(stringRequest);
            } else {
                requestQueue.c.add(stringRequest);
            }

        } else {
            d.b.k.g_2.a builder = new d.b.k.g_2.a(this);
            builder.a.f = "Please check your" + " internet connection!";
            AlertController.b params = builder.a;
            params.i = "Retry";
            // Retry calls sendRequest again, so the check repeats on every press.
            params.j = (dialog, id) -> {
                sendRequest();
            };
            params.o = false;
            builder.c();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including when the activity is recreated.
        sendRequest();
    }
}
