/*
 * Builds an AlertDialog from the fragment's arguments. Title, message and a close button are
 * always set. An image view loaded by Glide is added only when the image url is not empty, and an
 * open button only when webpage is not empty.
 */
package com.velvovex.mx.videoplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A feed card as a dialog: arguments title, msg, image (url) and webpage, which a button opens in
 * the in-app browser.
 */
public class FeedDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created; with no bundle, the getString calls
        // throw a NullPointerException.
        final Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("msg"))
                .setNegativeButton(R.string.feed_close, null);
        if (!TextUtils.isEmpty(args.getString("image"))) {
            ImageView image = new ImageView(getActivity());
            // Glide loads the image asynchronously into the view and is tied to this fragment's
            // lifecycle.
            Glide.with(this).load(args.getString("image")).into(image);
            builder.setView(image);
        }
        if (!TextUtils.isEmpty(args.getString("webpage"))) {
            builder.setPositiveButton(R.string.feed_open, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The url and title are read at click time, and the title becomes the browser
                    // page's title.
                    BrowserLauncher.open(getActivity(), args.getString("webpage"), args.getString("title"));
                }
            });
        }
        return builder.create();
    }
}
