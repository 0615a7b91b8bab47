/*
 * Injects CreateQAActivity's presenter from AppComponent's shared objects and the view in
 * CreateQAPresenterModule.
 */
package com.evratix.thinksnsplus.modules.qa.create;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = CreateQAPresenterModule.class)
public interface CreateQAComponent {
    void inject(CreateQAActivity activity);
}
