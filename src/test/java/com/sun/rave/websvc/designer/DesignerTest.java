/*
 * Opens the designer through its Window-menu action and drives the web service box through its
 * context menu, name dialogs and double-clicks. It then checks labels, bounds, painted colours,
 * opened windows, status text and the box's service info. Swing interactions run inside onEdt on a
 * fresh designer opened before each test, with dialog answers queued beforehand in Dialogs.
 */
package com.sun.rave.websvc.designer;

import static com.sun.rave.websvc.designer.Ui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;
import org.openide.awt.StatusDisplayer;
import org.openide.windows.WindowManager;

/** What a user does from Window > Web Service Designer and the box's context menu. */
public class DesignerTest {

    /**
     * Set by openTheDesigner for each test: the window, its canvas and the web service box on it.
     */
    private WSDesigner designer;
    private DesignerPane pane;
    private WSPanel box;

    @Before
    public void openTheDesigner() throws Exception {
        // Dialogs keeps its queue and counter in static fields, so whatever an earlier test left
        // there is dropped first.
        Dialogs.answers.clear();
        Dialogs.asked = 0;
        onEdt(() -> {
            designer = openDesigner();
            pane = find(designer, DesignerPane.class);
            box = find(pane, WSPanel.class);
        });
    }

    @Test
    public void startActionOpensDesignerWithBoxInItsOwnMode() throws Exception {
        assertTrue(designer.isOpened());
        assertEquals("Web Service Designer", designer.getName());
        // The designer docks in the mode named by WSDesigner_WORKSPACE.
        assertEquals(WSDesigner.WSDesigner_WORKSPACE, WindowManager.getDefault().findMode(designer).getName());
        assertNotNull(SwingUtilities.getAncestorOfClass(JScrollPane.class, pane));
        // These are the WSGraphics bounds that DesignerPane gives the box.
        assertEquals(new Rectangle(225, 150, 350, 250), box.getBounds());
        // Opening the designer is expected to leave this text in the status bar.
        assertEquals("Java Source for W/S", StatusDisplayer.getDefault().getStatusText());
        onEdt(() -> {
            // A second open gives a new window rather than reusing this one, yet it lands in the
            // same mode.
            WSDesigner second = openDesigner();
            assertNotSame(designer, second);
            assertSame(WindowManager.getDefault().findMode(designer), WindowManager.getDefault().findMode(second));
        });
    }

    @Test
    public void addMethodShowsLabelsBelowEachOtherAndGrowsTheBox() throws Exception {
        Dialogs.answers.add("getQuote");
        // WSRepAction trims the spaces, so the label reads getNews.
        Dialogs.answers.add(" getNews ");
        onEdt(() -> {
            boxMenu(box, "Add Method");
            JLabel first = (JLabel) box.getComponent(0);
            assertEquals("getQuote ()", first.getText());
            assertNotNull(first.getIcon());
            // The first label sits at (10, 20) with size 150×25, and the box keeps its 250 height.
            assertEquals(new Rectangle(10, 20, 150, 25), first.getBounds());
            assertEquals(250, box.getHeight());

            boxMenu(box, "Add Method");
            JLabel second = (JLabel) box.getComponent(1);
            assertEquals("getNews ()", second.getText());
            // Each further label sits 30 lower (20 + 30 = 50), and the box grows by 30 to 280.
            assertEquals(50, second.getY());
            assertEquals(280, box.getHeight());
            // a second designer's box must not take over this box's service
            openDesigner();
        });
        // Methods are listed in the order they were added.
        assertTrue(box.getWSInfo().toString().contains("Method = getQuote\nMethod = getNews\n"));
    }

    @Test
    public void cancelOrBlankNameChangesNothing() throws Exception {
        // The null answer is Cancel, and the blank answer trims to empty, which is also treated as
        // no name.
        Dialogs.answers.add(null);
        Dialogs.answers.add("   ");
        Dialogs.answers.add(null);
        String before = box.getWSInfo().toString();
        onEdt(() -> {
            boxMenu(box, "Add Method");
            boxMenu(box, "Add Method");
            boxMenu(box, "Add Variable");
        });
        // One dialog is shown per menu choice, with no retry after the blank answer.
        assertEquals(3, Dialogs.asked);
        assertEquals(0, box.getComponentCount());
        assertEquals(before, box.getWSInfo().toString());
    }

    @Test
    public void addVariableAsksOnceAndRecordsTheFieldOnce() throws Exception {
        // The second answer stays queued, because only one dialog should be raised.
        Dialogs.answers.add("count");
        Dialogs.answers.add("other");
        onEdt(() -> boxMenu(box, "Add Variable"));
        assertEquals(1, Dialogs.asked);
        assertEquals("count", box.getVariableName());
        // The single Field line at the end shows the variable was recorded once.
        assertTrue(box.getWSInfo().toString().endsWith("***** & fields *****\nField = count\n"));
    }

