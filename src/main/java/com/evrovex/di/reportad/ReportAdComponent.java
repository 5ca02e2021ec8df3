/*
 * Declares one inject method taking the ReportAdFragment to be supplied with dependencies.
 */
package com.evrovex.di.reportad;

import com.evrovex.ui.reportad.ReportAdFragment;

public interface ReportAdComponent {
    void inject(ReportAdFragment fragment);

}
