package app.instagram.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.common.AppUtils;

import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * instance is built when the class is first loaded, so retrofit is set before any createService
 * call. Each later construction builds a client that is then discarded.
 */
public class RetrofitClient {
    public static final RetrofitClient instance = new RetrofitClient();
    public static Retrofit retrofit;
    public static Activity activity;

    /**
     * Returns a new proxy on every call. Requests go through the shared retrofit and use the
     * client from the first construction.
     */
    public InstaApi createService() {
        return retrofit.create(InstaApi.class);
    }

    public RetrofitClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The three timeouts are each set to two minutes.
        httpClient.readTimeout(2L, TimeUnit.MINUTES);
        httpClient.connectTimeout(2L, TimeUnit.MINUTES);
        httpClient.writeTimeout(2L, TimeUnit.MINUTES);
        // intercept is added before loggingInterceptor, and the list keeps that order.
        Interceptor interceptor = this::intercept;
        httpClient.addInterceptor(interceptor);
        httpClient.addInterceptor(loggingInterceptor);
        OkHttpClient client = httpClient.build();

        // This guard builds retrofit only once. Later constructions skip the block, and the client
        // they made above is never used.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
    }


    // Re-serializes successful JSON bodies; shows the logout dialog when the server reports "login_required"
    public Response intercept(Interceptor.Chain chain) throws IOException {

        ResponseBody responseBody;
        Response response = null;
        String bodyString;
        try {
            // A SocketTimeoutException is thrown on, in place of a null response, up the
            // chain.
            response = chain.proceed(chain.request());
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw e;
        }
        try {
            // Only status 200 bodies are rebuilt. The JSONObject round trip means a body that is
            // not a JSON object throws here.
            if (response.code() == 200) {
                bodyString = new JSONObject(response.body().string()).toString();
                responseBody = ResponseBody.create(
                        response.body().contentType(),
                        bodyString);

            } else {
                String logoutMessage = "login_required";
                // The body is peeked, so the response returned below still holds it.
                // A non-200 body that is not JSON, or has no "message" field, throws. The catch
                // below then returns the original response.
                if (new JSONObject(response.peekBody(Long.MAX_VALUE).string()).getString("message").equals(logoutMessage))
                    activity.runOnUiThread(RetrofitClient::showLogoutDialog);
                return response;
            }
            // Copy the response with the new body; only the body differs in the rebuilt response.
            response = response.newBuilder().body(responseBody).build();
        } catch (Exception e) {
            // Any failure while rebuilding falls through to return response, which still holds the
            // response from the chain.
            e.printStackTrace();
        }
        return response;
    }


    // Shows the login-required dialog unless it is already showing
    public static void showLogoutDialog() {
        // Uses the activity most recently set through ApiRepository.
        Context context = activity;
        // At most one dialog is shown at a time. A new one is created only when
        // AppUtils.pendingDialog is absent or hidden.
        if (AppUtils.pendingDialog == null || !AppUtils.pendingDialog.isShowing()) {
            AppUtils.pendingDialog = new Dialog(context, R.style.SheetDialog);
            AppUtils.pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            AppUtils.pendingDialog.setContentView(R.layout.dialog_logout);
            // MATCH_PARENT width and WRAP_CONTENT height, so the text and the login button show
            // whole.
            AppUtils.pendingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dialog cannot be cancelled or dismissed by touching outside it, so the login
            // button is the only way out.
            AppUtils.pendingDialog.setCancelable(false);
            AppUtils.pendingDialog.setCanceledOnTouchOutside(false);
            TextView login = AppUtils.pendingDialog.findViewById(R.id.tvDLogin);
            AppUtils.pendingDialog.show();
            // The listener is attached after show and calls AppUtils.logout with the same context.
            login.setOnClickListener(v -> AppUtils.logout(context, v));
        }
    }
}
