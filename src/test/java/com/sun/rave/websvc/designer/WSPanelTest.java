/*
 * Checks the labels a WSPanel builds for its methods, both for the sample box made with the true
 * flag and when one label is removed through its own context menu.
 */
package com.sun.rave.websvc.designer;

import static com.sun.rave.websvc.designer.Ui.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

/** The box's method labels: the sample service's, and deleting one from its own menu. */
public class WSPanelTest {

    /**
     * Pairs each label's text with its y so that order and vertical place are compared in one
     * list; every child must be a JLabel.
     */
    private static List<String> labels(WSPanel box) {
        List<String> texts = new ArrayList<String>();
        for (Component c : box.getComponents()) {
            texts.add(((JLabel) c).getText() + "@" + c.getY());
        }
        return texts;
    }

    @Test
    public void sampleServiceShowsItsThreeMethods() throws Exception {
        onEdt(() -> {
            DesignerPane pane = new DesignerPane();
            WSPanel sample = new WSPanel(true);
            sample.setBounds(10, 10, 200, 200);
            pane.add(sample);
            // Painting twice must still leave three labels, 30 apart from y 20.
            paint(sample);
            paint(sample);
            assertEquals(List.of("getFlightInfo ()@20", "getHotelInfo ()@50", "getCarRentalInfo ()@80"),
                labels(sample));
        });
    }

    @Test
    public void deleteMethodRemovesTheRightClickedLabelOnly() throws Exception {
        // One answer per Add Method below, giving labels a, b and c.
        Dialogs.answers.addAll(List.of("a", "b", "c"));
        onEdt(() -> {
            WSPanel box = find(openDesigner(), WSPanel.class);
            for (int i = 0; i < 3; i++) {
                boxMenu(box, "Add Method");
            }
            Component second = box.getComponent(1);
            // Right-clicking the label itself, not the box, brings up the menu that holds Delete
            // Method.
            rightClick(second, 5, 5);
            choose("Delete Method");
            // Only b goes, and a and c keep their order.
            assertEquals(2, box.getComponentCount());
            assertEquals("a ()", ((JLabel) box.getComponent(0)).getText());
            assertEquals("c ()", ((JLabel) box.getComponent(1)).getText());
        });
    }
}
