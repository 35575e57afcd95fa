/*
 * Builds GET requests with URL-encoded query parameters and runs them synchronously on one OkHttp
 * client shared by every instance, returning the response body as a string; get is getWithTag with
 * no tag.
 */
package com.zaldatra.posepaipai.net;

import android.text.TextUtils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.zaldatra.posepaipai.tool.AppUtils;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HttpHelper {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String appendQuery(String url, String query) {
        if (!TextUtils.isEmpty(query)) {
            // Are there any "?"
            if (StringUtils.indexOf(url, '?') == -1) {
                return url + '?' + query;
            }
            else {
                return url + '&' + query;
            }
        }

        return url;
    }

    public String get(String url, Map<String, String> params) throws IOException {
        return getWithTag(url, params, null);
    }

    protected String getWithTag(String url, Map<String, String> params, String tag) throws IOException {
        Request.Builder requestBuilder = new Request.Builder()
                .url(appendQuery(url, AppUtils.encodeParams(params, "utf-8")));
        if (tag != null) {
            requestBuilder.tag(tag);
        }
        Request request = requestBuilder.build();
        // execute blocks until the response arrives, so callers must stay off the main thread.
        return CLIENT.newCall(request).execute().body().string();
    }

}
