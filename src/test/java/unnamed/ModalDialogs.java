package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;

/** Drives the program's modal dialogs from a test: they run on the event thread, the test waits. */
final class ModalDialogs {

  /** Runs the call (which may block in a modal dialog) on the event thread. */
  static <T> FutureTask<T> open(Callable<T> call) {
    FutureTask<T> task = new FutureTask<T>(call);
    EventQueue.invokeLater(task);
    return task;
  }

  /** The showing dialog with this title, waited for up to 20 s. */
  static JDialog waitFor(String title) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
      Thread.sleep(100);
    }
    throw new AssertionError("no dialog " + title);
  }

  /** The first component of this type in the container, depth first. */
  static <C> C find(Container c, Class<C> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      if (child instanceof Container) {
        C found = find((Container) child, type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** All components of this type in the container, depth first. */
  static <C> java.util.List<C> findAll(Container c, Class<C> type, java.util.List<C> out) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) out.add(type.cast(child));
      else if (child instanceof Container) findAll((Container) child, type, out);
    }
    return out;
  }

  /** The button with this text in the container. */
  static javax.swing.AbstractButton button(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) child).getText()))
        return (javax.swing.AbstractButton) child;
      if (child instanceof Container) {
        javax.swing.AbstractButton found = button((Container) child, text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Closes the main window without its close listener, which would end the program. */
  static void disposeMainWindow() {
    AppContext frame = AppContext.mainFrame;
    if (frame == null) return;
    for (java.awt.event.WindowListener l : frame.getWindowListeners()) frame.removeWindowListener(l);
    frame.dispose();
    AppContext.mainFrame = null;
  }

  /** The menu item with this text in the menu or its submenus. */
  static javax.swing.JMenuItem item(javax.swing.MenuElement menu, String text) {
    for (javax.swing.MenuElement e : menu.getSubElements()) {
      if (e instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) e).getText())) return (javax.swing.JMenuItem) e;
      javax.swing.JMenuItem found = item(e, text);
      if (found != null) return found;
    }
    return null;
  }

  static void onEdt(Runnable r) throws Exception {
    EventQueue.invokeAndWait(r);
  }
}
