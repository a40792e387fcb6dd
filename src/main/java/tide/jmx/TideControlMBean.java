/*
 * Management interface with no attributes or operations, so the bean exposes nothing.
 */
package tide.jmx;

public interface TideControlMBean {
}
