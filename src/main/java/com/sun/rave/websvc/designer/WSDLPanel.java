/*
 * Draws the box that stands for a generated WSDL: a diagonal gradient from a green outer colour to
 * light gray, with a caption at a fixed offset or a centred icon. The outer colour doubles as a
 * status mark. setNeedsRefreshColor turns it red when the WSDL is out of date and back to green
 * once it is regenerated, then repaints the panel and its parent.
 */
package com.sun.rave.websvc.designer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public final class WSDLPanel extends JPanel implements MouseListener {
	
	ImageIcon image;
    private String text;
    private Color innerColor = Color.lightGray;
    /**
     * This green must match the one restored by setNeedsRefreshColor(false), or the panel would
     * change colour after its first refresh.
     */
    private Color outerColor = new Color(50, 120, 85);
	
	/**
	 * Leaves text null, so paintComponent draws the image in its place.
	 */
	public WSDLPanel(ImageIcon image) {
		this.image = image;
	}
	
	public WSDLPanel(String text) {
		this.text = text;
		this.setBorder(BorderFactory.createEtchedBorder());
		this.addMouseListener(this);
	}
	
	public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        Dimension d = this.getSize();
        g2.setBackground(this.getBackground());
        
        int w = d.width, h = d.height;
        Rectangle2D.Float charBox = new Rectangle2D.Float(0,0,w, h);    
        g2.setPaint(new GradientPaint(0,0, this.outerColor, w, h, innerColor));
        g2.fill(charBox);
        
        g2.setColor(java.awt.Color.black);
        if (text == null) {
            image.paintIcon(this, g2, (w - image.getIconWidth())/2, (h - image.getIconHeight())/2);
            return;
        }
        TextLayout layout = new TextLayout(text, g2.getFont(), g2.getFontRenderContext()); 
		// Unlike the test-client panel, the text is not centred; its baseline starts at (20, 20)
		// from the top-left corner.
		layout.draw(g2, 20, 20);
    }
	
    /**
     * WSPanel calls this with true after a method is added and with false after a WSDL is
     * generated. The panel must have a parent, since the container is repainted too so the change
     * shows at once.
     */
    public void setNeedsRefreshColor(boolean needsRefresh) {
        if (needsRefresh) this.outerColor = Color.red;
        else this.outerColor = new Color(50, 120, 85);
        this.repaint();
        this.getParent().repaint();
    }
	
	public void mouseClicked(MouseEvent me) {
		// Check for double-clicks
    	if (me.getClickCount() == 2){
    		
    	}
	}
	public void mouseReleased(MouseEvent me) {}
	
	public void mousePressed(MouseEvent me) {}
	
	public void mouseEntered(MouseEvent me) {}
	
	public void mouseExited(MouseEvent me) {}
}
