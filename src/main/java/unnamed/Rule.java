package unnamed;

/** One rule of a ruleset XML (see RuleSetHandler): name, message, reference, description and priority. */
public class Rule {
	private String name;
	private String message;
	private String ref;
	private String description;
	private String priority;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getRef() { return ref; }
	public void setRef(String ref) { this.ref = ref; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getPriority() { return priority; }
	public void setPriority(String priority) { this.priority = priority; }

	@Override
	public String toString() {
		return name + (priority != null ? " (" + priority + ")" : "");
	}
}