    @Test
    public void gotoSourceOpensTheSampleSource() throws Exception {
        WSJavaSources[] source = new WSJavaSources[1];
        onEdt(() -> source[0] = newlyOpened(WSJavaSources.class, () -> boxMenu(box, "Goto Source")));
        assertTrue(find(source[0], JTextArea.class).getText().contains("public @webservice class WebService1"));
        assertEquals(WSJavaSources.WSJavaSources_WORKSPACE, WindowManager.getDefault().findMode(source[0]).getName());
        // Opening the source replaces the status text the designer set.
        assertEquals("WSDL View for W/S", StatusDisplayer.getDefault().getStatusText());
    }

    @Test
    public void wsdlBoxAppearsOnceTurnsRedOnNewMethodAndGreenOnRefresh() throws Exception {
        Dialogs.answers.add("getQuote");
        onEdt(() -> {
            // It is chosen twice to check that the WSDL box is created once, so the pane holds
            // only the box and it.
            boxMenu(box, "Generate WSDL");
            boxMenu(box, "Generate WSDL");
            WSDLPanel wsdl = pane.getWSDLPanel();
            assertNotNull(wsdl);
            assertEquals(2, pane.getComponentCount());
            // The WSDL box starts at x 625, right of the box's edge at 225 + 350 = 575.
            assertFalse(wsdl.getBounds().intersects(box.getBounds()));
            assertTrue(isGreen(cornerColor(wsdl)));

            boxMenu(box, "Add Method");
            // Adding a method after generation is expected to paint the WSDL box's corner red.
            Color stale = cornerColor(wsdl);
            assertTrue(stale.getRed() > 200 && stale.getGreen() < 60);

            boxMenu(box, "Generate WSDL");
            assertTrue(isGreen(cornerColor(wsdl)));

            // A fresh TYPE_INT_RGB image is all black, so the test expects the icon to cover the
            // middle pixel (75, 30) of the 150×60 box.
            WSDLPanel pictured = new WSDLPanel(new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB)));
            pictured.setSize(150, 60);
            assertEquals(Color.BLACK, colorAt(pictured, 75, 30));
        });
    }

    private static Color cornerColor(Component c) {
        return colorAt(c, 2, 2);
    }

    private static Color colorAt(Component c, int x, int y) {
        // Paints the component into an offscreen image of its own size and reads one pixel, so the
        // component needs a non-zero size.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(image.getGraphics());
        return new Color(image.getRGB(x, y));
    }

    private static boolean isGreen(Color c) {
        // Counts as green only when the green channel strictly exceeds both others.
        return c.getGreen() > c.getRed() && c.getGreen() > c.getBlue();
    }

    @Test
    public void testClientBoxAppearsAndItsDoubleClickShowsTheClientUrl() throws Exception {
        onEdt(() -> {
            boxMenu(box, "Generate WSDL");
            // The WSDL box is made first so the client can be checked against it below.
            boxMenu(box, "Generate Test Client");
        });
        WSClientPanel client = find(pane, WSClientPanel.class);
        assertNotNull(client);
        // The client at (625, 250) sits right of the box and below the WSDL box, which ends at y
        // 210.
        assertFalse(client.getBounds().intersects(box.getBounds()));
        assertFalse(client.getBounds().intersects(pane.getWSDLPanel().getBounds()));
        // The box spans x 225 to 575 and the client 625 to 775, so the preferred width must reach
        // 775 for the scroll pane to show the client.
        Rectangle all = client.getBounds().union(box.getBounds());
        assertTrue(pane.getPreferredSize().width >= all.x + all.width);

        // The client box reacts to a click event, and Browser captures the URL it hands to the IDE
        // browser.
        onEdt(() -> doubleClick(client, MouseEvent.MOUSE_CLICKED));
        assertEquals(new URL("http://test-client.example"), Browser.shown);

        onEdt(() -> {
            WSClientPanel pictured = new WSClientPanel(new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB)));
            pictured.setSize(150, 60);
            assertEquals(Color.BLACK, colorAt(pictured, 75, 30));
        });
    }

    @Test
    public void registrationShowsUddiLabelAtTopRight() throws Exception {
        onEdt(() -> {
            boxMenu(box, "Registration (UDDI)");
            // A second paint must still leave a single UDDI label.
            paint(box);
        });
        assertEquals(1, box.getComponentCount());
        JLabel uddi = (JLabel) box.getComponent(0);
        assertEquals("UDDI", uddi.getText());
        assertNotNull(uddi.getIcon());
        // The label is expected at y 5, above the row where method labels start at 20.
        assertEquals(new Rectangle(175, 5, 65, 15), uddi.getBounds());
    }

    @Test
    public void doubleClickPrintsTheServiceAndOpensItsSource() throws Exception {
        Dialogs.answers.add("getQuote");
        Dialogs.answers.add("count");
        onEdt(() -> {
            boxMenu(box, "Add Method");
            boxMenu(box, "Add Variable");
        });
        WSJavaSources[] source = new WSJavaSources[1];
        // System.out is swapped so the test can capture what the double-click prints, and the
        // finally block restores it even when the step fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            onEdt(() -> source[0] = newlyOpened(WSJavaSources.class,
                () -> doubleClick(box, MouseEvent.MOUSE_PRESSED)));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains(
            "Info on W/S: \nMethod = getQuote\n***** & fields *****\nField = count\n"));
        assertNotNull(source[0]);
    }
}
