package app.instagram.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import app.common.AppUtils;

import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import n.a0;
import n.d0;
import n.e0;
import n.f0;
import n.j0;
import n.k0;
import n.p0.a;
import n.x;
import n.y;
import n.z;

import org.json.JSONObject;

import q.h0;
import q.i0;
import q.l_2;
import q.m_2;

/**
 * instance is built when the class is first loaded, so retrofit is set before any createService
 * call. Each later construction builds a client that is then discarded.
 */
public class RetrofitClient {
    public static final RetrofitClient instance = new RetrofitClient();
    public static i0 retrofit;
    public static Activity activity;

    /**
     * Returns a new proxy on every call. Requests go through the shared retrofit and use the
     * client from the first construction.
     */
    public InstaApi createService() {
        if (!InstaApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Reject generic service interfaces, including inherited ones
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(InstaApi.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != InstaApi.class) {
                    builder.append(" which is an interface of ");
                    builder.append(InstaApi.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // When retrofit.f is set, each method is passed to retrofit.b before the proxy is
        // returned. Static methods are skipped, and so are default methods when platform.a is
        // true.
        if (retrofit.f) {
            q.d0 platform = q.d0.b;
            for (Method method : InstaApi.class.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        return (InstaApi) Proxy.newProxyInstance(InstaApi.class.getClassLoader(), new Class[]{InstaApi.class},
                new h0(retrofit, InstaApi.class));
    }

    public RetrofitClient() {
        a loggingInterceptor = new a();
        loggingInterceptor.b_3 = a.a_2.BODY;

        d0.a httpClient = new d0.a();
        // The three timeouts are each set to two minutes.
        httpClient.s = n.o0.c_2.d("timeout", 2L, TimeUnit.MINUTES);
        httpClient.r = n.o0.c_2.d("timeout", 2L, TimeUnit.MINUTES);
        httpClient.t_2 = n.o0.c_2.d("timeout", 2L, TimeUnit.MINUTES);
        // intercept is added to httpClient.c before loggingInterceptor, and the list keeps that
        // order.
        a0 interceptor = this::intercept;
        httpClient.c.add(interceptor);
        httpClient.c.add(loggingInterceptor);
        d0 client = new d0(httpClient);

        // This guard builds retrofit only once. Later constructions skip the block, and the client
        // they made above is never used.
        if (retrofit == null) {
            q.d0 platform = q.d0.b;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            Objects.requireNonNull("https://www.instagram.com/", "baseUrl == null");
            z.a urlBuilder = new z.a();
            urlBuilder.d(null, "https://www.instagram.com/");
            z baseUrl = urlBuilder.a();
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.g;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            f.g.e.j_2 gson = new f.g.e.j_2();
            converterFactories.add((l_2.a) Objects.requireNonNull(new q.o0.a.a(gson), "factory == null"));
            callAdapterFactories.add((q.e_2.a) Objects.requireNonNull(new q.n0.a.h_2(null, false), "factory == null"));
            n.f_2.a clientFactory = Objects.requireNonNull((n.f_2.a) Objects.requireNonNull(client, "client == null"),
                    "factory == null");
            n.f_2.a callFactory = clientFactory == null ? new d0(new d0.a()) : clientFactory;
            Executor executor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            m_2 defaultAdapterFactory = new m_2(executor);
            // When platform.a is true, q.i_2.a is added before the default m_2 factory. Both
            // follow the caller-supplied call adapter factories.
            adapterFactories.addAll(platform.a
                    ? Arrays.asList(new q.e_2.a[]{q.i_2.a, defaultAdapterFactory})
                    : Collections.singletonList(defaultAdapterFactory));
            // The list is filled in a fixed order: q.c_2 first, then the gson-based factory, then
            // q.z.a only when platform.a is true.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            allConverterFactories.add(new q.c_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(q.z.a) : Collections.emptyList());
            retrofit = new i0(callFactory, baseUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(adapterFactories), executor, false);
        }
    }


    // Re-serializes successful JSON bodies; shows the logout dialog when the server reports "login_required"
    public j0 intercept(a0.a chain) throws IOException {

        k0 responseBody;
        j0 response = null;
        String bodyString;
        try {
            // On SocketTimeoutException, response is still null, so this returns null to the
            // chain.
            response = chain.a(chain.b());
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return response;
        }
        try {
            // Only status 200 bodies are rebuilt. The JSONObject round trip means a body that is
            // not a JSON object throws here.
            if (response.e == 200) {
                bodyString = new JSONObject(response.h.r()).toString();
                responseBody = k0.f(
                        response.h.b(),
                        bodyString);

            } else {
                String logoutMessage = "login_required";
                // A non-200 body that is not JSON, or has no "message" field, throws. The catch
                // below then returns the original response.
                if (new JSONObject(response.h.r()).getString("message").equals(logoutMessage))
                    activity.runOnUiThread(RetrofitClient::showLogoutDialog);
                return response;
            }
            // Copy the response with the new body
            f0 request = response.b;
            e0 protocol = response.c;
            int code = response.e;
            String message = response.d;
            x handshake = response.f_4;
            y.a headers = response.g.c();
            j0 networkResponse = response.i;
            j0 cacheResponse = response.j;
            j0 priorResponse = response.k_4;
            long sentRequestAtMillis = response.l;
            long receivedResponseAtMillis = response.m;
            n.o0.g.c_2 exchange = response.n;
            // These checks apply to values copied from an existing response. Only the body differs
            // in the rebuilt response.
            if (code < 0) {
                throw new IllegalStateException("code < 0: " + code);
            }
            if (request == null) {
                throw new IllegalStateException("request == null");
            }
            if (protocol == null) {
                throw new IllegalStateException("protocol == null");
            }
            if (message == null) {
                throw new IllegalStateException("message == null");
            }
            response = new j0(request, protocol, message, code, handshake, headers.c(), responseBody,
                    networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis,
                    exchange);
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
            AppUtils.pendingDialog = new Dialog(context, com.sixsonic.instaplus.tag.bio.caption.R.style.SheetDialog);
            AppUtils.pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            AppUtils.pendingDialog.setContentView(R.layout.dialog_logout);
            // The dialog cannot be cancelled or dismissed by touching outside it, so the login
            // button is the only way out.
            AppUtils.pendingDialog.setCancelable(false);
            AppUtils.pendingDialog.setCanceledOnTouchOutside(false);
            TextView login = (TextView) AppUtils.pendingDialog.findViewById(com.sixsonic.instaplus.tag.bio.caption.R.id.tvDLogin);
            AppUtils.pendingDialog.show();
            // The listener is attached after show and calls AppUtils.logout with the same context.
            login.setOnClickListener(v -> AppUtils.logout(context, v));
        }
    }
}
