/*
 * Dagger component that combines AppComponent's bindings with the view from MineModuleV2 to fill
 * MineFragmentV2's injected fields.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MineModuleV2.class)
public interface MineComponentV2 {
    void inject(MineFragmentV2 fragment);
}
