/*
 * Declares the Dagger component that injects the goods detail activity, using the app component
 * and the presenter module.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = GoodsDetailContainerPresenterModule.class)
public interface GoodsDetailContainerComponent {
    void inject(GoodsDetailActivity activity);
}
