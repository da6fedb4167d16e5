/*
 * Registers an action under the Window menu that opens a new designer window each time it runs; it
 * keeps no state.
 */
package com.sun.rave.websvc.actions;

import com.sun.rave.websvc.designer.WSDesigner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;

/**
 * Window > Web Service Designer: opens a new designer window.
 */
@ActionID(category = "Window", id = "com.sun.rave.websvc.actions.OpenDesignerAction")
@ActionRegistration(displayName = "com.sun.rave.websvc.designer.Bundle#LBL_WSDesigner_name")
@ActionReference(path = "Menu/Window")
public final class OpenDesignerAction implements ActionListener {
    
    public void actionPerformed(ActionEvent e) {
        // The event is never read, so the tests pass null, and no designer that is already open is
        // reused.
        new WSDesigner().open();
    }
}
