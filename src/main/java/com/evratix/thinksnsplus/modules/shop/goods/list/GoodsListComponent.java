/*
 * Declares the Dagger component that injects goods list fragments from the app component and the
 * list presenter module.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = GoodsListPresenterModule.class)
public interface GoodsListComponent {
    void inject(GoodsListFragment fragment);
}
