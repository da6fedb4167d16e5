/*
 * An IDE window that shows a fixed sample of annotated web-service Java source in a text area. It
 * follows the same lifecycle as the designer window: open docks it into a named mode (created on
 * first use with a Java icon) and focuses it. componentOpened adds a scrolled text area holding
 * the sample, and componentClosed removes everything. WSPanel creates a new instance on each
 * double-click and calls componentShowing itself right after open.
 */
package com.sun.rave.websvc.designer;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.openide.awt.StatusDisplayer;
import org.openide.loaders.DataObject;
import org.openide.util.NbBundle;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

public class WSJavaSources extends TopComponent {

    private DataObject dobj = null;
    
    /**
     * Loaded from the bundle once per class; it names the shared mode that all these windows dock
     * into.
     */
    public final static String WSJavaSources_WORKSPACE = NbBundle.getMessage(
        com.sun.rave.websvc.designer.WSJavaSources.class, "LBL_Java_workspace_name");
    
    public WSJavaSources() {
        this(null);
    }
    
    public WSJavaSources(DataObject dobj) {
        this.dobj = dobj;
        initComponents();
        setCloseOperation(CLOSE_LAST);
        // The window title is fixed and matches the class name used in the sample source.
        setName("WebService1");
        
    }
    
    private void initComponents() {
        setLayout(new BorderLayout());
    }
    
    public void open() {
        Workspace workspace = WindowManager.getDefault().getCurrentWorkspace();
        
        //Check if component already opened, then no need for reopening.
        if(workspace.findMode(this)==null) {
            // Because the mode is looked up by name, repeated opens reuse one mode; it is only
            // created when missing.
            Mode mode = workspace.findMode(WSJavaSources_WORKSPACE);
            if(mode==null) {
                mode = workspace.createMode(
                    WSJavaSources_WORKSPACE, WSJavaSources_WORKSPACE, this.getIconURL());
            }
            mode.dockInto(this);
        }
        // Docking must come before super.open so the window lands in this mode.
        super.open();
        this.requestFocus();
    }
    
    protected void componentShowing() {
        // The status text is set again every time the window is shown.
        StatusDisplayer.getDefault().setStatusText("WSDL View for W/S");
        this.setVisible(true);
        this.repaint();
        
    }
    
    protected void componentHidden() {
        this.setVisible(false);
        this.repaint();
        
    }
    
    protected void componentOpened() {
        // Each open adds a text area with this fixed sample source; componentClosed removes it.
        JTextArea area = new JTextArea("import com.sun.rave.websvc.*;\n" +
        "\n" +
        "public @webservice class WebService1 {\n" +
        "\n" +
        "    public @operation void test1() {\n" +
        "    }\n" +
        "\n" +
        "    public @operation void test2(String str) {\n" +
        "    }\n" +
        "} ");
        this.add(new JScrollPane(area));
        this.setVisible(true);
        this.repaint();
        
        
    }
    
    protected void componentClosed() {
        removeAll();
    }
    
    private URL getIconURL() {
        // Resolved relative to this class's package; if the resource is absent createMode receives
        // null.
        return this.getClass().getResource("resources/javalogo.gif");
    }
    
    private static final long serialVersionUID = 1L;
}
