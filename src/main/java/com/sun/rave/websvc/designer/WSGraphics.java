/*
 * A rectangle that also carries two flags for a web-service shape: whether it has a WSDL and
 * whether it is registered. Both start false and change only through their setters; position and
 * size come from the Rectangle it extends.
 */
package com.sun.rave.websvc.designer;

import java.awt.Rectangle;

public final class WSGraphics extends Rectangle {
    private String  name;

    private boolean hasWSDL   = false;
    private boolean isRegistered   = false;
    

    /** Creates a new instance of WSGraphics */
    public WSGraphics(int x, int y, int w, int h) {
        super(x, y, w, h);
    }


    public boolean hasWSDL() {
        return hasWSDL;
    }
    
    public void setHasWSDL(boolean hasWSDL) {
        this.hasWSDL = hasWSDL;
    }

    public boolean isRegistered() {
        return isRegistered;
    }
    
    public void setIsRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }


}
