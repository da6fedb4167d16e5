/*
 * Collects a web service's name with its methods and fields, mainly so they can be printed. Each
 * list holds either a structured entry built from a name and its parameters or type, or a bare
 * name string. toString prints every entry through its own toString, so both kinds show side by
 * side.
 */
package com.sun.rave.websvc.designer;

import java.util.Vector;

public class WSInfo {
	
	private String wsName;
	private Vector methodList;
	private Vector variableList;
	/**
	 * These static flags are shared by every instance; no method reads or writes them.
	 */
	private static boolean isRegistered = false;
	private static boolean hasWSDL = false;
	
	public WSInfo() {
		// The no-argument form starts with an empty name rather than null.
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
		// params is stored as given and must be non-null, because WSMethod.toString joins it.
		this.methodList.add(new WSMethod(name, params));
	}
	
	public void addWSMethod(String name) {
		// Stores the bare string, which toString prints as is, without parentheses.
		this.methodList.add(name);
	}
	
	public void addWSVariable(String name, String type) {
		this.variableList.add(new WSField(name, type));
	}
	
	public void addWSVariable(String name) {
		this.variableList.add(name);
	}
	
	public String toString() {
		StringBuffer buff = new StringBuffer("Info on W/S: " + wsName + "\n");
		for (Object name : methodList) {
			buff.append("Method = " + name + "\n");
		}
		
		buff.append("***** & fields *****\n");
		for (Object name : variableList) {
			buff.append("Field = " + name + "\n");
		}
		return buff.toString();
	}
	
	class WSMethod {
		
		private String name;
		private String[] params;
		
		public WSMethod(String name, String[] params) {
			this.name = name;
			this.params = params;
		}
		public WSMethod(String name) {
			this(name, new String[0]);
		}
		
		public String toString() {
			// For name "find" and params {"a","b"} this gives "find (a, b)"; with no params it
			// gives "find ()".
			return name + " (" + String.join(", ", params) + ")";
		}
	}
	
	class WSField {
		
		private String name;
		private String type;
		
		public WSField(String name, String type) {
			this.name = name;
			this.type = type;
		}
		public WSField(String name) {
			this(name, null);
		}
		
		public String toString() {
			// A null type, which the one-argument form sets, prints just the name; otherwise the
			// result is e.g. "int count".
			return type == null ? name : type + " " + name;
		}
	}
}
