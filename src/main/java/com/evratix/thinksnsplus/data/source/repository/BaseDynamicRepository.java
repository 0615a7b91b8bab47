/*
 * Holds the injected ServiceManager in a protected field and defines no requests of its own, so
 * anything built on this class reaches the server through that field.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import javax.inject.Inject;

/**
 * Dynamics (posts) on the server, shared by the presenters through AppBasePresenter.
 */
public class BaseDynamicRepository {
    protected final ServiceManager mServiceManager;

    @Inject
    public BaseDynamicRepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }
}
