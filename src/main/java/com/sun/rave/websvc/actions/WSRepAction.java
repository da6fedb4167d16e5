/*
 * Carries out the web service box's context-menu commands on the box it was built for. The two Add
 * items ask for a name through the IDE's input-line dialog and record it in the box's service info
 * only when a name comes back. The other items pass straight to the box.
 */
package com.sun.rave.websvc.actions;

import com.sun.rave.websvc.designer.WSPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/**
 * Runs the web service box's context menu items; the item's text is the action command.
 */
public class WSRepAction implements ActionListener {
    
    private WSPanel wsPanel;
    
    public WSRepAction(WSPanel wsPanel) {
        this.wsPanel = wsPanel;
    }
    
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if ("Add Method".equals(command)) {
            String name = askName("Method name:", command);
            if (name != null) {
                wsPanel.setMethodName(name);
                wsPanel.getWSInfo().addWSMethod(name);
                // Unlike the variable branch, this one also sets the box's action flag and
                // repaints it.
                wsPanel.setIsAction(true);
                wsPanel.repaint();
            }
        } else if ("Add Variable".equals(command)) {
            String name = askName("Variable name:", command);
            if (name != null) {
                wsPanel.setVariableName(name);
                wsPanel.getWSInfo().addWSVariable(name);
            }
        } else if ("Goto Source".equals(command)) {
            wsPanel.gotoSource();
        } else if ("Generate WSDL".equals(command)) {
            wsPanel.generateWSDL();
        } else if ("Generate Test Client".equals(command)) {
            wsPanel.generateTestClient();
        } else if ("Registration (UDDI)".equals(command)) {
            wsPanel.registerWebService();
        }
    }
    
    /** Returns the trimmed name typed, or null on Cancel or a blank name. */
    private String askName(String text, String title) {
        NotifyDescriptor.InputLine input = new NotifyDescriptor.InputLine(text, title);
        // Any option but OK, including a closed dialog, yields null.
        if (DialogDisplayer.getDefault().notify(input) != NotifyDescriptor.OK_OPTION) {
            return null;
        }
        String name = input.getInputText().trim();
        // Trimming stores " getNews " as getNews, and an all-space answer counts the same as
        // Cancel.
        return name.length() == 0 ? null : name;
    }
}
