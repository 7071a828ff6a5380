/*
 * Contract a presenter uses to hold its Rx subscriptions, check whether any are held, and dispose
 * all of them.
 */
package gr.fenvomex.freemeteo.model.rxLifeCycle;

import io.reactivex.disposables.Disposable;

public interface PresenterDisposableContainer {

    boolean hasNoDisposables();

    void addDisposable(Disposable disposable);

    void disposeAll();
}
