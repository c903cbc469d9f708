package com.velvovex.mx.videoplayer;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.ushareit.browser.BrowserActivity;

import java.util.UUID;

public class BrowserDownloadListener implements DownloadListener {

    final BrowserActivity activity;

    public BrowserDownloadListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                                String contentDisposition, String mimetype, long contentLength) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO
                || (url.contains("https://abc") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)) {
            BrowserActivity.downloadWithBrowser(activity, url);
        } else {
            DownloadManager downloadManager = (DownloadManager) activity
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            Request request = new Request(Uri.parse(url));
            String downloadFileName = BrowserActivity.parseFileName(activity,
                    contentDisposition);
            // Without a name from Content-Disposition, a random UUID plus the MIME type's
            // extension, if it has one, is used, e.g. video/mp4 gives "<uuid>.mp4".
            if (StringUtils.isEmpty(downloadFileName)) {
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String extension = mimeTypeMap.getExtensionFromMimeType(mimetype);
                downloadFileName = UUID.randomUUID().toString()
                        + (extension == null ? "" : "." + extension);
            }
            // Only failures inside this block fall back to the browser; an exception from building
            // the Request or from parseFileName is not caught here.
            try {
                if (downloadFileName != null) {
                    request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS, downloadFileName);
                }
                request.setVisibleInDownloadsUi(true);
                downloadManager.enqueue(request);
                // The flag is set only after enqueue returns, so a failed enqueue leaves it
                // unchanged.
                activity.downloadStarted = true;
                Toast.makeText(activity, R.string.xs_download_task_pushed_from_web,
                        Toast.LENGTH_SHORT).show();
            } catch (final Exception e) {
                Logger.d("BrowserActivity",
                        "onDownloadStart exception, try to download use browser:"
                                + e.toString());
                BrowserActivity.downloadWithBrowser(activity, url);
            }
        }
    }
}
