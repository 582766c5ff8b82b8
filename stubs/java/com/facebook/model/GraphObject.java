// Plain stand-in for the Facebook SDK (a sign-in service) used by this project; not the SDK itself.
package com.facebook.model;

public interface GraphObject {
	Object getProperty(String name);
}
