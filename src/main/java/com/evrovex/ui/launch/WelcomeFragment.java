/*
 * View half of the welcome screen: it creates a WelcomePresenter and, when that presenter asks,
 * starts AppActivationTrackingService.
 */
package com.evrovex.ui.launch;

import android.support.annotation.NonNull;

import com.evrovex.R;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.AppActivationTrackingService;
import com.evrovex.util.FileUtil;
import com.evrovex.util.ServiceUtil;

public class WelcomeFragment extends BasePresenterFragment implements WelcomeView {

    public static final String TAG = WelcomeFragment.class.getName();

    @NonNull
    @Override
    public final Presenter createPresenter() {
        return new WelcomePresenter();
    }

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.welcome_fragment_layout;
    }

    @Override
    public final void trackAppActivation() {
        // Starts the service only when no file named arot_uuid exists yet and the service is not
        // already running, so repeated attaches do not launch it twice.
        if (!FileUtil.fileExists(getActivity(), "arot_uuid") && !ServiceUtil.isServiceRunning(getActivity(), AppActivationTrackingService.class)) {
            AppActivationTrackingService.start(getActivity());
        }
    }
}
