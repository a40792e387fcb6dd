/*
 * Event-queue step after a good parse: shows the new unit, scrolls to the caret row when sync is
 * on, and hides the error button.
 */
package unnamed;

class RefreshTask3 implements Runnable
{
	final CompositeNode unit;
	final AstOutlinePanel owner;
	
	RefreshTask3(AstOutlinePanel owner, CompositeNode unit)
	{
		this.owner = owner;
		this.unit = unit;
	}
	
	@Override
	public void run()
	{
		owner.showUnit(this.unit, owner.jumpToggle.isSelected());
		owner.errorButton.setVisible(false);
	}
}
