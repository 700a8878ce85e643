/*
 * Holds one airport image as an integer id with a default URI and a retina URI, all mutable; the
 * constructor fills them through the public setters, so a subclass overriding a setter also
 * changes construction.
 */
package com.cynorix.mobile.android.database.airport;

public class AirportImageRecord {
	
	private int id;
	private String defaultURI;
	private String retinaURI;
	
	public AirportImageRecord(int id, String defaultURI, String retinaURI)
	{
		this.setId(id);
		this.setDefaultURI(defaultURI);
		this.setRetinaURI(retinaURI);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDefaultURI() {
		return defaultURI;
	}

	public void setDefaultURI(String defaultURI) {
		this.defaultURI = defaultURI;
	}

	public String getRetinaURI() {
		return retinaURI;
	}

	public void setRetinaURI(String retinaURI) {
		this.retinaURI = retinaURI;
	}

}
