package rikka.shizuku;

import app.core.PrefsUtils;

import com.example.edcationcloud.App;
import com.hzsoft.rwt.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes Retrofit services (JSON bodies through Gson, calls as RxJava Observables). Its one
 * instance is ServiceFactoryHolder.f.
 */
public final class ServiceFactory {

    /**
     * The parent's server: the setting "api_config"/"base_url" when a run sets it, else the
     * api_base_url string (this machine).
     */
    public static String baseUrl() {
        String url = PrefsUtils.getString("api_config", "base_url");
        // An empty saved URL falls back to the packaged default. Retrofit rejects a base URL that
        // does not end in "/", so a saved value must end with one.
        return url.isEmpty() ? App.instance.getString(R.string.api_base_url) : url;
    }

    /**
     * Each call builds a new Retrofit, so services from separate calls share only the client
     * passed in.
     */
    public Object create(String baseUrl, Class service, OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
