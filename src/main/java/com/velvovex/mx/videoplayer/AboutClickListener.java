/*
 * Routes taps on the About screen's controls, told apart by view id, to a rating prompt, an update
 * check, a feedback mail or an in-app web page, and logs an analytics event for each one; the
 * fragment is kept only to reach its activity at click time.
 */
package com.velvovex.mx.videoplayer;

import android.content.Intent;
import android.view.View;

import java.net.URISyntaxException;

class AboutClickListener implements View.OnClickListener
{

    final AboutFragment fragment;

    AboutClickListener(AboutFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // An id with no matching case falls through the switch and does nothing, and no event is
        // logged.
        switch (id) {

            case R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth:
                RatingDialogLauncher.show(fragment.getActivity(), "from_about");
                EventStats.onEvent(fragment.getActivity(), "UF_AboutRateUs");
                break;
            case R.style.Base_ThemeOverlay_AppCompat_Dialog:
                UpdateChecker.checkUpdate(fragment.getActivity());
                EventStats.onEvent(fragment.getActivity(), "UF_AboutCheckUpdate");
                break;
            case R.style.Base_V11_Theme_AppCompat_Dialog:
                FeedbackMailer.sendFeedbackEmail(fragment.getActivity(), "feedback@mail.example", null);
                EventStats.onEvent(fragment.getActivity(), "UF_AboutFeedback");
                break;
            case R.style.Base_V11_Theme_AppCompat_Light_Dialog:
                try {
                    // The URI string is parsed into an intent carrying an action and a url string
                    // extra, and setPackage limits resolution to components in this app's own
                    // package.
                    Intent intent = Intent.parseUri(
                            "#Intent;action=com.ushadfsdreit.action.WEB_CLIENT;S.url="
                                    + "https://legal.example/privacy/"
                                    + ";end",
                            0);
                    intent.setPackage(fragment.getActivity().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.getActivity().startActivity(intent);
                } catch (URISyntaxException e) {
                    // A parse failure is only logged, and no activity is started.
                    Logger.e("AboutActivity", "execute event execption: " + e.toString());
                }
                // This sits after the try, so the event is logged even when the URI fails to
                // parse.
                EventStats.onEvent(fragment.getActivity(), "UF_AboutTermsOfService");
                break;
            // Same steps as the branch above, with a different action string and event name.
            case R.style.Base_V11_ThemeOverlay_AppCompat_Dialog:
                try {
                    Intent intent = Intent.parseUri(
                            "#Intent;action=com.ushsdasareit.action.WEB_CLIENT;S.url="
                                    + "https://legal.example/privacy/"
                                    + ";end",
                            0);
                    intent.setPackage(fragment.getActivity().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.getActivity().startActivity(intent);
                } catch (URISyntaxException e) {
                    Logger.e("AboutActivity", "execute event execption: " + e.toString());
                }
                EventStats.onEvent(fragment.getActivity(), "UF_AboutPrivacyPolicy");
                break;
        }
    }

}
