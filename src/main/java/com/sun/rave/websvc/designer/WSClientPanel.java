/*
 * Draws a small box for a generated test client: a diagonal gradient from yellow at the top-left
 * to light gray at the bottom-right, with either a caption or an icon centred on it. The panel
 * listens to its own mouse events and reacts only to double-clicks, which open a fixed URL through
 * the platform's default URL displayer; other mouse events do nothing.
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
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.openide.awt.HtmlBrowser;

/**
 * Panel that paints its text (or image) centered over a diagonal gradient; a double-click opens a fixed URL
 * in the IDE browser.
 */
public final class WSClientPanel extends JPanel implements MouseListener {
	
	ImageIcon image;
    private String text;
    private Color innerColor;
    private Color outerColor;

	
	/**
	 * This constructor leaves text null, so paintComponent draws the image in its place.
	 */
	public WSClientPanel(ImageIcon image) {
		// Delegating to the text constructor gives image panels the same etched border, mouse
		// listener and colours; the cast is needed so the call picks the String overload rather
		// than this one.
		this((String) null);
		this.image = image;
	}
	
	public WSClientPanel(String text) {
		this.text = text;
		this.setBorder(BorderFactory.createEtchedBorder());
		this.addMouseListener(this);
    	this.innerColor = Color.lightGray;
    	this.outerColor = Color.yellow;
	}
	
	public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        Dimension d = this.getSize();
        g2.setBackground(this.getBackground());
        int w = d.width, h = d.height;
        Rectangle2D.Float charBox = new Rectangle2D.Float(0,0,w, h);    
        // The gradient runs along the diagonal, from the outer colour at (0,0) to the inner colour
        // at the bottom-right corner (w,h).
        g2.setPaint(new GradientPaint(0,0, this.outerColor, w, h, innerColor));
        g2.fill(charBox);
        
        g2.setColor(java.awt.Color.black);
        if (text == null) {
            // Centres the icon; e.g. on a 200x100 panel a 32x32 icon is drawn at (84, 34). Only
            // text is tested, so image must be non-null when text is null.
            image.paintIcon(this, g2, (w - image.getIconWidth())/2, (h - image.getIconHeight())/2);
            return;
        }
        TextLayout layout = new TextLayout(text, g2.getFont(), g2.getFontRenderContext()); 
		// Centres the text by its layout bounds. x is half the width minus half the text width,
		// and the baseline sits half the text height below the middle; e.g. w=200 and text 60 wide
		// give x=70.
		layout.draw(g2, (int) (w/2 - layout.getBounds().getWidth()/2), (int) (h/2 + layout.getBounds().getHeight()/2));
    }
	
	public void mouseClicked(MouseEvent me) {
		// Only a click count of exactly 2 acts, so single clicks and the third click of a triple
		// click are ignored.
		if (me.getClickCount() == 2) {
			URL url;
			try{
				url = new URL("http://test-client.example");
				HtmlBrowser.URLDisplayer.getDefault().showURL(url);
			}
			catch(MalformedURLException e) {
				// The URL is a fixed literal, so this branch only writes a message to standard
				// error and nothing is shown.
				System.err.println("Error - trying to show the client within a browser");
			}
		}
	}
	public void mouseReleased(MouseEvent me) {}
	
	public void mousePressed(MouseEvent me) {}
	
	public void mouseEntered(MouseEvent me) {}
	
	public void mouseExited(MouseEvent me) {}
	
}
