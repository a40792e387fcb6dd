/*
 * Registers one instance of this management bean with the platform MBean server under a fixed
 * object name, then prints a confirmation line to standard output.
 */
package tide.jmx;

import java.lang.management.ManagementFactory;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

public final class TideControl implements TideControlMBean {

	public static void register() throws InstanceAlreadyExistsException,
			MBeanRegistrationException, MalformedObjectNameException,
			NotCompliantMBeanException {
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		ObjectName name = new ObjectName("tide.jmx:type=TideControl");
		TideControl mbean = new TideControl();
		// Because the object name is fixed, a second call in the same JVM fails with
		// InstanceAlreadyExistsException.
		mbs.registerMBean(mbean, name);
		System.out.println("JMX MBean registered under tide.jmx.TideControl");
	}
}
