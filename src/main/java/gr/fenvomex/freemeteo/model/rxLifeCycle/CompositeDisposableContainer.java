/*
 * Wraps an RxJava CompositeDisposable so that a presenter can collect its subscriptions, ask
 * whether any are held, and release them all in one call.
 */
package gr.fenvomex.freemeteo.model.rxLifeCycle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CompositeDisposableContainer
        implements PresenterDisposableContainer {

    private CompositeDisposable compositeDisposable;

    public CompositeDisposableContainer() {
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public boolean hasNoDisposables() {
        // CompositeDisposable.size reports 0 once the composite is disposed, so this returns true
        // after disposeAll.
        return compositeDisposable.size() == 0;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        this.compositeDisposable.add(disposable);
    }

    @Override
    public void disposeAll() {
        // This calls dispose rather than clear, so the composite stays disposed, and any
        // Disposable added later is disposed at once instead of being held.
        compositeDisposable.dispose();
    }
}
