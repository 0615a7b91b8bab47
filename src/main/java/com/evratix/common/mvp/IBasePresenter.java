/*
 * The one hook every presenter takes. BasePresenter ends its running requests there.
 */
package com.evratix.common.mvp;

public interface IBasePresenter {
    void onDestroy();
}
