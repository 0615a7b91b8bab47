/*
 * Sets the presenter field of a MineFragmentV2. This happens either through a stored Provider in
 * injectMembers or directly through the static injectMinePresenter, which DaggerMineComponentV2
 * calls with a presenter it has just built.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MineFragmentV2_MembersInjector implements MembersInjector<MineFragmentV2> {
  private final Provider<MinePresenterV2> minePresenterProvider;

  public MineFragmentV2_MembersInjector(Provider<MinePresenterV2> mMinePresenterProvider) {
    this.minePresenterProvider = mMinePresenterProvider;
  }

  public static MembersInjector<MineFragmentV2> create(
      Provider<MinePresenterV2> mMinePresenterProvider) {
    return new MineFragmentV2_MembersInjector(mMinePresenterProvider);
  }

  @Override
  public void injectMembers(MineFragmentV2 instance) {
    // The provider is asked for a presenter on every call, so whether fragments share one
    // presenter depends on what that provider returns.
    injectMinePresenter(instance, minePresenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.mine.v2.MineFragmentV2.mMinePresenter")
  public static void injectMinePresenter(MineFragmentV2 instance, MinePresenterV2 mMinePresenter) {
    // Assigns the field directly with no null check, so the field must be accessible from this
    // package.
    instance.mMinePresenter = mMinePresenter;
  }
}
