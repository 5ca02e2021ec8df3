/*
 * Callback the welcome presenter invokes on its view once attached.
 */
package com.evrovex.ui.launch;

public interface WelcomeView {

    void trackAppActivation();
}
