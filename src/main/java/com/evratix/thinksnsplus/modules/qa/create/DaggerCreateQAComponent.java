/*
 * Builds CreateQAComponent from a CreateQAPresenterModule and an AppComponent, both required by
 * the builder, and injects CreateQAActivity by building a new CreateQAPresenter and setting it as
 * the activity's presenter.
 */
package com.evratix.thinksnsplus.modules.qa.create;

import com.evratix.baseproject.base.TSActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.QARepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerCreateQAComponent implements CreateQAComponent {
  private final CreateQAPresenterModule createQAPresenterModule;

  /**
   * Supplies the application and the service manager.
   */
  private final AppComponent appComponent;

  private DaggerCreateQAComponent(CreateQAPresenterModule createQAPresenterModuleParam, AppComponent appComponentParam) {
    this.createQAPresenterModule = createQAPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter on every inject call: constructed with the module's view, then given the
   * application context, then injectSetup is called, and only after that the two repositories are
   * assigned, each a new instance over the shared service manager.
   */
  private CreateQAPresenter createCreateQAPresenter() {
    CreateQAPresenter instance = new CreateQAPresenter(createQAPresenterModule.provideCreateQAContractView());
    // checkNotNullFromComponent throws if AppComponent hands back null.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // Assigned directly, so mQARepository must stay a non-private field of CreateQAPresenter.
    instance.mQARepository = new QARepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(CreateQAActivity activity) {
    // Each call sets a fresh presenter on the activity.
    TSActivity_MembersInjector.injectMPresenter(activity, createCreateQAPresenter());
  }

  public static final class Builder {
    private CreateQAPresenterModule createQAPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder createQAPresenterModule(CreateQAPresenterModule createQAPresenterModule) {
      this.createQAPresenterModule = Preconditions.checkNotNull(createQAPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first missing module or component; the setters
     * already reject null.
     */
    public CreateQAComponent build() {
      Preconditions.checkBuilderRequirement(createQAPresenterModule, CreateQAPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCreateQAComponent(createQAPresenterModule, appComponent);
    }
  }
}
