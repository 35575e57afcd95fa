/*
 * Checks how the install channel is found and reported. install writes a temporary zip whose
 * entries carry no data, so only their names count, and points the application's sourceDir at it.
 * The tests rely on ChannelUtils.getChannel reading the channel from the file at that path. The
 * @Before step clears ChannelUtils' static cachedChannel so that each lookup reads the zip set up
 * just before it. The second test calls that step again in the middle, because it installs twice.
 */
package com.zaldatra.posepaipai;

import android.content.Intent;

import com.zaldatra.posepaipai.tool.ChannelUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Before
    public void forgetTheChannel() {
        // Without this, getChannel could return a channel kept from an earlier lookup instead of
        // the one in the newly installed zip.
        ReflectionHelpers.setStaticField(ChannelUtils.class, "cachedChannel", null);
    }

    /**
     * Installs the app from an APK that holds these entries.
     */
    static void install(String... entries) throws Exception {
        File apk = File.createTempFile("app", ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        for (String entry : entries) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
        }
        zip.close();
        // Later channel lookups find the zip through this path, so install must run before the
        // activity or getChannel is called.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
    }

    @Test
    public void theApksChannelReachesTheAnalyticsAndPauseAndResumeFollow() throws Exception {
        install("AndroidManifest.xml", "META-INF/channel_x");
        // setup() runs the activity through create, start and resume, and pause() then pauses it,
        // so the log should hold the channel, then one resume, then one pause.
        Robolectric.buildActivity(CameraPreviewActivity.class, new Intent().putExtra("ARG_STR", "none.jpg"))
                .setup().pause();

        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("analytics")) {
            logs.add(item.msg);
        }
        // The channel line comes first, so the channel reaches analytics before the first resume.
        assertEquals("[channel x, resume CameraPreviewActivity, pause CameraPreviewActivity]", logs.toString());
    }

    @Test
    public void theChannelIsAllAfterTheFirstUnderscoreOrEmptyWithoutAnEntry() throws Exception {
        // MANIFEST.MF is ignored. Only the text after the first underscore is kept, so the later
        // underscore stays: channel_abc_1 gives abc_1.
        install("META-INF/MANIFEST.MF", "META-INF/channel_abc_1");
        assertEquals("abc_1", ChannelUtils.getChannel(RuntimeEnvironment.getApplication()));

        forgetTheChannel();
        install("META-INF/MANIFEST.MF");
        // With no channel entry the result is the empty string, not null.
        assertEquals("", ChannelUtils.getChannel(RuntimeEnvironment.getApplication()));
    }
}
