package com.zaldatra.posepaipai.net;

import android.text.TextUtils;

import com.a.a.ab;
import com.a.a.x;
import com.a.a.y;
import com.zaldatra.posepaipai.tool.GpsFormatter;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HttpHelper {
    private static final x JSON_TYPE = x.a("application/json; charset=utf-8");
    private static final x FORM_TYPE = x.a("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * One static client is shared by every HttpHelper instance and call.
     */
    private static final y CLIENT = new y();

    /**
     * Joins with '?' or '&': "a" + "b=1" gives "a?b=1", "a?b=1" + "c=2" gives "a?b=1&c=2"; null or
     * empty query returns url.
     */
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
        ab.a_2 requestBuilder = new ab.a_2()
                .a(appendQuery(url, GpsFormatter.encodeParams(params, "utf-8")));
        // A null tag is never set on the request.
        if (tag != null) {
            // The cast selects the tag overload rather than the URL one
            requestBuilder.a((Object) tag);
        }
        ab request = requestBuilder.a();
        y client = CLIENT;
        return client.a(request).a().g().f();
    }

}
