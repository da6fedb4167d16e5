package com.sun.rave.websvc.designer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Designer canvas: holds the web service box, whose place and state a WSGraphics keeps, and the
 * WSDL and test client boxes generated beside it.
 */
public class DesignerPane extends JPanel {
    
    /**
     * This is x, y, width and height of the service box. Its right edge is at 225 + 350 = 575, so
     * the boxes placed at x 625 sit 50 pixels to its right.
     */
    private WSGraphics wsGraphics = new WSGraphics(225, 150, 350, 250);
    private WSPanel wsPanel = new WSPanel();
    private WSDLPanel wsdlPanel = null;
    private WSClientPanel clientPanel = null;
    
    public DesignerPane() {
        // With no layout, every child is placed by setBounds, and getPreferredSize must work out
        // the size from those bounds.
        this.setLayout(null);
        this.setBackground(Color.white);
        wsPanel.setBounds(wsGraphics);
        this.add(wsPanel);
    }
    
    public WSDLPanel getWSDLPanel() {
        return this.wsdlPanel;
    }
    
    public void generateWSDLPanel() {
        // Only the first call creates the box. Later calls leave the pane and the hasWSDL flag
        // unchanged.
        if (wsdlPanel == null) {
            wsdlPanel = new WSDLPanel("WSDL");
            wsdlPanel.setBounds(625, 150, 150, 60);
            this.add(wsdlPanel);
            wsGraphics.setHasWSDL(true);
            this.revalidate();
        }
    }
    
    public void addTestClientPane() {
        if (clientPanel == null) {
            clientPanel = new WSClientPanel("Test Client");
            clientPanel.setBounds(625, 250, 150, 60);
            this.add(clientPanel);
            this.revalidate();
        }
    }
    
    public void registerWebService() {
        wsGraphics.setIsRegistered(true);
        wsPanel.setRegistered(true);
        wsPanel.repaint();
    }
    
    public void gotoWSSource() {
        WSJavaSources srcs = new WSJavaSources();
        srcs.open();
        srcs.componentShowing();
    }
    
    /** Large enough to hold every box with a margin, so the scroll pane can reach them all. */
    public Dimension getPreferredSize() {
        // The empty rectangle sits at the origin and the union keeps it, so width and height reach
        // the far edges. For example, the WSDL box gives 625 + 150 + 50 = 825 wide.
        Rectangle all = new Rectangle();
        for (Component c : this.getComponents()) {
            all = all.union(c.getBounds());
        }
        return new Dimension(all.width + 50, all.height + 50);
    }
    
    private static final long serialVersionUID = 1L;
}
