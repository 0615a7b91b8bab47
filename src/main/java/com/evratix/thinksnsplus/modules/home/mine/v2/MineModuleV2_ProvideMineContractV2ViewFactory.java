/*
 * Supplies the MineContractV2.View held by a MineModuleV2, both as a Factory instance and through
 * the static method that DaggerMineComponentV2 calls directly.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MineModuleV2_ProvideMineContractV2ViewFactory implements Factory<MineContractV2.View> {
  private final MineModuleV2 module;

  public MineModuleV2_ProvideMineContractV2ViewFactory(MineModuleV2 module) {
    this.module = module;
  }

  @Override
  public MineContractV2.View get() {
    return provideMineContractV2View(module);
  }

  public static MineModuleV2_ProvideMineContractV2ViewFactory create(MineModuleV2 module) {
    return new MineModuleV2_ProvideMineContractV2ViewFactory(module);
  }

  public static MineContractV2.View provideMineContractV2View(MineModuleV2 instance) {
    // If the module returns a null view, this throws NullPointerException before the value can
    // reach the presenter's constructor.
    return Preconditions.checkNotNullFromProvides(instance.provideMineContractV2View());
  }
}
