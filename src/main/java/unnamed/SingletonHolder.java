package unnamed;

/** holds the lazily created JavaSpecLinks instance */
class SingletonHolder
	{  
		/**
		 * Created once, when this class is first used. Class initialization runs on one thread
		 * only.
		 */
		static final JavaSpecLinks INSTANCE = new JavaSpecLinks();
	}
