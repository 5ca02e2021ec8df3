/*
 * One callback through which an implementer receives a KhalConfig.
 */
package com.evrovex.ui.home;

import com.evrovex.api.model.KhalConfig;

public interface AppConfigListener {
    void onConfigLoaded(KhalConfig config);
}
