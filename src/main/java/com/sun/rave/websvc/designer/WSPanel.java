/*
 * Draws a web-service box on the designer canvas and manages its method labels, popup menu and
 * links to the neighbouring WSDL and test-client panels. The layout is null, so labels are placed
 * by hand in paintComponent. When isAction is set, the next paint adds one method label named from
 * methodName, placing each later label 30 pixels lower and growing the panel. When the panel was
 * made from Java source, the first paint adds three sample labels instead. Popup items each get a
 * WSRepAction given this panel. The generate, register and goto methods expect the parent to be a
 * DesignerPane.
 */
package com.sun.rave.websvc.designer;

import com.sun.rave.websvc.actions.WSRepAction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class WSPanel extends JPanel implements MouseListener {
    
    private JPopupMenu popup;
    
    int last_x, last_y;
    
    boolean pressOut = false;
    
    private String methodName;
    
    private String variableName;
    
    /**
     * Stays true until the first method label is placed. The first label goes at Y_COORD 20 with
     * no shift or resize; each later one shifts down first.
     */
    private boolean isFirstTime = true;
    
    private Color innerColor;
    private Color outerColor;
    
    /**
     * Position of the next method label in this WSPanel; each added label after the first moves it
     * down by Y_SPACING.
     */
    private static int X_COORD = 10;
    private int Y_COORD = 20;
    private static final int Y_SPACING = 30;
    
    /**
     * Request flag read by paintComponent: setIsAction raises it, and the next paint adds one
     * label and clears it.
     */
    private boolean isAction = false;
    
    /**
     * Raised by setRegistered; it makes a later paint add the UDDI label once.
     */
    private boolean isRegistered = false;
    
    /**
     * True after generateWSDL and false again once a method is added; the WSDL panel is drawn red
     * whenever this is false.
     */
    private boolean isWSDLCurrent = false;
    
    /**
     * This panel's service info, made by the constructor.
     */
    private WSInfo wsInfo = null;
    
    /**
     * The label most recently created by paintComponent, which may be a method label or the UDDI
     * label.
     */
    JLabel methodLabel = null;
    
    /**
     * Non-null once the UDDI label exists, which stops later paints from adding another.
     */
    private JLabel uddiLabel = null;
    
    /**
     * Cleared by the first paint that sees it, so the sample labels are added at most once.
     */
    private boolean isFromJavaSrc = false;
    
    /**
     * Height of this panel, set to 250 by init; resizeWSPanel grows it per added method.
     */
    private int wsPaneHeight;
    
    
    /** Creates a new instance of WSPanel */
    public WSPanel() {
        this(false);
    }
    
    public WSPanel(boolean isJavaSrc) {
        // init and the creation of wsInfo share one try block. If init throws, only the stack
        // trace is printed, wsInfo stays null and isFromJavaSrc stays false.
        try {
            init();
            wsInfo = new WSInfo();
            // Decides whether the next paint adds the three sample labels.
            isFromJavaSrc = isJavaSrc;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * With a null layout, child labels keep the bounds that paintComponent gives them. The base
     * height of 250 is the value resizeWSPanel adds to.
     */
    void init() throws Exception {
        this.setBorder(BorderFactory.createEtchedBorder());
        this.addMouseListener(this);
        this.setLayout(null);
        this.setBackground(Color.lightGray);
        this.innerColor = Color.lightGray;
        this.outerColor = new Color(35, 120, 245);
        wsPaneHeight = 250;
        
    }
    
    public void mousePressed(MouseEvent me) {
        // Which mouse event reports isPopupTrigger differs by platform, so press, release and
        // click all check it.
        if (me.isPopupTrigger()) {
            this.createPopup(me.getPoint());
        }
        // Check for double-clicks
        if (me.getClickCount() == 2) {
            if (wsInfo!=null)
                System.out.println(wsInfo.toString());
            // Each double-click creates and opens a new source window. componentShowing is called
            // directly after open so the status text is set at once.
            WSJavaSources srcs = new WSJavaSources();
            srcs.open();
            srcs.componentShowing();
            
        }
    }
    
    public void mouseReleased(MouseEvent me) {
        if (me.isPopupTrigger()) {
            this.createPopup(me.getPoint());
        }
    }
    
    public void mouseClicked(MouseEvent me) {
        if (me.isPopupTrigger()) {
            this.createPopup(me.getPoint());
        }
    }
    
    public void mouseMoved(MouseEvent me) {
    }
    
    public void mouseExited(MouseEvent me){}
    
    public void mouseEntered(MouseEvent me){}
    
    
    /**
     * A fresh menu is built on every trigger and replaces the previous one in popup. Each of the
     * six items gets its own WSRepAction constructed with this panel.
     */
    protected void createPopup(Point point) {
        popup = new JPopupMenu();
        JMenuItem item = popup.add(new JMenuItem("Add Method"));
        item.addActionListener(new WSRepAction(this));
        
        item = popup.add(new JMenuItem("Add Variable"));
        item.addActionListener(new WSRepAction(this));
        
        item = popup.add(new JMenuItem("Goto Source") );
        item.addActionListener(new WSRepAction(this));
        
        item = popup.add(new JMenuItem("Generate WSDL"));
        item.addActionListener(new WSRepAction(this));
        
        item = popup.add(new JMenuItem("Generate Test Client"));
        item.addActionListener(new WSRepAction(this));
        
        item = popup.add(new JMenuItem("Registration (UDDI)"));
        item.addActionListener(new WSRepAction(this));
        
        popup.show(this, point.x, point.y);
    }
    
    public String getMethodName() {
        return this.methodName;
    }
    
    public void setMethodName(String name) {
        this.methodName = name;
    }
    
    
    public String getVariableName() {
        return this.variableName;
    }
    
    public void setVariableName(String name) {
        this.variableName = name;
    }
    
    
    /**
     * Paints the gradient and, as a side effect, adds child labels requested by pending flags.
     * Each flag is cleared when it is used, so a later repaint doesn't add the same label twice.
     * clearRect followed by the full-size fill covers the whole area.
     */
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Dimension d = this.getSize();
        g2.setBackground(this.getBackground());
        int w = d.width, h = d.height;
        g2.clearRect(0,0,w, h);
        Rectangle2D.Float charBox = new Rectangle2D.Float(0,0,w,h);
        // Gradient from blue at the top-left to light gray at the bottom-right.
        g2.setPaint(new GradientPaint(0, 0, this.outerColor, w, h, innerColor));
        g2.fill(charBox);
        
        // Paint the label
        String methodLabelText = null;
        URL arrowURL = null;
        
        // Built on every paint, even when no label is added; a null methodName gives "null ()".
        methodLabelText = this.getMethodName()+" ()";
        arrowURL = this.getClass().getResource("resources/rightarrow.gif");
        
        if (isAction) {
            // Adding a method makes any existing WSDL stale, so the WSDL panel is turned red
            // through setNeedsRefreshColor(true).
            this.isWSDLCurrent = false;
            // The parent must be a DesignerPane. The WSDL panel may not exist yet, hence the null
            // check.
            if (((DesignerPane)(this.getParent())).getWSDLPanel()!=  null) {
                ((DesignerPane)(this.getParent())).
                    getWSDLPanel().setNeedsRefreshColor(!isWSDLCurrent);
            }
            
            // Label positions and panel heights go 20/250 for the first label, 50/280 for the
            // second and 80/310 for the third.
            if (isFirstTime) {
                methodLabel = new JLabel(methodLabelText,
                new ImageIcon(arrowURL), SwingConstants.LEFT);
                methodLabel.setBounds(X_COORD, Y_COORD, 150, 25);
                // Both press and release are checked, so the delete menu opens on whichever one
                // the platform treats as the popup trigger.
                methodLabel.addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                    
                    public void mousePressed(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                });
                this.add(methodLabel);
                // isAction is cleared inside each branch, so one setIsAction call adds exactly one
                // label.
                isFirstTime = false;
                this.isAction = false;
            } else {
                Y_COORD += Y_SPACING;
                
                methodLabel = new JLabel(methodLabelText, new ImageIcon(arrowURL), SwingConstants.LEFT);
                methodLabel.setBounds(X_COORD, Y_COORD, 150, 25);
                methodLabel.addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                    
                    public void mousePressed(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                });
                this.add(methodLabel);
                
                // resizeWSPanel calls repaint, which schedules another paint; by then isAction is
                // false, so no extra label is added.
                this.resizeWSPanel(Y_SPACING);
                this.isAction = false;
                
            }
        }
        
        // Once registered, the first paint adds the UDDI label.
        if (isRegistered && uddiLabel == null) {
            methodLabel = new JLabel("UDDI",
            new ImageIcon(this.getClass().getResource("resources/db.gif")),
                SwingConstants.CENTER);
            // Fixed spot at x 175, y 5, apart from the method column that starts at x 10.
            methodLabel.setBounds(175, 5, 65 , 15);
            this.add(methodLabel);
            uddiLabel = methodLabel;
            
        }
        
        // The sample operations are added only if no label has been placed yet. Both flags are
        // cleared either way, so this block runs on the first paint after construction only.
        if (this.isFromJavaSrc) {
            if (isFirstTime) {
                // Resets Y_COORD so the samples sit at 20, 50 and 80 with no resize. A method
                // added later therefore lands at 110.
                Y_COORD = 20;
                methodLabel = new JLabel("getFlightInfo ()",
                new ImageIcon(arrowURL), SwingConstants.LEFT);
                methodLabel.setBounds(X_COORD, Y_COORD, 150, 25);
                methodLabel.addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                    
                    public void mousePressed(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                });
                this.add(methodLabel);
                Y_COORD += Y_SPACING;
                methodLabel = new JLabel("getHotelInfo ()",
                new ImageIcon(arrowURL), SwingConstants.LEFT);
                methodLabel.setBounds(X_COORD, Y_COORD, 150, 25);
                methodLabel.addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                    
                    public void mousePressed(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                });
                this.add(methodLabel);
                Y_COORD += Y_SPACING;
                methodLabel = new JLabel("getCarRentalInfo ()",
                new ImageIcon(arrowURL), SwingConstants.LEFT);
                methodLabel.setBounds(X_COORD, Y_COORD, 150, 25);
                methodLabel.addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                    
                    public void mousePressed(MouseEvent me) {
                        if (me.isPopupTrigger()) {
                            //get the popup menu
                            deleteCurrentLabel(me);
                        }
                    }
                });
                this.add(methodLabel);
                isFirstTime = false;
            }
            this.isAction = false;
            this.isFromJavaSrc = false;
        }
        
    }
    
    /**
     * Asks the parent DesignerPane to add the test-client panel, then repaints the parent so it
     * shows.
     */
    public void generateTestClient() {
        ((DesignerPane)(this.getParent())).addTestClientPane();
        ((DesignerPane)(this.getParent())).repaint();
    }
    
    /**
     * Marks the WSDL as current first, so an existing WSDL panel turns back to green before
     * generateWSDLPanel is called on the parent.
     */
    public void generateWSDL() {
        isWSDLCurrent = true;
        if (((DesignerPane)(this.getParent())).getWSDLPanel() !=  null) {
            ((DesignerPane)(this.getParent())).
                getWSDLPanel().setNeedsRefreshColor(!isWSDLCurrent);
        }
        
        ((DesignerPane)(this.getParent())).generateWSDLPanel();
        ((DesignerPane)(this.getParent())).repaint();
    }
    
    /**
     * The parent's registerWebService runs only when registerComponent returns true; that result
     * is returned in both cases.
     */
    public boolean registerWebService() {
        boolean isRegister = this.registerComponent();
        if (isRegister) {
            ((DesignerPane)(this.getParent())).registerWebService();
            return isRegister;
        } else {
            return isRegister;
        }
    }
    
    /**
     * Casts the parent to DesignerPane and hands the request to its gotoWSSource.
     */
    public void gotoSource() {
        ((DesignerPane)(this.getParent())).gotoWSSource();
        
    }
    
    /**
     * Bounds are reset to a fixed origin (225, 150) and width 350 each time, and only the height
     * changes; e.g. 250 + 30 gives 280.
     */
    private void resizeWSPanel(int delta) {
        wsPaneHeight += delta;
        this.setBounds(225, 150, 350, wsPaneHeight);
        this.repaint();
    }
    
    /**
     * Shows a one-item menu on the label that raised the event; choosing Delete Method removes
     * that label. Y_COORD and the height are left as they are, so later labels still go below the
     * old slot.
     */
    private void deleteCurrentLabel(MouseEvent me) {
        JPopupMenu popupMenu = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem("Delete Method");
        popupMenu.add(menuItem);
        //create the popup menu item listener
        
        menuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // me is captured by the listener, so the label removed is the one the menu was
                // opened on.
                remove(me.getComponent());
                repaint();
            }
        });
        
        popupMenu.show(me.getComponent(), me.getPoint().x, me.getPoint().y);
    }
    
    
    /**
     * Raises the request flag that makes the next paint add one method label built from
     * methodName.
     */
    public void setIsAction(boolean isAct) {
        this.isAction = true;
    }
    
    /**
     * Raises isRegistered so that a later paint adds the UDDI label.
     */
    public void setRegistered(boolean isRegistered) {
        this.isRegistered = true;
    }
    
    private boolean registerComponent() {
        
        
        return true;
    }
    
    
    /**
     * False until generateWSDL runs, and false again after each added method.
     */
    public boolean getisWSDLCurrent() {
        return this.isWSDLCurrent;
    }
    
    /**
     * Returns the instance made in the constructor; it is null if init threw.
     */
    public WSInfo getWSInfo() {
        return this.wsInfo;
    }
}
