/*
 * Contact form states: loading, submit success and form errors.
 */
package gr.fenvomex.freemeteo.model.mvp.view.contact;

public interface ContactView
{
	void showLoading();

	void showSubmitSuccess();

	/**
	 * Overload that carries text for the email field's error; the no-argument form below carries
	 * none.
	 */
	void showErrorContactForm(String emailErrorText);
	void showErrorContactForm();
}
