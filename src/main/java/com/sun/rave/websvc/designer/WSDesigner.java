/*
 * An IDE window that hosts the web-service designer canvas. open docks it into a named mode in the
 * current workspace, creating that mode with the designer icon if it doesn't exist yet, and then
 * focuses it. componentOpened builds a fresh DesignerPane inside a scroll pane and componentClosed
 * empties the window, so each open/close cycle starts with a new canvas.
 */
package com.sun.rave.websvc.designer;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.JScrollPane;

import org.openide.awt.StatusDisplayer;
import org.openide.loaders.DataObject;
import org.openide.util.NbBundle;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

public class WSDesigner extends TopComponent {

    private DataObject dobj = null;
    private DesignerPane canvas;
    
    /**
     * Resolved from the bundle once, when the class loads. It serves both as the mode name to look
     * up and as the name and display name of a newly created mode.
     */
    public final static String WSDesigner_WORKSPACE = NbBundle.getMessage(
        com.sun.rave.websvc.designer.WSDesigner.class, "LBL_workspace_name");
    
    public WSDesigner() {
        this(null);
    }
    
    public WSDesigner(DataObject dobj) {
        this.dobj = dobj;
        initComponents();
        setCloseOperation(CLOSE_LAST);
        setName(NbBundle.getMessage
            (com.sun.rave.websvc.designer.WSDesigner.class, "LBL_WSDesigner_name"));
    }
    
    protected String preferredID() {
        // Fixed ID that the window system uses for this component.
        return "ws_designer";
    }
    
    private void initComponents() {
        setLayout(new BorderLayout());
    }
    
    public void open() {
        Workspace workspace = WindowManager.getDefault().getCurrentWorkspace();

        //Check if component already opened, then no need for reopening.
        if(workspace.findMode(this)==null) {
            // The lookup is by name, so every designer window docks into the same shared mode, and
            // that mode is only created the first time.
            Mode mode = workspace.findMode(WSDesigner_WORKSPACE);
            if(mode==null) {
                mode = workspace.createMode(
                    WSDesigner_WORKSPACE, WSDesigner_WORKSPACE, this.getIconURL());
            }
            mode.dockInto(this);
        }
        // super.open runs after docking, so the window appears in the chosen mode.
        super.open();
        this.requestFocus();
    }
    
    protected void componentShowing() {
        StatusDisplayer.getDefault().setStatusText("Java Source for W/S");
        this.setVisible(true);
        this.repaint();
        
    }
    
    protected void componentHidden() {
        this.setVisible(false);
        this.repaint();
        
    }
    
    protected void componentOpened() {
        // A new pane is added on each open; componentClosed removes it.
        canvas = new DesignerPane();
        add(new JScrollPane(canvas));
        setVisible(true);
        repaint();
    }
    
    protected void componentClosed() {
        removeAll();
    }
    
    private URL getIconURL() {
        // Resolved relative to this class's package; if the resource is absent the null result is
        // passed on to createMode as is.
        return this.getClass().getResource("resources/WSDesigner.gif");
    }
    
    private static final long serialVersionUID = 1L;
}
