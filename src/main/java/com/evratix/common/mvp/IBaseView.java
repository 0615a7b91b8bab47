/*
 * P is the presenter type. BasePresenter.setup passes itself through setPresenter after injection.
 */
package com.evratix.common.mvp;

/**
 * What every screen offers its presenter: taking the presenter, and the snack messages.
 */
public interface IBaseView<P> {
    void setPresenter(P presenter);

    void showSnackSuccessMessage(String message);

    void showSnackErrorMessage(String message);

    void showSnackWarningMessage(String message);
}
