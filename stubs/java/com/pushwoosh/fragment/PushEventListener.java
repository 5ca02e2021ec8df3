// Stand-in for the Pushwoosh SDK 4.x com.pushwoosh.fragment.PushEventListener: the served pushwoosh 4.12.2
// registers through play-services-gcm and -iid, which no registry here serves.
package com.pushwoosh.fragment;

/** Implemented by the activity passed to PushFragment.init to hear about registration and pushes. */
public interface PushEventListener {
    void doOnUnregistered(String message);

    void doOnUnregisteredError(String errorId);

    void doOnRegisteredError(String errorId);

    void doOnRegistered(String registrationId);

    void doOnMessageReceive(String message);
}
