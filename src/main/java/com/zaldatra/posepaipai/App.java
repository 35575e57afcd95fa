package com.zaldatra.posepaipai;

import android.app.Application;

import com.zaldatra.posepaipai.tool.ChannelUtils;

/**
 * The application: a static handle to itself, the install channel and the screen width.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public String getChannel() {
        return ChannelUtils.getChannel(this);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
