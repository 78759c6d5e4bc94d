package com.proxy.base.vpn;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkManager {

    private static final String TAG = "vApp"; // Tag for logging

    // Public GET method to get data from a URL
    public static String GET(String url) {
        try {
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            Response response = client.newCall(request).execute();

            // Check if the request succeeded and the response has a body
            if (response.isSuccessful() && response.body() != null) {
                String responseBody = response.body().string();
                Log.i(TAG, "Network request:" + url + " => success:" + responseBody);
                return responseBody;
            } else {
                Log.i(TAG, "Network request:" + url + " => failure");
                response.close();
                return "";
            }
        } catch (Exception e) {
            Log.i(TAG, "Network request:" + url + " => exception:" + e);
            return "";
        }
    }
}
