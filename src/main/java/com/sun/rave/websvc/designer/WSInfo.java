package com.sun.rave.websvc.designer;

import java.util.Vector;

/**
 * Collects method and field entries of a web service for display via toString.
 */
public class WSInfo {
	
	private String wsName;
	private Vector methodList;
	private Vector variableList;
	/**
	 * These static flags are shared by every instance and are not read or written by the shown
	 * methods.
	 */
	private static boolean isRegistered = false;
	private static boolean hasWSDL = false;
	
	public WSInfo() {
		this("");
	}
	
	public WSInfo(String wsName) {
		this.wsName = wsName;
		this.methodList = new Vector();
		this.variableList = new Vector();
		
	}
	
	public String getWSName() {
		return this.wsName;
	}
	
	public void setWSName(String wsName) {
		this.wsName = wsName;
	}
	
	public void addWSMethod(String name, String[] params) {
		// Stores a WSMethod object, yet toString casts entries to String, so calling this before
		// toString throws ClassCastException.
		this.methodList.add(new WSMethod(name, params));
	}
	
	public void addWSMethod(String name) {
		this.methodList.add(name);
	}
	
	public void addWSVariable(String name, String type) {
		// Same as for methods: WSField entries break the String casts in toString.
		this.variableList.add(new WSField(name, type));
	}
	
	public void addWSVariable(String name) {
		this.variableList.add(name);
	}
	
	public String toString() {
		StringBuffer buff = new StringBuffer("Info on W/S: " + wsName + "\n");
		for (String name : (Vector<String>) methodList) {
			buff.append("Method = " + name + "\n");
		}
		
		buff.append("***** & fields *****\n");
		for (String name : (Vector<String>) variableList) {
			buff.append("Field = " + name + "\n");
		}
		return buff.toString();
	}
	
	class WSMethod {
		
		public WSMethod(String name, String[] params) {}
		public WSMethod(String name) {}
	}
	
	class WSField {
		
		public WSField(String name, String type) {}
		public WSField(String name) {}
		
	}
}
