/*
 * Hands Dagger the question-writing view given at build time, so the presenter's constructor can
 * take it.
 */
package com.evratix.thinksnsplus.modules.qa.create;

import dagger.Module;
import dagger.Provides;

@Module
public class CreateQAPresenterModule {
    private final CreateQAContract.View mView;

    public CreateQAPresenterModule(CreateQAContract.View view) {
        mView = view;
    }

    @Provides
    CreateQAContract.View provideCreateQAContractView() {
        return mView;
    }
}
