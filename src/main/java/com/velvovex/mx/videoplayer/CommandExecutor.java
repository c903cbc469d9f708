/*
 * Runs a command given as a numeric type plus a string and turns it into an Android action. Types
 * 1, 2 and 3 treat the string as an intent URI and start an activity, send a broadcast or start a
 * service. Types 5 and 7 read JSON and open the market or web client screen, 6 opens a URI through
 * an app chooser, 8 runs an inner function and 9 shows a feed dialog. The result is true only when
 * the action was handed off; errors in the cases with a catch are swallowed and give false, as
 * does any unlisted type.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ushareit.browser.WebClientActivity;
import com.ushareit.browser.WebMarketActivity;

import org.json.JSONObject;

public class CommandExecutor implements CmdExecutor {

    /**
     * Interface entry point; forwards with a null source tag, which the static overload replaces
     * with "from_cmd".
     */
    @Override
    public boolean execute(Context context, String utmMedium, int type, String cmd) {
        return execute(context, utmMedium, type, cmd, null);
    }

    public static boolean execute(Context context, String utmMedium, int type, String cmd, String fromType) {
        // Type 0 or an empty command counts as done and returns true without doing anything.
        if (type == 0 || TextUtils.isEmpty(cmd)) {
            return true;
        }

        // The source tag only reaches executeFuncType in case 8.
        if (TextUtils.isEmpty(fromType)) {
            fromType = "from_cmd";
        }

        boolean ret = false;
        switch (type) {
        case 1:
            if (StringUtils.isNotBlank(cmd)) {
                try {
                    Intent intent = Intent.parseUri(cmd, 0);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context is not required to be
                    // an activity, and starting an activity from a non-activity context without it
                    // fails.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ret = true;
                } catch (Exception e) {
                }
            }
            break;
        case 2:
            if (StringUtils.isNotBlank(cmd)) {
                try {
                    Intent intent = Intent.parseUri(cmd, 0);
                    context.sendBroadcast(intent);
                    ret = true;
                } catch (Exception e) {
                }
            }
            break;
        case 3:
            if (StringUtils.isNotBlank(cmd)) {
                try {
                    Intent intent = Intent.parseUri(cmd, 0);
                    context.startService(intent);
                    ret = true;
                } catch (Exception e) {
                }
            }
            break;
        case 5:
            try {
                // pkg_name is required: getString throws when it is absent, which lands in the
                // catch and returns false. referrer defaults to empty, force_use_gp to false and
                // utm_source to the app-wide value.
                JSONObject json = new JSONObject(cmd);
                String pkgName = json.getString("pkg_name");
                if (!TextUtils.isEmpty(pkgName)) {

                    String referrer = "";
                    if (json.has("referrer")) {
                        referrer = json.getString("referrer");
                    }

                    boolean forceUseGp = false;
                    if (json.has("force_use_gp")) {
                        forceUseGp = json.getBoolean("force_use_gp");
                    }

                    String utmSource;
                    if (json.has("utm_source")) {
                        utmSource = json.getString("utm_source");
                    } else {
                        utmSource = AppInfo.getUtmSource();
                    }

                    // With a url, the market screen opens at that address and gets every value as
                    // an extra; without one, WebMarketActivity.start builds the launch from the
                    // package name.
                    if (json.has("url")) {
                        String url = json.getString("url");

                        Intent intent = new Intent(context, WebMarketActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("pkg_name", pkgName);
                        intent.putExtra("referrer", referrer);
                        intent.putExtra("utm_source", utmSource);
                        intent.putExtra("utm_medium", utmMedium);
                        intent.putExtra("force_use_gp", forceUseGp);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {

                        WebMarketActivity.start(context, pkgName, referrer, utmSource, utmMedium, forceUseGp);
                    }
                    ret = true;
                }
            } catch (Exception e) {
            }
            break;
        case 6:
            // Case 6 has no try block. The string is opened as an ACTION_VIEW URI with
            // check_no_choice false, and ActivityLauncher launches it with the cmd_open_with
            // string resource.
            if (!TextUtils.isEmpty(cmd)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cmd));
                intent.putExtra("check_no_choice", false);
                ActivityLauncher.launch(context, intent, R.string.cmd_open_with);
                ret = true;
            }
            break;
        case 7:
            try {
                // url is required. Each optional field is added as an extra only when non-empty,
                // because optString returns an empty string for a missing key.
                JSONObject json = new JSONObject(cmd);
                String url = json.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, WebClientActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", url);
                    String webTitle = json.optString("web_title");
                    if (!TextUtils.isEmpty(webTitle)) {
                        intent.putExtra("web_title", webTitle);
                    }

                    String title = json.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        intent.putExtra("title", title);
                    }

                    String msg = json.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        intent.putExtra("msg", msg);
                    }

                    String webpage = json.optString("webpage");
                    if (!TextUtils.isEmpty(webpage)) {
                        intent.putExtra("webpage", webpage);
                    }

                    String image = json.optString("image");
                    if (!TextUtils.isEmpty(image)) {
                        intent.putExtra("image", image);
                    }
                    context.startActivity(intent);
                    ret = true;
                }
            } catch (Exception e) {
            }
            break;
        case 8:
            // the command is either a plain function type or a JSON object carrying one
            try {
                // A plain number such as "5" is used directly. Anything that fails to parse as an
                // int is retried as JSON, so {"inner_func_type":5} reaches the same function with
                // the JSON attached. If both parses fail, the result stays false.
                int funcType = Integer.parseInt(cmd);
                ret = executeFuncType(context, utmMedium, funcType, null, fromType);
            } catch (Exception e) {
                try {
                    JSONObject json = new JSONObject(cmd);
                    int funcType = json.getInt("inner_func_type");
                    ret = executeFuncType(context, utmMedium, funcType, json, fromType);
                } catch (Exception e2) {
                }
            }
            break;
        case 9: 
        	try {
                Bundle args = new Bundle();
                JSONObject json = new JSONObject(cmd);
                
                String title = json.optString("title");
                if (!TextUtils.isEmpty(title)) {
                    args.putString("title", title);
                }
                
                // Unlike the other fields, msg is read with getString, so a command without msg
                // throws and shows no dialog.
                String message = json.getString("msg");
                if(!TextUtils.isEmpty(message)){
                	args.putString("msg", message);
                }
               
                String url = json.optString("webpage");
                if(!TextUtils.isEmpty(url)){
                	args.putString("webpage", url);
                }
                String pic = json.optString("image");
                if(!TextUtils.isEmpty(pic)){
                	args.putString("image", pic);
                }
                FeedDialogFragment feedDialog = new FeedDialogFragment();
                feedDialog.setArguments(args);
                // The cast requires the context to be a BaseActivity. Any other context throws
                // ClassCastException, which is caught and yields false.
                feedDialog.show(((BaseActivity) context).getSupportFragmentManager(), "feed");               
                ret = true;
	        } catch (Exception e) {
	        }
			break;
        }
        return ret;
    }
    
    @SuppressWarnings("unused")
    private static boolean executeFuncType(Context context, String utmMedium, int funcType, JSONObject json, String fromType) {
        boolean ret = false;
        if (funcType >= 0) {
            switch (funcType) {
            case 5:
                FeedbackMailer.sendFeedbackEmail(context, "feedback@support.example", null);
                ret = true;
                break;
            }
        }
        return ret;
    }
}
