/*
 * Drives the designer through its real entry points on the Swing event thread: it runs the start
 * action, sends synthetic mouse events, picks popup-menu items and paints components offscreen.
 * Dialogs and Browser replace the IDE's input dialog and URL display, feeding queued names and
 * recording the last URL. Their state lives in static fields, which DesignerTest clears before
 * each test. newlyOpened compares the opened windows before and after a step to find the one the
 * step created.
 */
package com.sun.rave.websvc.designer;

import static org.junit.Assert.fail;

import com.sun.rave.websvc.actions.OpenDesignerAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.HtmlBrowser;
import org.openide.windows.TopComponent;

/** Drives the designer as a user does: the start action, right-clicks, menu items, double-clicks. */
final class Ui {

    /** Answers the name dialogs in turn; null, or no answer left, is Cancel. */
    public static final class Dialogs extends DialogDisplayer {
        /**
         * poll returns null both for a queued null and for an empty queue, which is why both read
         * as Cancel.
         */
        static final LinkedList<String> answers = new LinkedList<String>();
        /**
         * Counts every notify call, answered or not, so tests can check how many dialogs were
         * raised.
         */
        static int asked;

        public Object notify(NotifyDescriptor descriptor) {
            asked++;
            String answer = answers.poll();
            if (answer == null) {
                return NotifyDescriptor.CANCEL_OPTION;
            }
            ((NotifyDescriptor.InputLine) descriptor).setInputText(answer);
            return NotifyDescriptor.OK_OPTION;
        }

        public Dialog createDialog(DialogDescriptor descriptor) {
            // Building a full dialog throws, so a test that reaches one fails instead of blocking.
            throw new UnsupportedOperationException();
        }
    }

    /** Keeps the last URL handed to the IDE's browser. */
    public static final class Browser extends HtmlBrowser.URLDisplayer {
        /**
         * Static so a test can read it after the event returns; it keeps its value from one test
         * to the next.
         */
        static URL shown;

        public void showURL(URL url) {
            shown = url;
        }
    }

    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step synchronously on the event thread and rethrows on the caller's thread any
     * Exception it threw. Errors such as failed assertions reach the caller wrapped by
     * invokeAndWait in an InvocationTargetException. It must not be called from the event thread
     * itself, where invokeAndWait throws.
     */
    static void onEdt(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Window > Web Service Designer; returns the designer window it opened. */
    static WSDesigner openDesigner() throws Exception {
        return newlyOpened(WSDesigner.class, () -> new OpenDesignerAction().actionPerformed(null));
    }

    /** Runs the step and returns the window of that type that it opened. */
    static <T> T newlyOpened(Class<T> type, Step step) throws Exception {
        // The set is copied before the step so that the comparison sees only the windows the step
        // opened.
        Set<TopComponent> before = new HashSet<TopComponent>(TopComponent.getRegistry().getOpened());
        step.run();
        // If the step opened several windows of the type, whichever the registry lists first is
        // returned, and null if it opened none.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (type.isInstance(tc) && !before.contains(tc)) {
                return type.cast(tc);
            }
        }
        return null;
    }

    /**
     * Searches depth-first, in component order, below root without testing root itself, and
     * returns the first match or null.
     */
    static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void rightClick(Component c, int x, int y) {
        // A button-3 press at (x, y) with the popup-trigger flag set, dispatched straight to the
        // component so no real mouse or screen position is needed.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON3_DOWN_MASK,
            x, y, 1, true, MouseEvent.BUTTON3));
    }

    static void doubleClick(Component c, int id) {
        // A two-click button-1 event at (5, 5). The caller picks the id because the box reacts to
        // MOUSE_PRESSED and the client box to MOUSE_CLICKED.
        c.dispatchEvent(new MouseEvent(c, id, 0L, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
    }

    /** Chooses an item of the popup menu that is showing. */
    static void choose(String text) {
        // Element 0 of the selected path is the popup the preceding right-click showed; with no
        // popup showing, the path is empty and this throws.
        JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        MenuSelectionManager.defaultManager().clearSelectedPath();
        for (Component c : menu.getComponents()) {
            // Every child of the menu must be a JMenuItem, or the cast fails.
            if (text.equals(((JMenuItem) c).getText())) {
                ((JMenuItem) c).doClick(0);
                return;
            }
        }
        fail("no menu item " + text);
    }

    /** Right-clicks the box, chooses the item and paints the box, as the IDE would next. */
    static void boxMenu(WSPanel box, String item) {
        // The point (100, 200) lies inside the 350×250 box but away from the labels, which start
        // at y 20 and step by 30, so the box itself gets the click.
        rightClick(box, 100, 200);
        choose(item);
        paint(box);
    }

    static void paint(JComponent c) {
        // The image matches the component's size, so a zero width or height makes BufferedImage
        // throw.
        c.paint(new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    private Ui() {
    }
}
