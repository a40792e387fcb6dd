package unnamed;

/** 
 * classification of a compiler message 
 */
public enum MessageSeverity {
	/**
	 * parse starts from Error and switches to Warning only when the message contains "warning:".
	 */
	Warning,Error
}
