/*
 * Volley error callback for the config request sent by NetworkRequestActivity, which shows a retry
 * prompt in place of a result.
 */
package app.ui.handlers;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorResponseListener implements Response.ErrorListener {
    public final NetworkRequestActivity activity;

    public ErrorResponseListener(NetworkRequestActivity activity) {
        this.activity = activity;
    }

    /**
     * The config could not be fetched: a dialog whose Retry sends the request again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please check your internet connection!");
        builder.setPositiveButton("Retry", (dialog, id) -> {
            activity.sendRequest();
        });
        // Not cancelable, so Back or an outside tap cannot close it; Retry runs sendRequest, which
        // checks the network again and builds a new request.
        builder.setCancelable(false);
        builder.show();
    }
}
