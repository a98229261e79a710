/*
 * Receives each ViewState that a Presenter dispatches to its attached listeners.
 */
package com.belvoLix.base.presenter;

public interface StateListener {

    void onState(ViewState state);

}
