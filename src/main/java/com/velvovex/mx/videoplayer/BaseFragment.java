/*
 * Fragment base that logs lifecycle steps under the tag UI.BaseFragment with the concrete subclass
 * name; the create and resume steps log after super returns, and the destroy steps log before
 * super runs.
 */
package com.velvovex.mx.videoplayer;

import android.os.Bundle;
import android.view.View;

public abstract class BaseFragment extends SupportFragment
{

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {

        super.onViewCreated(view, savedInstanceState);
        Logger.d("UI.BaseFragment", getClass().getSimpleName() + ".onViewCreated()");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.d("UI.BaseFragment", getClass().getSimpleName() + ".onResume()");
    }

    @Override
    public void onDestroyView()
    {
        Logger.d("UI.BaseFragment", getClass().getSimpleName() + ".onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        Logger.d("UI.BaseFragment", getClass().getSimpleName() + ".onDestroy()");
        super.onDestroy();
    }

}
