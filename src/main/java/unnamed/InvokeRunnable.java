package unnamed;

/**
 * Calls the member (through the dialog's callable, which reads the collected values) and shows
 * the result; a thrown exception is printed and kept as the last result.
 */
final class InvokeRunnable implements Runnable
{
	final ParamDialog dialog;

	InvokeRunnable(ParamDialog dialog)
	{
		this.dialog = dialog;
	}

	public void run()
	{
		Object result;
		try
		{
			result = dialog.resultCallable.call();
			dialog.lastResult = new ThrowableRecord(result, null);
		}
		catch (Throwable t)
		{
			System.out.println("tRun: " + dialog.displayName + " failed:");
			t.printStackTrace();
			dialog.lastResult = new ThrowableRecord(null, t);
			if (!dialog.keepOpenBox.isSelected())
				dialog.frame.setVisible(true);
			return;
		}
		ResultViewer.showResult(result, dialog.returnType, dialog.displayName, !dialog.keepOpenBox.isSelected());
	}
}
