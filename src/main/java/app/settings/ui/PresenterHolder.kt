package app.settings.ui

import app.presenter.Presenter

/** A dialog that takes the presenter of its buttons. */
interface PresenterHolder {
    fun setPresenter(presenter: Presenter?)
}
