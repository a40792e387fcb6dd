/*
 * An axis tick: a final position value plus a major flag; equality and hash use only the value, so
 * ticks at one position are equal whatever their flag.
 */
package unnamed;

/** a tick value along an axis */
public final class Tick {
	public final double value;
	boolean major = false;

	public Tick(double value) {
		this.value = value;
	}

	public Tick(double value, boolean major) {
		this.value = value;
		this.major = major;
	}

	public final boolean isMajor() {
		return major;
	}

	public final boolean equals(Object object) {
		// Casts without a type check, so comparing with a non-Tick throws ClassCastException and
		// null throws NullPointerException.
		return ((Tick) object).value == value;
	}

	public final int hashCode() {
		return Double.valueOf(value).hashCode();
	}
}
