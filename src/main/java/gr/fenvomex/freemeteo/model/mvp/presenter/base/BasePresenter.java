/*
 * Gives presenters one container of RxJava subscriptions. Subclasses register each request with
 * addDisposable, and onDestroy disposes all of them so their callbacks stop. hasNoDisposables lets
 * subclasses check whether anything is registered.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.base;

import gr.fenvomex.freemeteo.model.rxLifeCycle.CompositeDisposableContainer;
import gr.fenvomex.freemeteo.model.rxLifeCycle.PresenterDisposableContainer;

import io.reactivex.disposables.Disposable;

public class BasePresenter {

    private PresenterDisposableContainer disposableContainer;

    public BasePresenter() {
        // Each presenter gets its own container when it is built, so disposing one presenter never
        // touches another's requests.
        disposableContainer = new CompositeDisposableContainer();
    }

    protected boolean hasNoDisposables() {
        return disposableContainer.hasNoDisposables();
    }

    protected void addDisposable(Disposable disposable) {
        disposableContainer.addDisposable(disposable);
    }

    private void disposeAll() {
        disposableContainer.disposeAll();
    }

    public void onDestroy() {
        disposeAll();
    }
}
