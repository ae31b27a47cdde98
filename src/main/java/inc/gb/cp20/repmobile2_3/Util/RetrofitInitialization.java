/*
 * Builds a Retrofit service for RestClient.GitApiInterface whose requests go through an OkHttp
 * client with five-minute connect and read timeouts and an EncryptionInterceptor made from the
 * given Context. getRetrofitInstance and initRetrofit only pass through to getRetrofitServicess,
 * which builds a new Gson, client and Retrofit on every call and stores that Retrofit in the
 * static field before creating the service from it.
 */
package inc.gb.cp20.repmobile2_3.Util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitInitialization {

    private static Retrofit retrofit;

    private RetrofitInitialization(){}

    public static synchronized RestClient.GitApiInterface getRetrofitInstance(Context context){
        return initRetrofit(context);
    }

    private static RestClient.GitApiInterface initRetrofit(Context context){
        return getRetrofitServicess(context);
    }

    public static RestClient.GitApiInterface getRetrofitServicess(Context context){

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example") //Base URL
                .client(getClient(context))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)) //Here we are using the GsonConverterFactory to directly convert json data to object
                .build();

        return retrofit.create(RestClient.GitApiInterface.class);
    }


    private static OkHttpClient getClient(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5,TimeUnit.MINUTES)
                .addInterceptor(new EncryptionInterceptor(context)).build();
    }
}
