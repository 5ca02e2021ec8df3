/*
 * Declares reporting app activation through a listener that also supplies the device data.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.AppActivationTrackingListener;

public interface AppActivationTrackingInteractor extends BaseInteractor {

    void trackActivation(AppActivationTrackingListener listener);

    void detach();
}
