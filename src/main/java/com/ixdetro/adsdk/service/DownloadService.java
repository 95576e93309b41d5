/*
 * Downloads a URL into a file under the app's external files directory on a background thread, and
 * can announce success with a broadcast. Callers fill the start intent through Builder, whose
 * extras "url", "storeDir", "storeFileName" and "isSendBroadcast" are read back in onStartCommand.
 * Each start command gets its own thread, and that thread stops the service with its own start id
 * when its download ends.
 */
package com.ixdetro.adsdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixdetro.adsdk.net.HttpUtils;
import com.ixdetro.adsdk.utils.JLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class DownloadService extends Service {

    public static final String ACTION_DOWNLOAD_COMPLETE = "com.ixdetro.adsdk.action.DOWNLOAD_COMPLETE";
    public static final String EXTRA_PATH = "path";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // Every start command spawns a separate thread, so several downloads can run at the same
        // time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = getExternalFilesDir(intent.getStringExtra("storeDir"));
                File file = new File(dir, intent.getStringExtra("storeFileName"));
                try {
                    dir.mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    // The finally closes the stream even when the download throws, so the handle
                    // is released before the delete in the catch.
                    try {
                        HttpUtils.download(intent.getStringExtra("url"), out);
                    } finally {
                        out.close();
                    }
                    JLog.i("download complete: " + file);
                    // The broadcast happens only on success, because any exception jumps straight
                    // to the catch.
                    if (intent.getBooleanExtra("isSendBroadcast", false)) {
                        sendBroadcast(new Intent(ACTION_DOWNLOAD_COMPLETE).putExtra(EXTRA_PATH, file.getAbsolutePath()));
                    }
                } catch (Exception e) {
                    JLog.e(e);
                    // On any failure the partly written file is removed.
                    file.delete();
                }
                // stopSelf with this start id stops the service only if no newer start has
                // arrived, so one finished download does not end one still running.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the system does not restart the service to redo the download.
        return START_NOT_STICKY;
    }

    public static final class Builder {

        /**
         * Each builder holds one intent; the setters add extras to it and build starts it.
         */
        private final Intent intent = new Intent();

        private Builder(String url) {
            intent.putExtra("url", url);
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        public Builder setStoreDir(String storeDir) {
            intent.putExtra("storeDir", storeDir);
            return this;
        }

        public Builder setStoreFileName(String storeFileName) {
            intent.putExtra("storeFileName", storeFileName);
            return this;
        }

        public Builder setIsSendBroadcast(boolean isSendBroadcast) {
            intent.putExtra("isSendBroadcast", isSendBroadcast);
            return this;
        }

        public void build(Context context) {
            // setClass makes the intent explicit, targeting this service in the caller's app.
            context.startService(intent.setClass(context, DownloadService.class));
        }
    }
}
