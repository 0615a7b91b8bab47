/*
 * Injects VipActivity's presenter, taking app-wide objects from AppComponent and the view from
 * VipPresenterModule.
 */
package com.evratix.thinksnsplus.modules.home.mine.vip;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = VipPresenterModule.class)
public interface VipComponent {
    void inject(VipActivity activity);
}
