/*
 * Sets a ReportAdFragment's presenter field to whatever the provider returns each time
 * injectMembers runs; instances come only from create.
 */
package com.evrovex.ui.reportad;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportAdFragment_MembersInjector implements MembersInjector<ReportAdFragment> {
  private final Provider<ReportAdPresenter> presenterProvider;

  private ReportAdFragment_MembersInjector(Provider<ReportAdPresenter> presenterProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReportAdFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ReportAdFragment> create(
      Provider<ReportAdPresenter> presenterProvider) {
    return new ReportAdFragment_MembersInjector(presenterProvider);
  }
}
