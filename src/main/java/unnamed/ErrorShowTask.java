/*
 * Shows a parse failure on the event queue by setting the button text to "ERR: " plus the
 * exception message and making the button visible.
 */
package unnamed;

class ErrorShowTask implements Runnable
{
	
	final Exception error;
	final AstOutlinePanel owner;
	
	ErrorShowTask(AstOutlinePanel owner, Exception error)
	{
		this.owner = owner;
		this.error = error;
	}
	
	@Override
	public void run()
	{
		owner.errorButton.setText("ERR: " + error.getMessage());
		owner.errorButton.setVisible(true);
	}
}
