package unnamed;

/**
 * The view settings: the display flags of AppContext, edited in ViewDialog and kept in the global
 * settings (View_<flag>).
 */
final class ViewDialogs {

	private ViewDialogs() {
	}

	static void showViewSettings(ProjectSettings project) {
		new ViewDialog(AppContext.getFrame(), project);
	}

	/**
	 * Applies the stored view settings, at start.
	 */
	static void load() {
		for (String flag : ViewDialog.flags) {
			setFlag(flag, Settings.getGlobalProperties().getBoolean("View_" + flag, getFlag(flag)));
		}
	}

	static boolean getFlag(String name) {
		try {
			return AppContext.class.getField(name).getBoolean(null);
		} catch (Exception e) {
			throw new IllegalArgumentException("no view flag " + name, e);
		}
	}

	static void setFlag(String name, boolean value) {
		try {
			AppContext.class.getField(name).setBoolean(null, value);
		} catch (Exception e) {
			throw new IllegalArgumentException("no view flag " + name, e);
		}
	}
}
